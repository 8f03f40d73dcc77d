package com.brivevex.tutushop.ui;

import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;

/**
 * A callback showing the result of an add request.
 */
class AddGoodsResultCallback implements ApiClient.NetworkResponseListener {

  /**
   * The owner's fragment supplies the activity that hosts every toast.
   */
  final CategoryNameInputListener owner;

  AddGoodsResultCallback(CategoryNameInputListener owner) {
    this.owner = owner;
  }

  @Override
  public void onNetworkResponse(int tag, NetworkResponse response) {

    int code = response.getCode();
    // Code 0 means success. Any other code shows the server's message when there is one, and
    // otherwise the text mapped to that code in Constants.ERROR_MESSAGES.
    if (code == 0) {
      // Returns success.
      Toast.makeText(owner.fragment.getActivity(), "添加成功", Toast.LENGTH_SHORT).show();
    } else if (response.getMsg() != null) {
      // Has message from server.
      Toast.makeText(owner.fragment.getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
    } else {
      // Use the message mapped to the code.
      Toast.makeText(owner.fragment.getActivity(), Constants.ERROR_MESSAGES.get(code),
          Toast.LENGTH_SHORT).show();
    }
  }
}
