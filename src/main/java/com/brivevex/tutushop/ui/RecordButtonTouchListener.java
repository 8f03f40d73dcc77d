/*
 * Swaps the record button background to pressed on touch down and back to normal on touch up;
 * other actions, such as cancel, leave it unchanged.
 */
package com.brivevex.tutushop.ui;

import android.view.MotionEvent;
import android.view.View;

import com.brivevex.tutushop.R;

/**
 * 监听录音按钮
 */
class RecordButtonTouchListener implements View.OnTouchListener {

  final FragmentCustomeMessage fragment;

  RecordButtonTouchListener(FragmentCustomeMessage fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_UP:
        fragment.audioRecordButton.setBackgroundResource(R.drawable.audio_record_normal);
        break;

      case MotionEvent.ACTION_DOWN:
        fragment.audioRecordButton.setBackgroundResource(R.drawable.audio_record_pressed);
        break;
    }

    // Returning false leaves the touch unconsumed, so the view's own touch handling still runs.
    return false;
  }
}
