package com.brivevex.tutushop.broadcast;

import android.content.BroadcastReceiver;

/**
 * Receives the connectivity changes an activity registers for (CONNECTIVITY_ACTION,
 * WIFI_STATE_CHANGED_ACTION); the subclass shows or hides the offline bar.
 */
public abstract class NetworkChangeReceiver extends BroadcastReceiver {
}
