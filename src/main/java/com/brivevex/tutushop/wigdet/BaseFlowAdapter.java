/*
 * Base adapter for a FlowLayout. A subclass supplies getView, which builds the child view for each
 * item from the stored list.
 */
package com.brivevex.tutushop.wigdet;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the child views of a TagFlowLayout, one per item.
 */
public abstract class BaseFlowAdapter<T> {

    private final List<T> data;

    public BaseFlowAdapter(List<T> data) {
        // A null list becomes an empty one. Otherwise the caller's list is kept as it is, so later
        // changes to it show up in getCount.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        // A position outside 0 to getCount() - 1 throws IndexOutOfBoundsException.
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T item);
}
