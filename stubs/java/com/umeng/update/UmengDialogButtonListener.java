package com.umeng.update;

/**
 * Stand-in for Umeng's com.umeng.update.UmengDialogButtonListener: the button chosen in the update
 * dialog (5 = update, 6 and 7 = not now).
 */
public interface UmengDialogButtonListener {
    void onClick(int status);
}
