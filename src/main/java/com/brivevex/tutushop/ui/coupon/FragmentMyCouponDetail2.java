/*
 * Displays the name and explanation text of the coupon passed in the intent extra "coupon", and
 * titles the toolbar with myCouponDetail. A network response with code 0 toasts a success message;
 * any other code toasts the matching text from ERROR_MESSAGES.
 */
package com.brivevex.tutushop.ui.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.ui.FragmentBase;

/**优惠券详细信息页面
 */
public class FragmentMyCouponDetail2 extends FragmentBase {
    private TextView instructionsView;//优惠券说明
    private TextView titleView;//标题
    private Coupon coupon;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_coupon_detail2, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleView = (TextView) rootView.findViewById(R.id.tvCouponTitle);
        instructionsView = (TextView) rootView.findViewById(R.id.tvCouponInstructions);

        // If the extra is missing, both text views keep their layout defaults.
        coupon = (Coupon) getActivity().getIntent().getSerializableExtra("coupon");
        if (coupon != null) {
            titleView.setText(coupon.getName());
            instructionsView.setText(coupon.getExplainTxt());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.setToolbarMiddleTitle(R.string.myCouponDetail);
    }



    @Override
    public boolean onBackPressed() {
        // Always returns false.
        return false;
    }

    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse networkResponse) {
        super.onNetworkResponse(requestCode, networkResponse);
        // 0 means success.
        int code = networkResponse.getCode();
        if (code == 0) {
            ToastManager.getInstance().makeText(activity, "获取详情成功", Toast.LENGTH_LONG);
            Coupon coupon = networkResponse.getObject(Coupon.class);
        } else {
            // The toast text is the entry in ERROR_MESSAGES for the failing response code.
            ToastManager.getInstance().makeText(activity, Constants.ERROR_MESSAGES.get(code), Toast.LENGTH_LONG);
        }

    }
}
