/*
 * Shares text through the system chooser started from the application context. A lazily created
 * singleton holds one listener, which stays set until the next startShare or removeListener.
 */
package com.brivevex.tutushop.Utils;

import android.content.Intent;

import com.brivevex.tutushop.Application;

/**
 * 分享: 通过系统的分享面板分享文本
 */
public class ShareManager {

    /** 分享类型: 分享用户(店铺)id */
    public static final int TYPE_USER = 0;
    /** 分享类型: 分享网页传来的内容 */
    public static final int TYPE_TEXT = 1;

    public interface ShareListener {
        void onShareSuccessListener();

        void onShareFailListener();
    }

    private static ShareManager instance;
    private ShareListener listener;

    public static synchronized ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    public void startShare(String content, int type, ShareListener listener) {
        this.listener = listener;
        // TYPE_USER wraps the id in a store-number sentence; any other type sends content
        // unchanged.
        String text = type == TYPE_USER ? "我的店铺号: " + content + ", 快来看看吧!" : content;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, "分享到");
        // Needed because the chooser is started from the application context, not from an
        // activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Application.sharedInstance().startActivity(chooser);
            // Success here means the chooser was opened, not that the user finished sharing.
            if (this.listener != null) {
                this.listener.onShareSuccessListener();
            }
        } catch (Exception e) {
            LogUtils.e("ShareManager", e);
            if (this.listener != null) {
                this.listener.onShareFailListener();
            }
        }
    }

    public void removeListener() {
        listener = null;
    }
}
