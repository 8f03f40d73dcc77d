/*
 * Click handler shared by a category row's delete and modify buttons, which it tells apart by view
 * id. Delete opens a confirm dialog whose buttons go to DeleteCategoryDialogListener. Modify
 * creates FragmentAddGoodsCatergory with 1 and this category and adds it into R.id.container. It
 * attaches a CategoryChangeListener so the list reloads after an edit.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.GoodsCategory;

class GoodsCategoryClickListener implements View.OnClickListener {

    final GoodsCategoryAdapter adapter;

    /**
     * Category and list position captured at bind time; the delete flow later reads both through
     * this object.
     */
    final GoodsCategory category;
    final int position;

    GoodsCategoryClickListener(GoodsCategoryAdapter adapter, GoodsCategory category, int position) {
        this.adapter = adapter;
        this.category = category;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.deleteCategoryView:

                DialogInterface.OnClickListener listener = new DeleteCategoryDialogListener(this);
                AlertDialog dialog = new AlertDialog.Builder(adapter.getContext())
                        .setTitle(R.string.tips)
                        .setMessage("")
                        .setPositiveButton(R.string.sure, listener)
                        .setNegativeButton(R.string.cancel, listener)
                        .create();
                dialog.show();
                break;
            case R.id.modifyCategoryView:
                FragmentAddGoodsCatergory editCategoryFragment = FragmentAddGoodsCatergory.newInstance(1, category);
                editCategoryFragment.setOnGoodsCategoryChangeListener(new CategoryChangeListener(this));
                // The editor is registered as the fragment's next fragment before it is added to
                // the container.
                adapter.fragment.setFragmentNext(editCategoryFragment);
                adapter.fragment.addFragment(R.id.container, editCategoryFragment);
                break;
            default:
                break;
        }
    }
}
