package com.brivevex.tutushop.ui.customeview.layoutmgr;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager for a RecyclerView inside a scrolling parent: the list does not scroll by
 * itself, and a layout pass after its data changed under it does not crash.
 */
public class BetterLinearLayoutManager extends LinearLayoutManager {

    public BetterLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // the adapter changed between notify and layout; the next pass lays it out
        }
    }
}
