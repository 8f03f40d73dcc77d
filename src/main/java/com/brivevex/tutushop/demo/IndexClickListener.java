/*
 * Click handler for the index button that pushes FragmentOne through the owning fragment's push.
 */
package com.brivevex.tutushop.demo;

import android.view.View;

class IndexClickListener implements View.OnClickListener {

    final FragmentIndex owner;

    IndexClickListener(FragmentIndex owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.push(FragmentOne.class);
    }
}
