/*
 * Reverse direction of the tab sync: checking a tie radio button moves the ViewPager to page 0 for
 * rb_to_tie or to page 1 for rb_tie_history.
 */
package com.brivevex.tutushop.ui;

import android.widget.RadioGroup;

import com.brivevex.tutushop.R;

class TieTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final FragmentTiE fragment;

    TieTabCheckListener(FragmentTiE e) {
        this.fragment = e;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, or -1 when the group is cleared, leaves the page unchanged.
        switch (checkedId) {
            case R.id.rb_to_tie:
                fragment.viewpagerTie.setCurrentItem(0);
                break;
            case R.id.rb_tie_history:
                fragment.viewpagerTie.setCurrentItem(1);
                break;
        }
    }
}
