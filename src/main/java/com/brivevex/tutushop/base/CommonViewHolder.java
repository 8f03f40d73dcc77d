/*
 * Adds chainable setters for text, visibility and image to ViewHolder, and BaseListAdapter uses it
 * to bind rows. Each setter finds its view through the cached getView lookup, so repeated binds of
 * a recycled row do not search the layout again.
 */
package com.brivevex.tutushop.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivevex.tutushop.adapter.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * ViewHolder of BaseListAdapter rows, with setters that return the holder so a row is bound in
 * one chain.
 */
public class CommonViewHolder extends ViewHolder {

    CommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        super(context, parent, layoutId, position);
    }

    /**
     * Follows the same reuse rule as ViewHolder.getViewHolder, but reuses only a CommonViewHolder
     * tag, so rows holding a plain ViewHolder are inflated anew.
     */
    static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null || !(convertView.getTag() instanceof CommonViewHolder)) {
            return new CommonViewHolder(context, parent, layoutId, position);
        }
        CommonViewHolder holder = (CommonViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    public CommonViewHolder setText(int viewId, String text) {
        // The view with viewId must be a TextView, or the assignment from the generic getView
        // throws ClassCastException.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * @param visible 1 shown, 2 invisible, 3 gone
     */
    public CommonViewHolder setVisibility(int viewId, int visible) {
        View view = getView(viewId);
        // Any value other than 2 or 3, including 0, makes the view visible.
        view.setVisibility(visible == 3 ? View.GONE : visible == 2 ? View.INVISIBLE : View.VISIBLE);
        return this;
    }

    public CommonViewHolder setImageURI(int viewId, String uri) {
        ImageView view = getView(viewId);
        ImageLoader.getInstance().displayImage(uri, view);
        return this;
    }
}
