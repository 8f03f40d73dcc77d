/*
 * Starts FragmentThree for a result with request code 100 and no arguments;
 * FragmentTwo.onFragmentResult checks that code.
 */
package com.brivevex.tutushop.demo;

import android.view.View;

class ResultClickListener implements View.OnClickListener {

    final FragmentTwo owner;

    ResultClickListener(FragmentTwo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startFragmentForResult(100,FragmentThree.class,null);
    }
}
