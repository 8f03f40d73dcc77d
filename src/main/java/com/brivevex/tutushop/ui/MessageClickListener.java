/*
 * Opens the main message screen on click by having the fragment's activity start ActivityDaDongmen
 * with the MESSAGE_MAIN fragment id.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import com.brivevex.tutushop.Constants.FRAGMENT_IDS;

class MessageClickListener implements View.OnClickListener {
    final FragmentMessage fragment;

    MessageClickListener(FragmentMessage fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.startActivity(FRAGMENT_IDS.MESSAGE_MAIN, ActivityDaDongmen.class);
    }
}
