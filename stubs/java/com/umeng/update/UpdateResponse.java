package com.umeng.update;

/**
 * Stand-in for Umeng's com.umeng.update.UpdateResponse: what an update check found.
 */
public class UpdateResponse {
    public String updateLog;
}
