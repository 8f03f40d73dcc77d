/*
 * Keeps a list of items and builds each row from itemLayoutId through CommonViewHolder, leaving
 * the binding to the subclass's convert. getView reuses the row in convertView when its tag holds
 * a CommonViewHolder, then calls convert with the item and its position before returning the row.
 */
package com.brivevex.tutushop.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are the layout itemLayoutId; the subclass binds each item in convert.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> list;
    protected int itemLayoutId;

    public BaseListAdapter(Context context, List<T> list, int itemLayoutId) {
        this.context = context;
        // Null becomes an empty list, so getCount and getItem never see null.
        this.list = list == null ? new ArrayList<T>() : list;
        this.itemLayoutId = itemLayoutId;
    }

    /**
     * Replaces the whole list rather than appending to it; null clears it.
     */
    public void setData(ArrayList<T> data) {
        this.list = data == null ? new ArrayList<T>() : data;
        // Without this call, the list view keeps showing the rows of the old data.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, itemLayoutId, position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(CommonViewHolder holder, T item, int position);
}
