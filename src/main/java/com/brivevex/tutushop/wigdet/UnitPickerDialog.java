/*
 * Shows the given unit names as a plain white list in a dialog and reports the index of the tapped
 * row to the listener; a touch outside closes it.
 */
package com.brivevex.tutushop.wigdet;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * A list of units (e.g. 件, 份) to pick one from; the tapped position goes to the listener.
 */
public class UnitPickerDialog extends BaseDialog implements AdapterView.OnItemClickListener {

    public interface UnitSelectListener {
        void onPositionUnitClicks(int position);
    }

    private final UnitSelectListener listener;

    public UnitPickerDialog(Context context, String[] units, UnitSelectListener listener) {
        super(context);
        this.listener = listener;
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, units));
        listView.setOnItemClickListener(this);
        setContentView(listView);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the units array passed in; this method does not close the dialog
        // itself, and a null listener makes taps do nothing.
        if (listener != null) {
            listener.onPositionUnitClicks(position);
        }
    }
}
