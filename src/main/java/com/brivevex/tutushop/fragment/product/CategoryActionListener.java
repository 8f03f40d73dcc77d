/*
 * Handles taps on the delete, rename and batch-manage buttons of a category row in
 * FragmentCategoryManager's adapter, using the row position captured at construction to find the
 * category. Delete asks for confirmation only when the category holds no goods; otherwise it shows
 * a dialog asking for the category's goods to be taken off shelf first. Rename opens an input
 * dialog prefilled with the current name. Batch records the position in the fragment and opens the
 * goods dialog for that category's id.
 */
package com.brivevex.tutushop.fragment.product;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.brivevex.tutushop.R;

class CategoryActionListener implements View.OnClickListener{
    final FragmentCategoryManager.CategoryManageAdapter adapter;
    /**
     * The position is fixed when the listener is created, so it must still index the same category
     * in adapter.categories when the click arrives.
     */
    final int position;

    CategoryActionListener(FragmentCategoryManager.CategoryManageAdapter adapter, int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.deleteCategoryView:
                if (adapter.categories.get(position).getGoodsNum() == 0) {
                    // One listener instance serves both the confirm and the cancel button of the
                    // delete dialog.
                    CategoryDeleteListener categoryDeleteListener=new CategoryDeleteListener(this);
                    new AlertDialog.Builder(adapter.fragment.getContext())
                            .setTitle(R.string.tips).setMessage("确定要删除" + adapter.categories.get(position).getCategoryName() + "分类吗？")
                            .setPositiveButton(R.string.sure, categoryDeleteListener)
                            .setNegativeButton(R.string.cancel, categoryDeleteListener)
                            .create().show();
                } else {
                    DismissClickListener dismissClickListener=new DismissClickListener(this);
                    new AlertDialog.Builder(adapter.fragment.getContext()).setTitle(R.string.tips)
                            .setMessage("请先下架该分类内所有商品再进行删除分类")
                            .setPositiveButton(R.string.sure, dismissClickListener)
                            .setNegativeButton(R.string.cancel, dismissClickListener)
                            .create().show();
                }
                break;
            case R.id.modifyCategoryView:
                String categoryName = adapter.categories.get(position).getCategoryName();
                // The current name prefills the dialog, and CategoryRenameListener receives this
                // listener, which gives it access to the adapter and the position.
                adapter.fragment.showInputDialog(adapter.fragment.getString(R.string.input_update_catagory),categoryName,adapter.fragment.getString(R.string.sure),
                        adapter.fragment.getString(R.string.cancel), 10, new CategoryRenameListener(this));
                break;
            case R.id.batchCategoryView:
                // A category with zero goods gets a toast instead of the goods dialog.
                if (adapter.categories.get(position).getGoodsNum() == 0) {
                    Toast.makeText(adapter.fragment.getActivity(), "还没有可批量管理的商品", Toast.LENGTH_SHORT).show();
                } else {
                    // selectedIndex is set before the dialog opens, so the fragment knows which
                    // category the batch action applies to.
                    adapter.fragment.selectedIndex = position;
                    adapter.fragment.showGoodsDialog(adapter.categories.get(position).getDmId());
                }
                break;
        }
    }
}
