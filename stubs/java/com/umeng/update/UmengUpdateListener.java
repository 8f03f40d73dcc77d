package com.umeng.update;

/**
 * Stand-in for Umeng's com.umeng.update.UmengUpdateListener: the result of an update check
 * (0 = has update, 1 = no update, 3 = time out).
 */
public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
