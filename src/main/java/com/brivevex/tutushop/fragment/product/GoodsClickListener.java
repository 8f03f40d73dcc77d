/*
 * Handles a tap on a row of a category page's goods list. A row whose base view type is -1 opens
 * an empty FragmentAddGoods. Any other row opens FragmentShowGoods with CategoryList's category
 * list, its current category and the goods at the same position in the page's data.
 */
package com.brivevex.tutushop.fragment.product;

import android.view.View;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.ui.FragmentAddGoods;
import com.brivevex.tutushop.ui.FragmentShowGoods;

class GoodsClickListener implements View.OnClickListener{
    final GoodsListAdapter adapter;
    final int position;

    GoodsClickListener(GoodsListAdapter adapter,int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.getBaseItemViewType(position) == -1) {
            FragmentAddGoods addGoods = new FragmentAddGoods();
            adapter.owner.categoryList.showFragment(R.id.container, addGoods);
        }else {
            FragmentShowGoods showGoods = FragmentShowGoods.newInstance(adapter.owner.categoryList.categoryAdapter.getmCatergoryList(), adapter.owner.categoryList.categoryAdapter.getCurrentCategory(), adapter.owner.listView.getDatas().get(position));
            adapter.owner.categoryList.showFragment(R.id.container, showGoods);
        }
    }
}
