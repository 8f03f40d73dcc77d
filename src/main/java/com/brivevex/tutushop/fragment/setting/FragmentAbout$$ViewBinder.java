/*
 * ButterKnife binder for FragmentAbout. bind looks up the version-name and about-us TextViews by
 * id in the source and assigns them to the fragment's fields, and unbind sets those fields back to
 * null.
 */
package com.brivevex.tutushop.fragment.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentAbout$$ViewBinder<T extends FragmentAbout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the quoted field name
        // is used in that error.
        view = finder.findRequiredView(source, R.id.txt_version_name, "field 'txtVersionName'");
        target.txtVersionName = finder.castView(view, R.id.txt_version_name, "field 'txtVersionName'");
        view = finder.findRequiredView(source, R.id.txt_about_us, "field 'txtAboutUs'");
        target.txtAboutUs = finder.castView(view, R.id.txt_about_us, "field 'txtAboutUs'");
    }

    @Override
    public void unbind(T target) {
        target.txtVersionName = null;
        target.txtAboutUs = null;
    }
}
