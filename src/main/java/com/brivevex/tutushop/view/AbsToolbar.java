package com.brivevex.tutushop.view;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * The toolbar that FragmentActivityBase puts above its content. Screens add their own views to it.
 */
public abstract class AbsToolbar extends Toolbar {

    public AbsToolbar(Context context) {
        super(context);
    }

    public AbsToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
