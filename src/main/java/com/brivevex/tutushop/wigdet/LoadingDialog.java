/*
 * Builds a centered spinner over a text line on a rounded dark panel, and an outside tap does not
 * close the dialog. Both setTitle overloads are redirected to that text line instead of the window
 * title.
 */
package com.brivevex.tutushop.wigdet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivevex.tutushop.Utils.DensityUtils;

/**
 * A spinner with a line of text (the title) under it, shown while something loads.
 */
public class LoadingDialog extends BaseDialog {

    /**
     * Holds the only text shown; it stays empty until setTitle is called.
     */
    private TextView titleView;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dip2px(20);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        // The 8 dp radius is converted to pixels, the same conversion the padding uses.
        background.setCornerRadius(DensityUtils.dip2px(8));
        layout.setBackgroundDrawable(background);
        layout.addView(new ProgressBar(context));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(0, DensityUtils.dip2px(8), 0, 0);
        layout.addView(titleView);
        setContentView(layout);
        // An outside tap leaves it showing.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }
}
