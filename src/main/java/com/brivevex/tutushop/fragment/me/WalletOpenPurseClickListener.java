/*
 * On click, dismisses the fragment's dialog and then starts ActivityPurse from the fragment's
 * context; dialog must be non-null here or the dismiss call throws.
 */
package com.brivevex.tutushop.fragment.me;

import android.content.Intent;
import android.view.View;

import com.brivevex.tutushop.ui.ActivityPurse;

class WalletOpenPurseClickListener implements View.OnClickListener {
    final FragmentWallet fragment;

    WalletOpenPurseClickListener(FragmentWallet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
        Intent intent = new Intent(fragment.context, ActivityPurse.class);
        fragment.startActivity(intent);
    }
}
