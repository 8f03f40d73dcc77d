/*
 * Builds a scrolling column of check boxes, one per SignsBean name, above a single confirm button.
 * setData fills the column and keeps the list, so the box at child index i stands for the bean at
 * list index i. On confirm, ConfirmClickListener walks the boxes in that order and passes the
 * ticked beans and the dialog to the OnTagClickListener. The dialog never closes itself, so the
 * listener decides when to dismiss it.
 */
package com.brivevex.tutushop.wigdet;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.brivevex.tutushop.Utils.DensityUtils;
import com.brivevex.tutushop.model.SignsBean;

import java.util.ArrayList;

/**
 * The shop's category tags to tick; the confirm button hands the ticked tags and this dialog to
 * the listener, which closes it when it accepts them.
 */
public class CategoryTagDialog extends BaseDialog {

    public interface OnTagClickListener {
        void onPositionClick(ArrayList<SignsBean> selected, CategoryTagDialog dialog);
    }

    private final LinearLayout tagsLayout;
    private final OnTagClickListener listener;
    private ArrayList<SignsBean> signs = new ArrayList<>();

    public CategoryTagDialog(Context context, ArrayList<SignsBean> signs, OnTagClickListener listener) {
        super(context);
        this.listener = listener;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dip2px(16);
        layout.setPadding(padding, padding, padding, padding);
        ScrollView scrollView = new ScrollView(context);
        tagsLayout = new LinearLayout(context);
        tagsLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(tagsLayout);
        // Height 0 with weight 1 lets the scroll area take whatever height the button leaves, so a
        // long tag list scrolls instead of pushing the button off.
        layout.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new ConfirmClickListener());
        layout.addView(confirm);
        setContentView(layout);
        setData(signs);
    }

    public void setData(ArrayList<SignsBean> signs) {
        // The caller's list is held as given, and null becomes an empty list with no boxes.
        // Clearing first drops the old boxes and any ticks on them.
        this.signs = signs == null ? new ArrayList<SignsBean>() : signs;
        tagsLayout.removeAllViews();
        for (SignsBean sign : this.signs) {
            CheckBox box = new CheckBox(getContext());
            box.setText(sign.getName());
            tagsLayout.addView(box);
        }
    }

    class ConfirmClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ArrayList<SignsBean> selected = new ArrayList<>();
            // Bounded by both counts so the loop cannot index past either; with three beans and
            // boxes 0 and 2 ticked, selected holds beans 0 and 2 in that order.
            for (int i = 0; i < tagsLayout.getChildCount() && i < signs.size(); i++) {
                if (((CheckBox) tagsLayout.getChildAt(i)).isChecked()) {
                    selected.add(signs.get(i));
                }
            }
            if (listener != null) {
                listener.onPositionClick(selected, CategoryTagDialog.this);
            }
        }
    }
}
