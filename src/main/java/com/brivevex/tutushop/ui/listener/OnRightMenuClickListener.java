/*
 * Called when the right-hand menu in the title bar is tapped.
 */
package com.brivevex.tutushop.ui.listener;

/**
 * 标题栏右侧菜单点击
 */
public interface OnRightMenuClickListener {
    void onRightMenuClick();
}
