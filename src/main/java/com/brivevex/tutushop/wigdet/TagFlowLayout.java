/*
 * Lays out one child view per adapter item inside the flow layout; setAdapter builds all children
 * at once, so the tags change only when setAdapter is called again.
 */
package com.brivevex.tutushop.wigdet;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A FlowLayout whose tags come from a BaseFlowAdapter.
 */
public class TagFlowLayout extends FlowLayout {

    private BaseFlowAdapter adapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseFlowAdapter adapter) {
        // Existing children are removed before rebuilding, so a second call never duplicates tags;
        // getCount is called on the adapter, so it cannot be null.
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }

    public BaseFlowAdapter getAdapter() {
        return adapter;
    }
}
