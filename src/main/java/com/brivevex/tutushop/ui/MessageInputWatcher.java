/*
 * Switches the chat's more button between send and more modes as the input changes, using the
 * button's tag and background to mark the mode.
 */
package com.brivevex.tutushop.ui;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.model.SimpleTextWatcher;

/**
 * 监听消息内容
 */
class MessageInputWatcher extends SimpleTextWatcher {

  final FragmentCustomeMessage fragment;

  MessageInputWatcher(FragmentCustomeMessage fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // The full input text is checked rather than the changed range, so any non-empty text means
    // send mode.
    if (!StringUtils.isEmpty(fragment.messageInput.getText().toString())) {
      fragment.moreButton.setTag("Send");
      fragment.moreButton.setBackgroundResource(R.drawable.chat_send_selector);
    } else {
      fragment.moreButton.setTag("More");
      fragment.moreButton.setBackgroundResource(R.drawable.chat_more_selector);
    }
    // The base watcher is still notified after the button is updated.
    super.onTextChanged(s, start, before, count);
  }
}
