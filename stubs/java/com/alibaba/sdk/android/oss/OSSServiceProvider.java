package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.AccessControlList;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.model.TokenGenerator;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;

import java.io.File;

/**
 * Stand-in for Aliyun OSS's com.alibaba.sdk.android.oss.OSSServiceProvider (the old OSS API): a
 * small local storage instead of the OSS service, no network. Uploaded objects are kept under
 * getStorageDir()/&lt;bucket&gt;/&lt;key&gt;, that is java.io.tmpdir/oss unless the system property
 * "oss.storage.dir" names another folder.
 */
public class OSSServiceProvider {

    private static final OSSServiceProvider service = new OSSServiceProvider();

    private TokenGenerator tokenGenerator;
    private Context context;
    private String hostId;
    private long standardTimeEpochSec;
    private AccessControlList defaultACL;
    private ClientConfiguration configuration;

    public static OSSServiceProvider getService() {
        return service;
    }

    public static File getStorageDir() {
        return new File(System.getProperty("oss.storage.dir", new File(System.getProperty("java.io.tmpdir"), "oss").getPath()));
    }

    public void setApplicationContext(Context context) {
        this.context = context;
    }

    public void setGlobalDefaultTokenGenerator(TokenGenerator tokenGenerator) {
        this.tokenGenerator = tokenGenerator;
    }

    public TokenGenerator getGlobalDefaultTokenGenerator() {
        return tokenGenerator;
    }

    /**
     * The host id, standard time, default ACL and client configuration are only stored in this
     * stub and never read, whereas the OSS SDK applies them to its requests.
     */
    public void setGlobalDefaultHostId(String hostId) {
        this.hostId = hostId;
    }

    public void setCustomStandardTimeWithEpochSec(long epochSec) {
        this.standardTimeEpochSec = epochSec;
    }

    public void setGlobalDefaultACL(AccessControlList acl) {
        this.defaultACL = acl;
    }

    public void setClientConfiguration(ClientConfiguration configuration) {
        this.configuration = configuration;
    }

    public OSSBucket getOssBucket(String bucketName) {
        return new OSSBucket(bucketName);
    }

    public OSSFile getOssFile(OSSBucket bucket, String objectKey) {
        return new OSSFile(this, bucket, objectKey);
    }
}
