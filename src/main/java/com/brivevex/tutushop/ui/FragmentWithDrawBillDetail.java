/*
 * Shows one withdrawal bill, taken from the fragment arguments under "bill_detail", in a detail
 * layout with an amount, type, time, remark, trade number, a step section and an optional close
 * section. onCreateView binds every view once. Each onResume reads the bill again, passes it to
 * showBill, and then rebuilds and applies the toolbar. showBill chooses a branch by the bill's
 * numeric status to fill the amount and the close section. It then fills the fields that every
 * status shares.
 */
package com.brivevex.tutushop.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.model.response.WithdrawMonthlyBill;

public class FragmentWithDrawBillDetail extends FragmentBase {

    private TextView inAmountView;
    private TextView typeView;
    private TextView timeView;
    private TextView remarkView;
    private TextView tradeNoView;
    private ImageView statusImageView;

    /**
     * Step-section views: the step amount and time are filled for every bill, while the
     * predicted-date row is made visible only for status 0 with a positive predict date.
     */
    private TextView stepAmountView;
    private TextView stepTimeView;
    private LinearLayout predictDateLayout;

    /**
     * Title and container of the close section, which is made visible only for status 1 and status
     * 2.
     */
    private TextView titleView;
    private LinearLayout closeLayout;

    private TextView billAmountView;
    private TextView billDateView;
    private TextView inTimeView;

    private TextView descriptionView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment's container adds the returned view itself.
        final View rootView = inflater.inflate(R.layout.fragment_withdraw_billdetail, container, false);

        inAmountView = (TextView) rootView.findViewById(R.id.txt_in_amount);
        typeView = (TextView) rootView.findViewById(R.id.txt_type);
        timeView = (TextView) rootView.findViewById(R.id.txt_time);
        remarkView = (TextView) rootView.findViewById(R.id.txt_remark);
        tradeNoView = (TextView) rootView.findViewById(R.id.txt_trade_no);
        statusImageView = (ImageView) rootView.findViewById(R.id.iv_bill_status);
        stepAmountView = (TextView) rootView.findViewById(R.id.tv_step_amount);
        stepTimeView = (TextView) rootView.findViewById(R.id.tv_step_time);
        inTimeView = (TextView) rootView.findViewById(R.id.txt_InTime);
        predictDateLayout = (LinearLayout) rootView.findViewById(R.id.ll_predict_date);

        titleView = (TextView) rootView.findViewById(R.id.tv_bill_title);
        closeLayout = (LinearLayout) rootView.findViewById(R.id.ll_bill_close);
        billAmountView = (TextView) rootView.findViewById(R.id.tv_bill_amount);
        billDateView = (TextView) rootView.findViewById(R.id.tv_bill_date);
        descriptionView = (TextView) rootView.findViewById(R.id.tv_bill_description);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading runs on every resume rather than once, so the views and toolbar are filled again
        // each time the fragment comes back to the foreground.
        loadBill();
    }

    /**
     * 加载账单
     */
    private void loadBill() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The argument is cast straight to WithdrawMonthlyBill, so whatever is stored under
            // "bill_detail" must be that type.
            WithdrawMonthlyBill bill = (WithdrawMonthlyBill) bundle.get("bill_detail");
            showBill(bill);
        }

        // A fresh ToolbarConfig replaces any earlier one, and its title must be set before
        // setToolbar() applies it.
        toolbarConfig = new ToolbarConfig();
        toolbarConfig.title = getString(R.string.title_withdraw_detail) ;
        setToolbar();
    }

    /**
     * 展示账单信息
     */
    private void showBill(WithdrawMonthlyBill bill) {
        Log.e("status",""+bill.getStatus());
        // Builds three lines joined by "\n": the explain string (an empty or null one becomes ""),
        // the rate followed by "%", and the arrival amount after "¥". For example, rate 3 and
        // arrival 97 give "...3%" and "...¥97".
        remarkView.setText("当前所选提现到账周期为："
                + (TextUtils.isEmpty(bill.getExplainStr()) ? "" : bill.getExplainStr()) + "\n"
                + "实际产生让利为：" + bill.getTaxDeduRate() + "%" + "\n"
                + "最终到账金额为：¥" + bill.getArrivalAmount()
        );

        if (bill.getStatus() == 0) {
            // The formatted amount replaces the "#amount" token in the place_holder_minus_amount
            // string resource, and the same pattern is used for every amount view below.
            inAmountView.setText(getString(R.string.place_holder_minus_amount).replace("#amount",
                    StringUtils.formatAmount(bill.getAmount(), 2)));
            inAmountView.setTextColor(Color.parseColor("#FFA930"));
            // The predicted-date row appears only when the date is greater than zero. A zero or
            // negative date leaves the row as it was inflated.
            if (bill.getPredictDate() >0) {
                predictDateLayout.setVisibility(View.VISIBLE);
                inTimeView.setText(TimeUtils.getFormatTime(bill.getPredictDate(), "yyyy-MM-dd HH:mm:ss"));
            }
        }

        // The status checks are separate ifs, not else-ifs, but each one compares for equality, so
        // at most one branch runs. A status outside 0, 1, 2 and 4 leaves the amount view and close
        // section untouched.
        if (1 == bill.getStatus()) {
            inAmountView.setText(getString(R.string.place_holder_minus_amount).replace("#amount",
                    StringUtils.formatAmount(bill.getAmount(), 2)));
            inAmountView.setTextColor(Color.parseColor("#FFA930"));
            closeLayout.setVisibility(View.VISIBLE);
            titleView.setText("已提现");
            billAmountView.setText(getString(R.string.place_holder_minus_amount).replace("#amount",
                    StringUtils.formatAmount(bill.getAmount(), 2)));
            billAmountView.setTextColor(Color.parseColor("#FF2D4B"));

            billDateView.setText(TimeUtils.getFormatTime(bill.getCreateOn(), "yyyy-MM-dd HH:mm:ss"));
            descriptionView.setText(bill.getType() + "成功");

        }
        if(4 == bill.getStatus()){
            inAmountView.setText(getString(R.string.place_holder_minus_amount).replace("#amount",
                    StringUtils.formatAmount(bill.getAmount(), 2)));
            inAmountView.setTextColor(Color.parseColor("#FFA930"));
        }
        if (2 == bill.getStatus()) {
            // For status 2 the top amount view shows a fixed label in red instead of an amount,
            // and the amount appears only inside the close section.
            inAmountView.setText("交易关闭");
            inAmountView.setTextColor(Color.parseColor("#FF2D4B"));

            titleView.setText("交易关闭");
            closeLayout.setVisibility(View.VISIBLE);
            billAmountView.setText(getString(R.string.place_holder_minus_amount).replace("#amount",
                    StringUtils.formatAmount(bill.getAmount(), 2)));
            billAmountView.setTextColor(Color.parseColor("#FF2D4B"));

            billDateView.setText(TimeUtils.getFormatTime(bill.getCreateOn(), "yyyy-MM-dd HH:mm:ss"));
            descriptionView.setText(bill.getType());
        }

        // The lines from here on run for every status, after the status-specific branches.
        stepAmountView.setText(getString(R.string.place_holder_minus_amount).replace("#amount", StringUtils.formatAmount(bill.getAmount(), 2)));
        // Concatenating with "" turns the type into a String, so a null type is shown as "null".
        typeView.setText(bill.getType() + "");
        timeView.setText(TimeUtils.getFormatTime(bill.getCreateOn(), "yyyy-MM-dd HH:mm:ss"));
        tradeNoView.setText(bill.getSaleOrdersId() + "");
        // The step time uses the same creation timestamp as the main time view.
        stepTimeView.setText(TimeUtils.getFormatTime(bill.getCreateOn(), "yyyy-MM-dd HH:mm:ss"));

    }


}
