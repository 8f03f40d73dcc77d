/*
 * Drives the select-all check box of the goods dialog. Checking it marks each item whose display
 * message is empty and records its dmId in the dialog's shared checkedIds map. Items with any
 * display message are skipped. Unchecking it clears every item and the whole map. Both paths
 * update the count label and redraw the list.
 */
package com.brivevex.tutushop.wigdet;

import android.text.TextUtils;
import android.widget.CompoundButton;

class GoodsCheckedListener implements CompoundButton.OnCheckedChangeListener

{
    final GoodsManagerDialog outer;

    GoodsCheckedListener(GoodsManagerDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            for (int i = 0; i < outer.goods.size(); i++) {
                if (TextUtils.isEmpty(outer.goods.get(i).getDisplayMsg())) {
                    outer.goods.get(i).setCheckStatus(true);
                    outer.checkedIds.put(outer.goods.get(i).getDmId(), outer.goods.get(i).getDmId() + "");
                }
            }
            outer.numberText.setText("(\u5df2\u9009" + outer.checkedIds.size() + ")");
        } else {
            for (int i = 0; i < outer.goods.size(); i++) {
                outer.goods.get(i).setCheckStatus(false);
            }
            outer.checkedIds.clear();
            outer.numberText.setText("(\u5df2\u9009" + 0 + ")");
        }
        outer.adapter.notifyDataSetChanged();
    }
}
