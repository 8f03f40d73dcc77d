/*
 * Puts a white ListView inside a PopupWindow. setAdapter and setOnItemClickListener pass straight
 * through to that list.
 */
package com.brivevex.tutushop.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A drop-down menu under a view (e.g. the toolbar): a list of items; a tap goes to the
 * OnItemClickListener.
 */
public class ActionPopupMenu extends PopupWindow {

    private final ListView listView;

    public ActionPopupMenu(Context context) {
        super(context);
        listView = new ListView(context);
        // The popup's own background is transparent, so the list supplies the visible white.
        listView.setBackgroundColor(Color.WHITE);
        setContentView(listView);
        // A set background, even a transparent one, together with outside touch and focus lets a
        // tap outside the popup or the back key close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
