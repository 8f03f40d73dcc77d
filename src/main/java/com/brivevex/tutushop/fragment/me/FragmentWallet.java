/*
 * Shows the wallet balance on top and earnings and expenses side by side below it, filled from one
 * wallet-info request. The view is built in code in onCreateView; onActivityCreated starts the
 * request through ApiClient with this fragment as callback, and onNetworkResponse fills the three
 * texts only when the code is 0 and a Wallet can be read. Tapping the balance opens a dialog with
 * a single button whose listener holds this fragment.
 */
package com.brivevex.tutushop.fragment.me;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivevex.tutushop.model.Wallet;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.ui.FragmentBase;

/**
 * 钱包：余额、收入和支出；点击余额可进入钱包
 */
public class FragmentWallet extends FragmentBase {

    /**
     * Saved in onCreateView so showPurseDialog can build the dialog later.
     */
    Context context;
    Dialog dialog;
    RelativeLayout totalBalanceOuterLayout;
    View verticalLineLayout;
    View middleGapLayout;
    private TextView balanceText;
    private TextView earnText;
    private TextView expenseText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        balanceText = new TextView(context);
        balanceText.setTextSize(24);
        balanceText.setPadding(24, 24, 24, 24);
        balanceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPurseDialog();
            }
        });
        layout.addView(balanceText);
        // 收入和支出左右两栏，中间一条竖线
        totalBalanceOuterLayout = new RelativeLayout(context);
        earnText = new TextView(context);
        expenseText = new TextView(context);
        middleGapLayout = new View(context);
        // Needs a generated id because the RelativeLayout rules for the two texts refer to it.
        middleGapLayout.setId(View.generateViewId());
        // A 2 by 2 pixel anchor centred horizontally; earnings sit to its left and expenses to its
        // right, so the pair meets in the middle.
        RelativeLayout.LayoutParams gapParams = new RelativeLayout.LayoutParams(2, 2);
        gapParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        totalBalanceOuterLayout.addView(middleGapLayout, gapParams);
        RelativeLayout.LayoutParams earnParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        earnParams.addRule(RelativeLayout.LEFT_OF, middleGapLayout.getId());
        totalBalanceOuterLayout.addView(earnText, earnParams);
        RelativeLayout.LayoutParams expenseParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        expenseParams.addRule(RelativeLayout.RIGHT_OF, middleGapLayout.getId());
        totalBalanceOuterLayout.addView(expenseText, expenseParams);
        verticalLineLayout = new View(context);
        verticalLineLayout.setBackgroundColor(0xFFDDDDDD);
        // One pixel wide and as tall as the container, added with no rule of its own, so it starts
        // at the top-left corner.
        totalBalanceOuterLayout.addView(verticalLineLayout, new RelativeLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        // Registered on the container's tree observer, so it runs after layout passes and receives
        // this fragment with its view fields.
        totalBalanceOuterLayout.getViewTreeObserver().addOnGlobalLayoutListener(new WalletVerticalLineLayoutListener(this));
        layout.addView(totalBalanceOuterLayout);
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarConfig.middleTitle = "钱包";
        ApiClient.getHttpUtils().getWalletInfo(logTag, this);
    }

    private void showPurseDialog() {
        // The dialog is built on the first tap only; later taps show the same instance.
        if (dialog == null) {
            dialog = new Dialog(context);
            Button openButton = new Button(context);
            openButton.setText("进入钱包");
            openButton.setOnClickListener(new WalletOpenPurseClickListener(this));
            dialog.setContentView(openButton);
        }
        dialog.show();
    }

    @Override
    public void onNetworkResponse(int requestId, NetworkResponse response) {
        super.onNetworkResponse(requestId, response);
        // Any non-zero code gives null, and a null Wallet leaves the previous texts unchanged.
        Wallet wallet = response.getCode() == 0 ? response.getObject(Wallet.class) : null;
        if (wallet != null) {
            balanceText.setText("余额：￥" + wallet.getMoney());
            earnText.setText("收入：￥" + wallet.getCountEarn());
            expenseText.setText("支出：￥" + wallet.getCountExpense());
        }
    }
}
