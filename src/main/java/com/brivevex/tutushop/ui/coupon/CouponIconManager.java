/*
 * Shared styling helper that picks a colour, a short label and a title string for a coupon type,
 * and applies them to icons, toolbars and screen titles. Every lookup goes through index(), so all
 * three tables are read at the same clamped position.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.TimeUtils;

/**
 * 按优惠券类型设置图标、颜色和标题
 */
public class CouponIconManager {

    /**
     * Created on the first getInstance() call and reused after that.
     */
    private static CouponIconManager instance;
    /** 按 CouponType 顺序：代金、免费、折扣、赠送 */
    private final int[] colors = {0xFFF25C54, 0xFF4CAF50, 0xFFFFA726, 0xFF42A5F5};
    private final String[] labels = {"代金", "免费", "折扣", "赠送"};
    private final int[] titles = {R.string.promotionCoupon, R.string.freeCoupon, R.string.discountCoupon, R.string.giftCoupon};

    public static CouponIconManager getInstance() {
        if (instance == null) {
            instance = new CouponIconManager();
        }
        return instance;
    }

    private int index(int type) {
        // Types outside the tables fall back to 0: type 4 or -1 uses the first colour, label and
        // title.
        return type >= 0 && type < colors.length ? type : 0;
    }

    public void setCouponIcon(int type, View iconView) {
        iconView.setBackgroundColor(colors[index(type)]);
        // Only a TextView also gets the label; any other view gets just the colour.
        if (iconView instanceof TextView) {
            ((TextView) iconView).setText(labels[index(type)]);
        }
    }

    public String formatPersonalCouponTime(long time) {
        return TimeUtils.getFormatTime(time, "yyyy.MM.dd");
    }

    public void setCouponToolbarBackground(Context context, int type, View waveView, TextView nameText, View[] views) {
        setCouponToolbarBackground(context, type, waveView, new TextView[]{nameText}, null, views);
    }

    public void setCouponToolbarBackground(Context context, int type, View waveView, TextView[] texts, Button button, View[] views) {
        int color = colors[index(type)];
        if (waveView != null) waveView.setBackgroundColor(color);
        // The texts and views arrays themselves must not be null, though their elements may be.
        for (TextView text : texts) {
            if (text != null) text.setTextColor(color);
        }
        if (button != null) button.setBackgroundColor(color);
        for (View view : views) {
            if (view != null) view.setBackgroundColor(color);
        }
    }

    public void setCouponPullDetailMiddleTitle(ActivityPullCouponDetail activity, int type) {
        activity.setToolbarMiddleTitle(activity.getString(titles[index(type)]));
    }
}
