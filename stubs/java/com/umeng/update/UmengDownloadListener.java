package com.umeng.update;

/**
 * Stand-in for Umeng's com.umeng.update.UmengDownloadListener: progress of an update download.
 */
public interface UmengDownloadListener {
    void OnDownloadStart();

    void OnDownloadUpdate(int progress);

    void OnDownloadEnd(int result, String file);
}
