/*
 * On any button, this posts a category-change event on the default EventBus and returns to the
 * product management screen. The event carries type 8 and the fragment's current category id.
 * After that, the shared FragmentBase stack is scanned in iteration order, and the first
 * FragmentProductMgr found is shown.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;

import com.brivevex.tutushop.fragment.product.FragmentProductMgr;
import com.brivevex.tutushop.model.eventbus.EditProductEvent;

import io.rong.eventbus.EventBus;

import java.util.Iterator;

class CategoryUpdateDialogListener implements DialogInterface.OnClickListener {
    final FragmentAddGoods fragment;

    CategoryUpdateDialogListener(FragmentAddGoods fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditProductEvent event = new EditProductEvent();
        event.setEventType(8);
        event.setCurrCategoryId(this.fragment.category.getDmId());
        EventBus.getDefault().post(event);
        // Nothing is shown when the stack is null, empty, or holds no product management fragment.
        if(FragmentBase.fragmentStack != null && FragmentBase.fragmentStack.size() > 0) {
            Iterator iterator = FragmentBase.fragmentStack.iterator();

            // go back to the first product management fragment on the stack
            while(iterator.hasNext()) {
                FragmentBase fragment = (FragmentBase)iterator.next();
                if(fragment instanceof FragmentProductMgr) {
                    this.fragment.showFragment(fragment, false);
                    break;
                }
            }
        }

    }
}
