/*
 * On click, dismisses the fragment's tip dialog and then starts ActivityPurse from the fragment's
 * context; tipDialog must be non-null here or the dismiss call throws.
 */
package com.brivevex.tutushop.fragment.me;

import android.content.Intent;
import android.view.View;

import com.brivevex.tutushop.ui.ActivityPurse;

class WalletNewOpenPurseClickListener implements View.OnClickListener {
    final FragmentWalletNew fragment;

    WalletNewOpenPurseClickListener(FragmentWalletNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tipDialog.dismiss();
        Intent intent = new Intent(fragment.context, ActivityPurse.class);
        fragment.startActivity(intent);
    }
}
