/*
 * Fills the four view fields of a filter-menu row holder from the row's inflated layout, each
 * found by id and cast to its field type, with a lookup failure reported under the quoted field
 * name; unbind clears the same four fields and must stay in step with bind.
 */
package com.brivevex.tutushop.fragment.me;

import android.view.View;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentDaylyBill$MenuItemViewHolder$$ViewBinder<T extends FragmentDaylyBill.MenuItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemContainer, "field 'itemContainer'");
    target.itemContainer = finder.castView(view, R.id.itemContainer, "field 'itemContainer'");
    view = finder.findRequiredView(source, R.id.iconItemViewContainer, "field 'iconItemViewContainer'");
    target.iconItemViewContainer = finder.castView(view, R.id.iconItemViewContainer, "field 'iconItemViewContainer'");
    view = finder.findRequiredView(source, R.id.textItemViewContainer, "field 'textItemViewContainer'");
    target.textItemViewContainer = finder.castView(view, R.id.textItemViewContainer, "field 'textItemViewContainer'");
    view = finder.findRequiredView(source, R.id.textItemViewView, "field 'textItemViewView'");
    target.textItemViewView = finder.castView(view, R.id.textItemViewView, "field 'textItemViewView'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views once the row is unbound.
   */
  @Override public void unbind(T target) {
    target.itemContainer = null;
    target.iconItemViewContainer = null;
    target.textItemViewContainer = null;
    target.textItemViewView = null;
  }
}
