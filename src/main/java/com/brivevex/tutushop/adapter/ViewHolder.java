/*
 * Ties one inflated row view to a holder stored in its tag, so a list adapter can reuse both the
 * row and its child lookups across binds. getViewHolder either inflates a fresh row or recovers
 * the holder from a recycled row's tag and updates its position. getView then finds child views by
 * id and caches them.
 */
package com.brivevex.tutushop.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder for list adapters: the row is inflated once, kept as its tag, and its child views
 * are looked up once by id.
 */
public class ViewHolder {

    /**
     * Child views by id, filled the first time getView asks for each id.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    protected int position;

    protected ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the row to it; the list adds the row itself.
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static ViewHolder getViewHolder(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A row whose tag is not a ViewHolder is not reused, and a fresh row is inflated instead.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }
}
