/*
 * Dispatches clicks from one row of the being-dealt order list by view id: dialing the phone
 * number shown, opening a private chat with the ordering user, taking the order, or asking to
 * confirm a cancellation. Each instance is bound to one order, its view holder and the fragment.
 * CancelOrderDialogListener reads those fields back for a confirmed cancel, which mirrors the
 * take-order branch.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ChatUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.model.Order;
import com.brivevex.tutushop.model.User;

class OrderActionClickListener implements View.OnClickListener {
    final Order order;
    final FragmentSellerOrderBeingDealed.OrderViewHolder holder;
    final FragmentSellerOrderBeingDealed fragment;

    OrderActionClickListener(FragmentSellerOrderBeingDealed fragment, FragmentSellerOrderBeingDealed.OrderViewHolder holder, Order order) {
        this.fragment = fragment;
        this.holder = holder;
        this.order = order;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phoneView:
                // The number comes from the text on screen rather than the order object, so it
                // dials whatever the row shows.
                String mobi = holder.phoneView.getText().toString();
                if (!StringUtils.isEmpty(mobi)) {
                    // The dial intent only fills in the number; the user still places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobi));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent);
                }
                break;
            case R.id.customNameView:
                //与下单人进行聊天，dmId为对应的用户id
                User user = order.getUser();
                // A user id of 0 is treated as missing, so no chat opens; the id is passed on as a
                // string.
                if (user != null && (user.getDmId() != 0)) {
                    ChatUtils.getRongCloudUtils().startPrivateChat(fragment.activity, user.getDmId() + "");
                }
                break;
            case R.id.takeOrderView://接单
                // 或取订单对应的用户ID
                User orderUser = order.getUser();
                // No user, or a dmId of 0, means no request and no change to the row.
                if (orderUser != null && orderUser.getDmId() != 0) {
                    // Both buttons are disabled before the request, so one tap cannot also
                    // trigger the other action.
                    holder.takeOrderView.setEnabled(false);
                    holder.cancelOrderView.setEnabled(false);
                    fragment.showLoading();
                    // orderUserId receives the user's dmId, while the request carries the
                    // order's dmId.
                    fragment.orderUserId = orderUser.getDmId();
                    ApiClient.getHttpUtils().takeOrder(FragmentSellerOrderBeingDealed.class.getSimpleName(), order.getDmId(), fragment);
                }
                break;
            case R.id.cancelOrderView://退单
                // One listener serves both buttons and tells them apart by the which argument.
                CancelOrderDialogListener listener = new CancelOrderDialogListener(this);
                AlertDialog orderDialog = new AlertDialog.Builder(fragment.activity)
                        .setTitle(R.string.tips)
                        .setMessage("确定要取消此订单？")
                        .setPositiveButton(R.string.sure, listener
                        ).setNegativeButton(R.string.cancel, listener
                        ).create();
                // Nothing is disabled until the user confirms in this dialog.
                orderDialog.show();
                break;
        }
    }
}
