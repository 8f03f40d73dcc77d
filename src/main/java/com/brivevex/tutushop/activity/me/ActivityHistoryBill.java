/*
 * Hosts the history bill list by placing a new FragmentHistoryBill into the container, passing
 * false for both of replaceFragment's flags.
 */
package com.brivevex.tutushop.activity.me;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.activity.BaseContainerActivity;
import com.brivevex.tutushop.fragment.me.FragmentHistoryBill;

public class ActivityHistoryBill extends BaseContainerActivity {

    @Override
    public void switchToFragment() {
        replaceFragment(new FragmentHistoryBill(), R.id.container, false, false);
    }
}
