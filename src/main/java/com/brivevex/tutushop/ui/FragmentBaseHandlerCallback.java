/*
 * Forwards every handler message to the fragment's onHandlerMessage without its contents, and
 * returns false so the handler's own handleMessage still runs.
 */
package com.brivevex.tutushop.ui;

import android.os.Handler;
import android.os.Message;

class FragmentBaseHandlerCallback implements Handler.Callback {
  final FragmentBase fragment;

  FragmentBaseHandlerCallback(FragmentBase fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean handleMessage(Message msg) {
    fragment.onHandlerMessage();
    return false;
  }
}
