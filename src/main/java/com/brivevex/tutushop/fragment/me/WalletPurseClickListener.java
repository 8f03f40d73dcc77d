/*
 * Click handler for the wallet's bind-card dialog. It dismisses that dialog first and then starts
 * ActivityPurse, using the fragment's host as the intent's context.
 */
package com.brivevex.tutushop.fragment.me;

import android.content.Intent;
import android.view.View;

import com.brivevex.tutushop.ui.ActivityPurse;

class WalletPurseClickListener implements View.OnClickListener {
    final FragmentWalletNew2 FragmentWalletNew2;

    WalletPurseClickListener(FragmentWalletNew2 FragmentWalletNew2) {
        this.FragmentWalletNew2 = FragmentWalletNew2;
    }

    @Override
    public void onClick(View v) {

        this.FragmentWalletNew2.bindCardDialog.dismiss();
        Intent intent_purse = new Intent(this.FragmentWalletNew2.host, ActivityPurse.class);
        this.FragmentWalletNew2.startActivity(intent_purse);
    }
}
