/*
 * Click listener that closes the wallet index page it holds by calling its finish, which also
 * records the first-entry flag.
 */
package com.brivevex.tutushop.activity.me;

import android.view.View;

class WalletIndexExitListener implements View.OnClickListener {
    final ActivityWalletIndex walletIndex;

    WalletIndexExitListener(ActivityWalletIndex walletIndex) {
        this.walletIndex = walletIndex;
    }

    @Override
    public void onClick(View v) {
        walletIndex.finish();
    }
}
