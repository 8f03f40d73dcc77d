/*
 * Form for creating a free coupon from a name, price, count, usage text and an expiry date chosen
 * in a picker. On start it shows a loading dialog and fetches the default usage text. submitCoupon
 * checks the fields in order, stops at the first bad one with a toast, and otherwise sends the
 * create request. Both replies reach onNetworkResponse, which dismisses the dialog and then either
 * fills the usage field or leaves the screen after a successful create. onTimePicked stores the
 * picked time that submitCoupon later checks and sends.
 */
package com.brivevex.tutushop.ui.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.ui.FragmentBase;
import com.brivevex.tutushop.ui.listener.OnTimePickedListener;
import com.brivevex.tutushop.wigdet.LoadingDialog;

public class FragmentCreateFreeTickets extends FragmentBase implements OnTimePickedListener {

    private EditText nameEdit;
    private EditText priceEdit;
    private EditText countEdit;
    private EditText usageEdit;
    private TextView expireTimeText;
    private LoadingDialog loadingDialog;
    private final int typeCreate = 1;
    /**
     * Equals the literal 2 passed to getKindCouponUsage, so that reply lands in the typeUsage
     * branch.
     */
    private final int typeUsage = 2;
    private String usageExplain;
    /**
     * Picked expiry in milliseconds; it stays 0 until onTimePicked runs.
     */
    private long expireTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_create_free_tickets, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        nameEdit = (EditText) rootView.findViewById(R.id.etCreateCouponName);
        priceEdit = (EditText) rootView.findViewById(R.id.etCouponPrice);
        countEdit = (EditText) rootView.findViewById(R.id.etCreateCouponNum);
        usageEdit = (EditText) rootView.findViewById(R.id.etCouponUsage);
        expireTimeText = (TextView) rootView.findViewById(R.id.tvCouponExpireTime);
        expireTimeText.setOnClickListener(this);
        rootView.findViewById(R.id.nextStepBtn).setOnClickListener(this);
        // The dialog is created once and reused for both the usage fetch and the create request.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
        // The loading dialog stays up until onNetworkResponse dismisses it.
        ApiClient.getHttpUtils().getKindCouponUsage(2, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.setToolbarMiddleTitle(activity.getString(R.string.createFreeCoupon));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.nextStepBtn:
                submitCoupon();
                break;
            case R.id.tvCouponExpireTime:
                // The picker reports back through onTimePicked because this fragment is passed as
                // the listener.
                TimeUtils.showTimePickDialog(activity, this);
                break;
        }
    }

    private void submitCoupon() {
        String name = nameEdit.getText().toString();
        String count = countEdit.getText().toString();
        String usage = usageEdit.getText().toString();
        String price = priceEdit.getText().toString();
        String couponExpire = expireTimeText.getText().toString();
        long currentTime = System.currentTimeMillis();
        if (StringUtils.isEmpty(name)) {
            ToastManager.getInstance().makeToast(activity, getResources().getString(R.string.tost_coupon_name_empty));
        } else if (StringUtils.isEmpty(price) || "0".equals(price)) {
            ToastManager.getInstance().makeToast(activity, getResources().getString(R.string.tost_coupon_price_empty));
        } else if (StringUtils.isEmpty(count) || isZeroOrInvalidCount(count)) {
            ToastManager.getInstance().makeToast(activity, getResources().getString(R.string.tost_coupon_num_empty));
        } else if (StringUtils.isEmpty(usage)) {
            ToastManager.getInstance().makeToast(activity, getResources().getString(R.string.tost_coupon_usage_empty));
        } else if (StringUtils.isEmpty(couponExpire)) {
            ToastManager.getInstance().makeToast(activity, getResources().getString(R.string.tost_coupon_expire_time_empty));
        } else if (expireTime <= currentTime) {
            ToastManager.getInstance().makeToast(activity, "有效期小于当前时间");
        } else {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getActivity());
            }
            loadingDialog.show();
            // The expiry is sent as its millisecond value turned into a string.
            ApiClient.getHttpUtils().createKindCoupon(name, price, count, "" + expireTime, usage, typeCreate, this);
        }

    }

    @Override
    public void onNetworkResponse(int requestType, NetworkResponse response) {
        super.onNetworkResponse(requestType, response);
        // Dismissed before the code is checked, so the dialog also closes on failure.
        loadingDialog.dismiss();
        int code = response.getCode();
        if (code == 0) {
            switch (requestType) {
                case typeCreate:
                    ToastManager.getInstance().makeToast(activity, "创建成功");
                    if (activity != null) {
                        // Leaves the form after a successful create; the step is skipped when
                        // activity is null.
                        activity.onBackPressed();
                    }
                    break;
                case typeUsage:
                    usageExplain = response.getObjectString("alExplain");
                    // Falls back to the fixed text "霸王券使用说明" when the response has no "alExplain"
                    // value.
                    usageEdit.setText(usageExplain != null ? usageExplain : "霸王券使用说明");
                    LogUtils.i(FragmentCreateFreeTickets.class.getSimpleName(), "使用说明：" + usageExplain);
                    break;
            }
        } else {
            ToastManager.getInstance().makeToast(activity, Constants.ERROR_MESSAGES.get(code));
        }
    }

    /**
     * A parse failure also returns true, so non-numeric text and numbers outside the int range
     * count as invalid.
     */
    private boolean isZeroOrInvalidCount(String count) {
        try {
            return Integer.parseInt(count) == 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    @Override
    public void onTimePicked(long time) {
        // The label shows only the date as yyyy.MM.dd, while the full millisecond time is kept for
        // the check in submitCoupon.
        expireTimeText.setText(TimeUtils.getFormatTime(time, "yyyy.MM.dd"));
        this.expireTime = time;
    }
}
