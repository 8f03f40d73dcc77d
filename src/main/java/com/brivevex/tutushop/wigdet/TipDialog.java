/*
 * Shows a white, padded dialog with an optional icon above a text, closing on a touch outside. One
 * setText variant sets plain text, its colour and a listener told when the dialog is dismissed;
 * the other swaps marker strings in the text for coloured, tappable labels through clickable
 * spans. LinkMovementMethod on the text view is what routes taps to those spans.
 */
package com.brivevex.tutushop.wigdet;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevex.tutushop.Utils.DensityUtils;

import java.util.List;

/**
 * A tip with an icon and a text. In the text, marker strings (e.g. "@", "#") can be replaced by
 * coloured labels that act as links.
 */
public class TipDialog extends BaseDialog {

    public interface MsgListener {
        /**
         * the tip was closed
         */
        void dismiss();
    }

    /**
     * Gone until setIcon gives it an image, so a tip without an icon leaves no gap.
     */
    private ImageView iconView;
    private TextView textView;

    public TipDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dip2px(20);
        layout.setPadding(padding, padding, padding, padding);
        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        layout.addView(iconView);
        textView = new TextView(context);
        textView.setTextSize(15);
        textView.setTextColor(Color.DKGRAY);
        textView.setPadding(0, padding / 2, 0, 0);
        // Without this movement method the ClickableSpans would draw but ignore taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        layout.addView(textView);
        setContentView(layout);
        setCanceledOnTouchOutside(true);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
        iconView.setVisibility(View.VISIBLE);
    }

    public void setText(String text, int color, MsgListener listener) {
        textView.setText(text);
        textView.setTextColor(color);
        // Each call replaces the previous dismiss listener; a null listener is allowed and simply
        // ignored on dismiss.
        setOnDismissListener(new MsgDismissListener(listener));
    }

    /**
     * Each markers[i] found in the text becomes labels[i] in colors[i]; a tap on it calls
     * listeners.get(i).
     */
    public void setText(String text, String[] markers, String[] labels, int[] colors, List<View.OnClickListener> listeners) {
        // labels and colors must be at least as long as markers; listeners may be null or shorter,
        // which leaves that label coloured but inert. This variant keeps the text view's current
        // colour for the unlabelled text.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (int i = 0; i < markers.length; i++) {
            // Only the first occurrence is replaced, searched in the text as already rewritten:
            // for "Tap @ now" with marker "@" and label "here", start is 4 and the span covers 4
            // to 8.
            int start = builder.toString().indexOf(markers[i]);
            if (start < 0) {
                continue;
            }
            builder.replace(start, start + markers[i].length(), labels[i]);
            View.OnClickListener listener = listeners != null && i < listeners.size() ? listeners.get(i) : null;
            builder.setSpan(new LabelSpan(colors[i], listener), start, start + labels[i].length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
    }

    static class LabelSpan extends ClickableSpan {
        final int color;
        final View.OnClickListener listener;

        LabelSpan(int color, View.OnClickListener listener) {
            this.color = color;
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            // The label stands out only by colour; the default link underline is turned off.
            ds.setUnderlineText(false);
        }
    }

    static class MsgDismissListener implements OnDismissListener {
        final MsgListener listener;

        MsgDismissListener(MsgListener listener) {
            this.listener = listener;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (listener != null) {
                listener.dismiss();
            }
        }
    }
}
