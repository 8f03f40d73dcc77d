/*
 * Binds FragmentTiE's views with Butter Knife. bind finds each required view by id in the source,
 * casts it into the target field of the same name and wires the back image's click; unbind clears
 * those fields.
 */
package com.brivevex.tutushop.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentTiE$$ViewBinder<T extends FragmentTiE> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used in the error that findRequiredView raises when the id is
        // missing from the layout.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
        // Clicks on the back image go to a TieBinderClickListener built from this binder and the
        // target.
        view.setOnClickListener(new TieBinderClickListener(this,target));
        view = finder.findRequiredView(source, R.id.rb_to_tie, "field 'rbToTie'");
        target.rbToTie = finder.castView(view, R.id.rb_to_tie, "field 'rbToTie'");
        view = finder.findRequiredView(source, R.id.rb_tie_history, "field 'rbTieHistory'");
        target.rbTieHistory = finder.castView(view, R.id.rb_tie_history, "field 'rbTieHistory'");
        view = finder.findRequiredView(source, R.id.rg_tie, "field 'rgTie'");
        target.rgTie = finder.castView(view, R.id.rg_tie, "field 'rgTie'");
        view = finder.findRequiredView(source, R.id.viewpager_tie, "field 'viewpagerTie'");
        target.viewpagerTie = finder.castView(view, R.id.viewpager_tie, "field 'viewpagerTie'");
    }

    /**
     * Nulls the same five fields bind set; FragmentTiE calls ButterKnife.unbind in onDestroyView.
     */
    @Override public void unbind(T target) {
        target.imgBack = null;
        target.rbToTie = null;
        target.rbTieHistory = null;
        target.rgTie = null;
        target.viewpagerTie = null;
    }
}
