/*
 * Shows one bill: a coloured amount with enlarged integer digits, its type, serial number,
 * creation time, an optional credit time and an optional remark. Each time the fragment resumes or
 * becomes visible, refresh reads the bill category from the host activity's "account_bill_type"
 * extra. It takes the Bill from the "bill_detail" argument and renders it with displayBill, then
 * picks a toolbar title for that category. For categories 10, 20 and 30 the amount comes from the
 * Bill. Otherwise it comes from the "amount" and "amount_color" arguments. accountBillType is
 * shared state that both displayBill and the title switch read, so refresh sets it before either
 * runs.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.model.Bill;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description: 账单详情
 */

public class FragmentBillDetail extends FragmentBase {


    @Bind(R.id.txt_in_amount)
    TextView txtInAmount; // 账单的入账金额

    @Bind(R.id.txt_type)
    TextView txtType; // 类型

    @Bind(R.id.txt_time)
    TextView txtTime; // 时间

    @Bind(R.id.txt_trade_no)
    TextView txtTradeNo; // 流水号

    @Bind(R.id.txt_in_time)
    TextView txtInTime; // 入账时间

    @Bind(R.id.layout_pre_time)
    RelativeLayout mPreTimeLayout; // 入账时间对应的layout

    @Bind(R.id.txt_remark)
    TextView txt_remark;
    @Bind(R.id.layout_pre_remark)
    RelativeLayout layout_pre_remark;

    /**
     * Category read from the intent, and -1 when the extra is absent. If getActivity() is null, it
     * keeps its previous value, which starts at 0.
     */
    private int accountBillType;





    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_bill_detail, container, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Splits the float's string form at the dot and keeps the fraction as-is. For example, ("+",
     * 12.5f) gives "+<big><big>12</big></big><small>.5</small>", so the fraction is not padded to
     * two digits.
     */
    private String buildPriceHtml(String sign, float amount) {
        String[] arr = String.valueOf(amount).split("[.]");

        return arr.length > 1 ?sign + "<big><big>" + arr[0] + "</big></big><small>." + arr[1] + "</small>" :
                sign +"<big><big>" + amount + "</big></big><small>.00</small>";
    }

    /**
     * Builds the amount markup from a string argument. An empty or null string returns plain
     * "0.00" with no currency sign or markup. The sign is taken from the text, with "-" winning
     * over "+". The number is then formatted from its absolute value, so the sign is never shown
     * twice.
     */
    private String buildAmountHtml(String amountStr) {
        if (TextUtils.isEmpty(amountStr)) {
            return "0.00";
        } else {
            String sign = "";
            if(amountStr.contains("+")) {
                sign = "+";
            }
            if(amountStr.contains("-")) {
                sign = "-";
            }
            float amount=0;
            try {
                // parseFloat accepts a leading "+" or "-". Text that does not parse leaves amount
                // at 0 after the stack trace is printed.
                amount = Float.parseFloat(amountStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // For "-35.5", sign is "-" and 35.5 goes to formatAmount. If that returns "35.50", the
            // result is "￥-<big><big>35</big></big><small>.50</small>".
            String sAmt = StringUtils.formatAmount(Math.abs(amount), 2);
            String[] arr = sAmt.split("[.]");

            // If the formatted text has no dot, the fallback uses the raw amountStr rather than
            // sAmt.
            return arr.length > 1 ? "￥"+ sign +"<big><big>" + arr[0] + "</big></big><small>." + arr[1] + "</small>" :
                    "￥"+ sign +"<big><big>" + amountStr + "</big></big><small>.00</small>";

        }
    }

    /**
     * Only bill types 1, 2 and 3 change the amount view in the 10/20/30 branch. Any other type
     * leaves its text and colour untouched.
     */
    private void displayBill(Bill data) {
        if(10 == accountBillType ||
                20 == accountBillType ||
                30 == accountBillType) {
            switch (data.getBillType()) {
                case 1:
                    txtInAmount.setTextColor(0xFFC56261);
                    txtInAmount.setText(Html.fromHtml(buildPriceHtml("+",data.getMoney())));
                    break;
                case 2:
                    txtInAmount.setTextColor(0xFFEBC344);
                    txtInAmount.setText(Html.fromHtml(buildPriceHtml("-",data.getMoney())));
                    break;
                case 3:
                    txtInAmount.setTextColor(0xFF8CE082);
                    txtInAmount.setText(Html.fromHtml(buildPriceHtml("+!",data.getMoney())));
                    break;
            }


        } else {
            // Without arguments the amount view is left as inflated.
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                // Falls back to the praise_color resource when the caller passed no colour.
                int src_color = bundle.getInt("amount_color", getResources().getColor(R.color.praise_color));

                String amount = bundle.getString("amount", "0");
                txtInAmount.setTextColor(src_color);
                txtInAmount.setText(Html.fromHtml(buildAmountHtml(amount)));
            }
        }

        // Category 5 shows the Bill's text and order id. Every other category shows the type
        // message and object number.
        if(accountBillType == 5) {
            txtType.setText(data.getTextStr());
            txtTradeNo.setText(data.getOrderId()+"");
        } else if(accountBillType == 6) {
            txtType.setText(data.getTypeMes()+"");
            txtTradeNo.setText(data.getObjNum()+"");
        } else {
            txtType.setText(data.getTypeMes()+"");
            txtTradeNo.setText(data.getObjNum()+"");
        }

        txtTime.setText(formatDateTime(data.getCrtime()));
        // A non-positive unfreeze time hides the credit-time row. Nothing here makes it visible
        // again, so it stays hidden on later refreshes of the same view.
        if(data.getUnfreezeTime() > 0) {
            txtInTime.setText(formatDate(data.getUnfreezeTime()));
        } else {
            mPreTimeLayout.setVisibility(View.GONE);
        }
        // The literal string "null" is treated like a missing remark.
        if(data.getRemark()!=null&&!data.getRemark().equals("")&&!data.getRemark().equals("null")){
            layout_pre_remark.setVisibility(View.VISIBLE);
            txt_remark.setText(data.getRemark());
        }else {
            layout_pre_remark.setVisibility(View.GONE);
        }
    }


    /**
     * Takes a millisecond timestamp and formats it in the device's default time zone. A value of
     * zero or below yields an empty string.
     */
    private String formatDateTime(long timeStamp) {
        String result = "";
        if (timeStamp > 0) {
            Date date = new Date();
            date.setTime(timeStamp);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            result = formatter.format(date);
        }
        return result;
    }

    /**
     * Same as formatDateTime, but with the date only.
     */
    private String formatDate(long timeStamp) {
        String result = "";
        if (timeStamp > 0) {
            Date date = new Date();
            date.setTime(timeStamp);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            result = formatter.format(date);
        }
        return result;
    }



    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Also runs when the fragment is being hidden. refresh returns at once in that case because
     * isHidden() is already true.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        refresh();
    }

    /**
     * The intent extra must be read before displayBill, since displayBill branches on
     * accountBillType.
     */
    private void refresh() {
        if (isHidden()) return;

        if(getActivity() != null) {
            Intent intent = getActivity().getIntent();
            accountBillType = intent.getIntExtra("account_bill_type", -1);
        }
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            Bill data = (Bill)bundle.get("bill_detail");
            displayBill(data);
        }

        // A fresh config is built on each refresh. Categories not listed, such as -1, leave the
        // title at the new config's default.
        toolbarConfig = new ToolbarConfig();
        switch (accountBillType){
            case 1:
                toolbarConfig.title = (getString(R.string.acc_check_detail));
                break;
            case 2:
                toolbarConfig.title = "提现详情";
                break;
            case 3:
                toolbarConfig.title = (getString(R.string.title_share));
                break;
            case 4:
                toolbarConfig.title = (getString(R.string.loan_detail));
                break;
            case 5:
                toolbarConfig.title = "银元宝明细";
                break;
            case 6:
                toolbarConfig.title = "分享积分明细";
                break;
            case 10:
                toolbarConfig.title = (getString(R.string.loan_detail));
                break;
            case 13:
                toolbarConfig.title = (getString(R.string.title_withdraw_detail));
                break;
            case 20:
                toolbarConfig.title = (getString(R.string.share_bonus_detail));
                break;
            case 30:
                toolbarConfig.title = (getString(R.string.withdraw_detail));
                break;
        }
        setToolbar();
    }




    /**
     * Toolbar back returns to the fragment that opened this one if there is one. Otherwise the
     * base class handles the click.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.toolbarNavigation:
                if (previousFragment != null) {
                    showFragment(previousFragment, true);
                } else {
                    super.onClick(view);
                }
                break;
        }
    }



}
