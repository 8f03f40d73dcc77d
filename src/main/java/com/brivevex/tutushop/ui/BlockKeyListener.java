/*
 * Consumes every key event sent to the dialog it is attached to, so keys such as back never reach
 * or cancel it.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BlockKeyListener implements DialogInterface.OnKeyListener {
  final FragmentBase fragment;

  BlockKeyListener(FragmentBase fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    return true;
  }
}
