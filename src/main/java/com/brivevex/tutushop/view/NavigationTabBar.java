/*
 * Builds a horizontal RadioGroup holding a set of RadioButton tabs and styles them all alike. init
 * creates tabCount buttons, then reads the NavigationTabBar XML attributes for text color, text
 * size, background and corner radius, and applies them to every tab through the public setters.
 * Those setters loop over indexes 0 to tabCount-1 of the tabs list, and setTitle labels the tabs
 * in order.
 */
package com.brivevex.tutushop.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.DensityUtils;

import java.util.ArrayList;

/**
 * 导航标签栏
 */
public class NavigationTabBar extends RadioGroup {

    private ColorStateList      tabTextColor;

    private float                     textSize;

    private Drawable                tabBackground;

    private float                      cornerRadius;

    /**
     * init reads this when it creates the tabs. setTabNumber changes it later without adding or
     * removing buttons. The styling setters index tabs by this count, so it must not exceed
     * tabs.size() when they run.
     */
    private int                          tabCount = 2;

    private ArrayList<RadioButton> tabs     = new ArrayList<RadioButton>();



    public NavigationTabBar(Context context) {
        super(context);
        textSize = 14;
        cornerRadius = DensityUtils.dip2px(5.0F);
        init(context, null);
    }



    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        textSize = 14;
        cornerRadius = DensityUtils.dip2px(5.0F);

        init(context, attrs);
    }



    private void init(Context mContext, AttributeSet attrs) {

        this.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setOrientation(RadioGroup.HORIZONTAL);

        // Each button is added as a child, so RadioGroup keeps only one checked at a time. It is
        // also kept in tabs so the setters can reach it.
        for (int i = 0; i < tabCount; i++) {
            final RadioButton tab = new RadioButton(mContext);
            tab.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            addView(tab);
            tabs.add(tab);
        }

        if(attrs != null) {
            //读取xml中的配置
            TypedArray a = mContext.obtainStyledAttributes(attrs, com.brivevex.tutushop.R.styleable.NavigationTabBar, 0, 0);
            for (int i = 0; i < a.getIndexCount(); i++) {
                int attr = a.getIndex(i);

                // 这里定义所有的可以读取的属性
                switch (attr) {
                    // getIndex returns positions in the NavigationTabBar styleable array.
                    case R.styleable.NavigationTabBar_ntbTabTextColor: {
                        tabTextColor = a.getColorStateList(attr);
                        break;
                    }

                    case R.styleable.NavigationTabBar_ntbTextSize: {
                        // getDimension returns pixels, while RadioButton.setTextSize(float) takes
                        // sp, so the value is divided by scaledDensity. Example: 16sp with a
                        // scaledDensity of 2 reads as 32px and becomes 16 again.
                        textSize = a.getDimension(attr, 0) / getResources().getDisplayMetrics().scaledDensity;
                        break;
                    }

                    case R.styleable.NavigationTabBar_ntbTabBackground: {
                        tabBackground = a.getDrawable(attr);
                        break;
                    }

                    case R.styleable.NavigationTabBar_ntbCornerRadius: {
                        cornerRadius = a.getDimension(attr, 0);
                        break;
                    }
                }
            }
            a.recycle();
        }

        if (tabTextColor != null) {
            setTextColor(tabTextColor);
        }

        // Always applied, so the tabs get 14sp when the attribute is absent.
        setTextSize(textSize);

        if (tabBackground != null) {
            setTabBackground(tabBackground);
        }

        onTabsReady();
    }



    private void onTabsReady() {

    }



    public void setTextColor(ColorStateList colors) {
        for (int i = 0; i < tabCount; i++) {
            tabs.get(i).setTextColor(colors);
        }
    }



    public void setTextSize(float dimens) {
        for (int i = 0; i < tabCount; i++) {
            tabs.get(i).setTextSize(dimens);
        }
    }



    public void setTabBackground(Drawable background) {
        for (int i = 0; i < tabCount; i++) {
            // Every tab receives its own copy of the Drawable.
            Drawable.ConstantState state = background != null ? background.getConstantState() : null;
            tabs.get(i).setBackgroundDrawable(state != null ? state.newDrawable(getResources()).mutate() : background);
        }
    }



    public void setCornerRadius(float radius) {
        cornerRadius = radius;
    }



    public void setTabNumber(int number) {
        tabCount = number;
    }



    public void setTitle(CharSequence[] labels) {
        // A null or empty array is ignored and labels beyond the number of tabs are dropped. A
        // null entry shows as the text "null" because of the string concatenation.
        if (labels != null && labels.length > 0) {
            for (int i = 0; i < labels.length; i++) {
                if (i < tabs.size()) {
                    tabs.get(i).setText("" + labels[i]);
                }
            }
        }
    }
}
