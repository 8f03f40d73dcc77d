/*
 * Puts the clicked item of the list dialog into the settlement view and closes the dialog. Items
 * are stored untyped, and each is cast to CharSequence when clicked.
 */
package com.brivevex.tutushop.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * 监听服务类型菜单选择事件
 */
class TradeItemClickListener implements AdapterView.OnItemClickListener {

  final FragmentChooseTrade fragment;
  final ArrayList items;

  TradeItemClickListener(FragmentChooseTrade fragment, ArrayList items) {
    this.fragment = fragment;
    this.items = items;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    fragment.settlementView.setText((CharSequence) items.get(position));
    fragment.listDialog.dismissDialog();
  }
}
