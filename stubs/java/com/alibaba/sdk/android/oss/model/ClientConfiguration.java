package com.alibaba.sdk.android.oss.model;

/**
 * Stand-in for Aliyun OSS's com.alibaba.sdk.android.oss.model.ClientConfiguration (connection
 * settings; the local storage has no connections, so they are only kept).
 */
public class ClientConfiguration {
    private int connectTimeout;
    private int socketTimeout;
    private int maxConnections;

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
    }
}
