/*
 * Shows an order's number and price from the serialized "orderInfo" argument, with action buttons
 * that depend on its status. For status 7 the two buttons share one OrderDetailButtonListener.
 * Otherwise, confirm and cancel open a ConfirmDialog and refund opens a RefundReasonDialog, and
 * each callback is given this fragment. requestOrderAction disables both buttons before sending
 * the refund reply. onNetworkResponse closes any open dialog, shows a toast and goes back on
 * success.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.response.OrderInfo;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.wigdet.ConfirmDialog;
import com.brivevex.tutushop.wigdet.RefundReasonDialog;

/**
 * 订单详情（旧版）："orderInfo" 参数为订单；可确认、取消、申请退款，退款申请中（状态 7）可同意或拒绝
 */
public class FragmentOrderDetail extends FragmentBase {

    OrderInfo orderInfo;
    String requestToken = "FragmentOrderDetail";
    /**
     * Holds the last dialog opened by showConfirmDialog so that onNetworkResponse can dismiss it.
     */
    ConfirmDialog confirmDialog;
    /**
     * Both branches of onCreateView set these two, so requestOrderAction can disable them without
     * null checks. The third, refund-request button is not kept.
     */
    Button actionButtonOne;
    Button actionButtonTwo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        orderInfo = (OrderInfo) getArguments().getSerializable("orderInfo");
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView infoText = new TextView(inflater.getContext());
        infoText.setPadding(24, 24, 24, 24);
        // orderInfo is used without a null check, so the argument must be present or view creation
        // throws.
        infoText.setText("订单号：" + orderInfo.getDmId() + "\n订单金额：￥" + orderInfo.getOrderPrice());
        layout.addView(infoText);
        if (orderInfo.getOrderStatus() == 7) {
            OrderDetailButtonListener refundListener = new OrderDetailButtonListener(this, new OrderDetailResponseHandler(this));
            actionButtonOne = addButton(layout, "同意退款", refundListener);
            // The two refund buttons share one listener, so these ids are what differ between
            // them.
            actionButtonOne.setId(R.id.orderDetailTwoGreenBtn);
            actionButtonTwo = addButton(layout, "拒绝退款", refundListener);
            actionButtonTwo.setId(R.id.orderDetailTwoRedBtn);
        } else {
            actionButtonOne = addButton(layout, "确认订单", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDialog("确认该订单？", new ConfirmOrderCallback(FragmentOrderDetail.this),
                            new ConfirmCancelNegativeListener(FragmentOrderDetail.this));
                }
            });
            actionButtonTwo = addButton(layout, "取消订单", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDialog("取消该订单？", new CancelOrderCallback(FragmentOrderDetail.this),
                            new CancelNegativeListener(FragmentOrderDetail.this));
                }
            });
            addButton(layout, "申请退款", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new RefundReasonDialog(activity, "请输入退款理由", new ApplyRefundCallback(FragmentOrderDetail.this)).show();
                }
            });
        }
        return layout;
    }

    /**
     * Appends to the vertical layout, so buttons appear in the order they are added.
     */
    private Button addButton(LinearLayout layout, String text, View.OnClickListener listener) {
        Button button = new Button(layout.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
        return button;
    }

    private void showConfirmDialog(String message, ConfirmDialog.PositiveButtonListener positive,
                                   ConfirmDialog.NegativeButtonListener negative) {
        // Each call replaces the stored dialog, so only the latest one is dismissed by
        // onNetworkResponse.
        confirmDialog = new ConfirmDialog(activity, message, positive, negative);
        confirmDialog.show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarConfig.middleTitle = getString(R.string.order_detail);
    }

    /**
     * 回应退款申请：action "0" 同意，"1" 拒绝（msg 为理由）
     */
    final void requestOrderAction(String msg, String action, ApiClient.NetworkResponseListener listener) {
        // Without an order, nothing is sent and the buttons stay as they are. Once sent,
        // onNetworkResponse does not re-enable the buttons, even after a failure.
        if (orderInfo == null) return;
        actionButtonOne.setEnabled(false);
        actionButtonTwo.setEnabled(false);
        showLoading();
        ApiClient.getHttpUtils().applyRefundNew(requestToken, orderInfo.getDmId(), msg, action, listener);
    }

    @Override
    public void onNetworkResponse(int requestId, NetworkResponse response) {
        hideLoading();
        // Dismissed on every response, success or failure.
        if (confirmDialog != null) confirmDialog.dismiss();
        if (response.getCode() == 0) {
            ToastManager.getInstance().makeToast(activity, "操作成功");
            // On success the page goes back instead of refreshing the shown order.
            activity.onBackPressed();
        } else {
            // The error text is looked up by response code in Constants.ERROR_MESSAGES.
            ToastManager.getInstance().makeToast(activity, Constants.ERROR_MESSAGES.get(response.getCode()));
        }
    }
}
