/*
 * Called when the title in the title bar is tapped.
 */
package com.brivevex.tutushop.ui.listener;

/**
 * 标题栏标题点击
 */
public interface TitleClickListener {
    void onToobarTitleClick();
}
