/*
 * Pushes FragmentThree with no arguments, using the demo's custom enter and exit animations, when
 * FragmentTwo's next button is clicked.
 */
package com.brivevex.tutushop.demo;

import android.view.View;

import com.brivevex.tutushop.R;

class TwoPushListener implements View.OnClickListener {

    final FragmentTwo owner;

    TwoPushListener(FragmentTwo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.push(R.anim.demo_custom_animation_in,R.anim.demo_custom_animation_out,FragmentThree.class,null);
    }
}
