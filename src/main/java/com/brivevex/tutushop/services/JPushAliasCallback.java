/*
 * Callback given to JPush when RongCloudConnectionListener sets an alias; it keeps that listener,
 * and gotResult takes no action on the result.
 */
package com.brivevex.tutushop.services;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class JPushAliasCallback implements TagAliasCallback {
    final RongCloudConnectionListener listener;
    JPushAliasCallback(RongCloudConnectionListener connectionListener){
        this.listener = connectionListener;
    }
    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {
    }
}
