/*
 * Refreshes FragmentPPMain's order count when a broadcast carrying the fragment's new-order action
 * arrives. Broadcasts with any other action are ignored.
 */
package com.brivevex.tutushop.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PPMainBroadcastReceiver extends BroadcastReceiver {
        final FragmentPPMain main;

        PPMainBroadcastReceiver(FragmentPPMain ppMain) {
            this.main=ppMain;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (FragmentPPMain.newOrderCreateAction.equals(intent.getAction()))
                main.requestOrderCount();
        }
    }
