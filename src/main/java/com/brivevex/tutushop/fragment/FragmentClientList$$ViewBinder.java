/*
 * Fills and clears the three view fields of FragmentClientList. bind looks up each required view
 * by its resource id in the source, casts it to the field's type and stores it in the target,
 * passing the quoted field name to the finder with each id. unbind sets the same three fields back
 * to null, so the fragment holds no views after unbinding. The field names and ids here must stay
 * in step with the @Bind annotations on the fragment.
 */
package com.brivevex.tutushop.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentClientList$$ViewBinder<T extends com.brivevex.tutushop.fragment.FragmentClientList> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_client, "field 'mClientListView'");
        target.mClientListView = finder.castView(view, R.id.list_client, "field 'mClientListView'");
        view = finder.findRequiredView(source, R.id.img_come_back, "field 'imgComeBack'");
        target.imgComeBack = finder.castView(view, R.id.img_come_back, "field 'imgComeBack'");
        view = finder.findRequiredView(source, R.id.txt_client_number, "field 'txtClientNumber'");
        target.txtClientNumber = finder.castView(view, R.id.txt_client_number, "field 'txtClientNumber'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field releases the views once the fragment's view is gone.
        target.mClientListView = null;
        target.imgComeBack = null;
        target.txtClientNumber = null;
    }
}
