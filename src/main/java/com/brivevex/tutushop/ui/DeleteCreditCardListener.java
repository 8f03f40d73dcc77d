/*
 * Handles the delete-confirmation dialog for the shown credit card. The dialog is always
 * dismissed, and only the positive button shows loading and sends a delete request with the card
 * id, with the fragment as listener.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.network.ApiClient;

class DeleteCreditCardListener implements DialogInterface.OnClickListener {
  final FragmentCreditCardShow fragment;

  DeleteCreditCardListener(FragmentCreditCardShow fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    //隐藏对话框
    dialog.dismiss();

    // Any button other than the positive one only closes the dialog.
    if(which == DialogInterface.BUTTON_POSITIVE){
      //初始化加载动画相关属性
      fragment.showLoading();

      //发送网络请求
      ApiClient.getHttpUtils().deleteCreditCard(getClass().getSimpleName(), "" + fragment.creditCard.getDmId(), fragment);
    }
  }
}
