/*
 * Toggles one row's selection when its check box is tapped, writing the state into the dialog's
 * goods list and checkedIds and updating the count label. The adapter is built on the dialog's own
 * goods list, so adapter.goods and outer.goods address the same items.
 */
package com.brivevex.tutushop.wigdet;

import android.view.View;
import android.widget.CheckBox;

class GoodsItemClickListener implements View.OnClickListener {
    final GoodsManagerDialog.GoodsAdapter adapter;
    final int position;

    GoodsItemClickListener(GoodsManagerDialog.GoodsAdapter adapter1, int i) {
        adapter = adapter1;
        position = i;
    }

    @Override
    public void onClick(View v) {
        // The click arrives after the box has toggled, so isChecked is the new state; the box
        // already shows it, so no redraw is requested.
        if (((CheckBox) v).isChecked()) {
            adapter.outer.goods.get(position).setCheckStatus(true);
            adapter.outer.checkedIds.put(Long.valueOf(adapter.goods.get(position).getDmId()), adapter.goods.get(position).getDmId() + "");
        } else {
            adapter.outer.goods.get(position).setCheckStatus(false);
            adapter.outer.checkedIds.remove(Long.valueOf(adapter.goods.get(position).getDmId()));
        }
        adapter.outer.numberText.setText("(\u5df2\u9009" + adapter.outer.checkedIds.size() + ")");
    }
}
