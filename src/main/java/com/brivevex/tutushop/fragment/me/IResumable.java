/*
 * Dialog click adapter: every button press, whichever it is, calls resume(); subclasses also
 * supply destroy().
 */
package com.brivevex.tutushop.fragment.me;

import android.content.DialogInterface;

/**
 * 对话框按钮点击后继续（resume）原来的流程
 */
abstract class IResumable implements DialogInterface.OnClickListener {

    public abstract void resume();

    public abstract void destroy();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        resume();
    }
}
