/*
 * Starts one ToBeOrderCompressThread for each message whose obj is a path string, so compression
 * runs off the handler's thread. Messages carrying anything else are ignored.
 */
package com.brivevex.tutushop.ui;

import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * 收到所选图片的路径后在后台压缩，结果由 imageHandler 显示
 */
class ToBeOrderHandler extends Handler {
    final ToBeOrderActivity activity;

    ToBeOrderHandler(ToBeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof String) {
            new ToBeOrderCompressThread(activity, new File((String) msg.obj)).start();
        }
    }
}
