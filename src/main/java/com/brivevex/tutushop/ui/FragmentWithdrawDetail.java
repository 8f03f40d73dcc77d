/*
 * Shows the result of a withdrawal: newInstance puts a bank label and a cash string into the
 * arguments, and onActivityCreated copies them into two text views and plays the entry animation.
 * Without arguments, it only turns on the loading view. The next button sends a back press to the
 * activity.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ViewAnimationUtils;

public class FragmentWithdrawDetail extends FragmentBase {
    /**
     * The "bankName" and "withdrawCash" keys written here must match the keys read in
     * onActivityCreated.
     */
    public static FragmentWithdrawDetail newInstance(final String bankName, final String withdrawCash) {
        Bundle bundle = new Bundle();
        FragmentWithdrawDetail fragmentWithdrawDetail = new FragmentWithdrawDetail();
        bundle.putString("bankName", bankName);
        bundle.putString("withdrawCash", withdrawCash);
        fragmentWithdrawDetail.setArguments(bundle);
        return fragmentWithdrawDetail;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_withdraw_detail, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle == null){
            // With no arguments, nothing is bound and the next button gets no click listener.
            activity.showLoadingView(true);
        }else {
            String withdrawCashText = bundle.getString("withdrawCash");
            String bankNameText = bundle.getString("bankName");
            TextView bankNameView = (TextView) rootView.findViewById(R.id.bankNameView);
            TextView withdrawView = (TextView) rootView.findViewById(R.id.withdrawView);
            bankNameView.setText(bankNameText);
            withdrawView.setText(withdrawCashText);
            // Clicks on the button are routed to this fragment's onClick.
            rootView.findViewById(R.id.nextStepBtn).setOnClickListener(this);
            ViewAnimationUtils.afterLoadingAnim(rootView, 0.9f, 800);
        }

    }

    @Override
    public void onResume() {
        if (!isHidden() && toolbarConfig != null) {
            // The title is set before super.onResume(), and only while the fragment is visible and
            // has a toolbar config.
            toolbarConfig.title = "提现详情";
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.nextStepBtn:
                // Passes the click on to the activity's back handling.
                activity.onBackPressed();
                break;
        }
    }
}
