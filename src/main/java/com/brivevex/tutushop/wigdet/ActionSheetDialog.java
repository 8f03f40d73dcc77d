/*
 * A bottom sheet of choices built in code on a BaseDialog. builder() creates the dialog and the
 * item column, so it must run before addSheetItem, setCancelable, show or dismiss. The array
 * constructors call it themselves. Each choice gets an ItemClickListener holding its index and one
 * of the two listener kinds. Choosing an item does not close the sheet; only the cancel button
 * does.
 */
package com.brivevex.tutushop.wigdet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevex.tutushop.Utils.DensityUtils;

/**
 * A list of choices that slides up from the bottom, with a cancel button. A tap on a choice
 * reports its position (0 for the first); the listener closes the sheet when it is done with it.
 * Either pass the choices to the constructor, or call builder() and then addSheetItem per choice.
 */
public class ActionSheetDialog {

    public interface OnPositionClickListener {
        void onPositionClick(int position);
    }

    public interface ActionSheetListener {
        void onPositionClick(int position, ActionSheetDialog dialog);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout itemsLayout;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog(Context context, String[] items, OnPositionClickListener listener) {
        this(context);
        builder();
        // Every item is black. Positions come from addSheetItem's child count, starting at 0.
        for (String item : items) {
            addSheetItem(item, Color.BLACK, listener);
        }
    }

    public ActionSheetDialog(Context context, String[] items, ActionSheetListener listener) {
        this(context);
        builder();
        for (int i = 0; i < items.length; i++) {
            // The array index is the reported position, and the dialog itself is passed along so
            // the listener can dismiss it.
            addItem(items[i], Color.BLACK, new ItemClickListener(i, null, listener));
        }
    }

    public ActionSheetDialog builder() {
        int padding = DensityUtils.dip2px(8);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setBackgroundColor(Color.WHITE);
        root.addView(itemsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The cancel button sits outside itemsLayout, so it never counts toward item positions.
        TextView cancel = itemView("取消", Color.BLACK);
        cancel.setOnClickListener(new CancelClickListener());
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The gap above cancel equals the 8dp outer padding.
        cancelParams.topMargin = padding;
        root.addView(cancel, cancelParams);

        // BaseDialog removes the title and frame, so only root shows.
        dialog = new BaseDialog(context);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window sits at the bottom, full width and as tall as its content. If the dialog
            // has no window, it keeps the default placement.
            window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, int color, OnPositionClickListener listener) {
        // The position is the number of items before this one. The third call gets 2. builder()
        // must have run first, or itemsLayout is null.
        addItem(text, color, new ItemClickListener(itemsLayout.getChildCount(), listener, null));
        return this;
    }

    private void addItem(String text, int color, View.OnClickListener click) {
        TextView item = itemView(text, color);
        item.setOnClickListener(click);
        itemsLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView itemView(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        // The size is in sp, the default unit of setTextSize(float).
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dip2px(14);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    class ItemClickListener implements View.OnClickListener {
        final int position;
        final OnPositionClickListener positionListener;
        final ActionSheetListener sheetListener;

        ItemClickListener(int position, OnPositionClickListener positionListener, ActionSheetListener sheetListener) {
            this.position = position;
            this.positionListener = positionListener;
            this.sheetListener = sheetListener;
        }

        @Override
        public void onClick(View v) {
            // The constructors fill only one of the two listeners, so one callback fires per tap.
            if (positionListener != null) {
                positionListener.onPositionClick(position);
            }
            if (sheetListener != null) {
                sheetListener.onPositionClick(position, ActionSheetDialog.this);
            }
        }
    }

    class CancelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Cancel closes the sheet without calling any item listener.
            dialog.dismiss();
        }
    }
}
