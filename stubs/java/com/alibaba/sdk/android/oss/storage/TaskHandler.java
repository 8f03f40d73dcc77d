package com.alibaba.sdk.android.oss.storage;

/**
 * Stand-in for Aliyun OSS's com.alibaba.sdk.android.oss.storage.TaskHandler: a running upload.
 */
public class TaskHandler {
    volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
