/*
 * Fills and clears the four view fields of the row holder ClientInfoViewHolder. bind finds each
 * required view by resource id inside the row's source view and stores it in the holder, casting
 * to the field's type where the field is narrower than View. unbind nulls all four fields. It is
 * used when the holder's constructor calls ButterKnife.bind on a freshly inflated row, so each row
 * layout must contain all four ids.
 */
package com.brivevex.tutushop.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentClientList$ClientInfoViewHolder$$ViewBinder<T extends com.brivevex.tutushop.fragment.FragmentClientList.ClientInfoViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_head_portrait, "field 'imgHeadPortrait'");
        target.imgHeadPortrait = finder.castView(view, R.id.img_head_portrait, "field 'imgHeadPortrait'");
        view = finder.findRequiredView(source, R.id.txt_nickname, "field 'txtNickname'");
        target.txtNickname = finder.castView(view, R.id.txt_nickname, "field 'txtNickname'");
        view = finder.findRequiredView(source, R.id.txt_register_time, "field 'txtRegisterTime'");
        target.txtRegisterTime = finder.castView(view, R.id.txt_register_time, "field 'txtRegisterTime'");
        // viewStep is declared as a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.viewStep, "field 'viewStep'");
        target.viewStep = view;
    }

    @Override
    public void unbind(T target) {
        target.imgHeadPortrait = null;
        target.txtNickname = null;
        target.txtRegisterTime = null;
        target.viewStep = null;
    }
}
