/*
 * A listener for tabs that receives the tab position when a tab becomes selected and again when an
 * already selected tab is chosen.
 */
package com.brivevex.tutushop.Utils;

/**
 * 标签页的选中监听
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
