/*
 * Picks the fragment shown in the container from the account_bill_type extra, which defaults to
 * -1. Types 1 and 2 always get a fresh daily bill fragment. Types 3, 4, 5, 6 and 13 reuse the
 * daily bill fragment held in the field when one exists. Types 10 and 20 open the primary history
 * list. Any other value, including a missing extra, opens the secondary history list.
 */
package com.brivevex.tutushop.activity.me;

import android.os.Bundle;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.activity.BaseContainerActivity;
import com.brivevex.tutushop.fragment.me.FragmentDaylyBill;
import com.brivevex.tutushop.fragment.me.FragmentPrimaryHistoryBill;
import com.brivevex.tutushop.fragment.me.FragmentSecondaryHistoryBill;
import com.brivevex.tutushop.ui.FragmentInstalmentsBillWeb;

public class ActivityBillList extends BaseContainerActivity {
    private FragmentDaylyBill dailyBillFragment;
    @Override
    public void switchToFragment() {
        int type = getIntent().getIntExtra("account_bill_type", -1);
        if ((type == 1) || type == 2) {

            dailyBillFragment = new FragmentDaylyBill();
            dailyBillFragment.setNeedRefresh(true);
            Bundle extra = new Bundle();
            // The daily fragment is told to refresh and is given today's date as select_date,
            // formatted with unpadded month and day.
            extra.putString("select_date", TimeUtils.getFormatTime(System.currentTimeMillis(), "yyyy-M-d"));
            dailyBillFragment.setArguments(extra);
            replaceFragment(dailyBillFragment, R.id.container, false, false);
        } else if (type == 4 || type == 3
                || type == 5 || type == 6
                || type == 13) {
            if (dailyBillFragment == null) {
                dailyBillFragment = new FragmentDaylyBill();
                dailyBillFragment.setNeedRefresh(true);
                Bundle extra = new Bundle();
                extra.putString("select_date", TimeUtils.getFormatTime(System.currentTimeMillis(), "yyyy-M-d"));
                dailyBillFragment.setArguments(extra);
                replaceFragment(dailyBillFragment, R.id.container, false, false);
            } else {
                dailyBillFragment.setNeedRefresh(true);
                // An existing fragment's arguments bundle is updated in place rather than
                // replaced, since setArguments is refused once a fragment is active.
                dailyBillFragment.getArguments().putString("select_date", TimeUtils.getFormatTime(System.currentTimeMillis(), "yyyy-M-d"));
                replaceFragment(dailyBillFragment, R.id.container, false, false);
            }
        } else if (type == 10 || type == 20) {
            replaceFragment(new FragmentPrimaryHistoryBill(), R.id.container, false, false);
        }else if(type== 5){
            replaceFragment(new FragmentInstalmentsBillWeb(), R.id.container, false, false);
        }
        else {
            replaceFragment(new FragmentSecondaryHistoryBill(), R.id.container, false, false);
        }
    }

}
