/*
 * Builds a vertical menu of two text entries, each opening its bill fragment over R.id.container.
 * Both target fragments are created once per view creation and captured by their click listeners.
 */
package com.brivevex.tutushop.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.ui.FragmentBase;

/**
 * 历史账单：收入账单和对账单两个入口
 */
public class FragmentHistoryBill extends FragmentBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        addEntry(layout, "收入账单", new FragmentIncomeMonthlyBill());
        addEntry(layout, "对账单", new FragmentExpenseMonthlyBill());
        return layout;
    }

    /**
     * Reuses the captured fragment: if it is already added it is shown again, otherwise it is
     * linked as the next fragment and then added, so repeated taps do not add a second copy.
     */
    private void addEntry(LinearLayout layout, String title, final FragmentBase next) {
        TextView entry = new TextView(layout.getContext());
        entry.setText(title);
        entry.setTextSize(16);
        // Padding values are in pixels, not dp.
        entry.setPadding(24, 32, 24, 32);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (next.isAdded()) {
                    showFragment(next, false);
                } else {
                    setFragmentNext(next);
                    addFragment(R.id.container, next);
                }
            }
        });
        layout.addView(entry);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarConfig.middleTitle = "历史账单";
    }
}
