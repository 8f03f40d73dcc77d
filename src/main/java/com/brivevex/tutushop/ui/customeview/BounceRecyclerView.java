/*
 * FrameLayout that fills itself with a vertically laid out RecyclerView; callers set the adapter
 * and other options on the list returned by getRecyclerView().
 */
package com.brivevex.tutushop.ui.customeview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds a vertical RecyclerView that bounces (over-scroll effect) at its ends.
 */
public class BounceRecyclerView extends FrameLayout {

    private RecyclerView recyclerView;

    public BounceRecyclerView(Context context) {
        this(context, null);
    }

    public BounceRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // The layout manager is set here, so callers need not supply one.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // OVER_SCROLL_ALWAYS shows the edge effect even when the rows fit without scrolling.
        recyclerView.setOverScrollMode(OVER_SCROLL_ALWAYS);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
