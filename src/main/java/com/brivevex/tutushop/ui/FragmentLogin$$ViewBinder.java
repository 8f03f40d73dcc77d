/*
 * Binds FragmentLogin's six annotated view fields and clears them again. bind looks up each view
 * by id in source with findRequiredView, casts it to the field's type with castView, and assigns
 * it to the target; the field description is passed along for error messages. unbind sets the same
 * fields to null. FragmentLogin calls ButterKnife.bind in onCreateView and depends on these fields
 * being set before setupViews runs.
 */
package com.brivevex.tutushop.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivevex.tutushop.R;

public class FragmentLogin$$ViewBinder<T extends FragmentLogin>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mobileInputView = (EditText)finder.castView(
                (View)finder.findRequiredView(
                        source, R.id.mobileInputView, "field 'mobileInputView'"),
                R.id.mobileInputView, "field 'mobileInputView'"
        );
        target.passwordInputView = (EditText)finder.castView(
                (View)finder.findRequiredView(
                        source, R.id.passwordInputView, "field 'passwordInputView'"),
                R.id.passwordInputView, "field 'passwordInputView'"
        );
        target.nextStepBtn = (Button)finder.castView(
                (View)finder.findRequiredView(
                        source, R.id.nextStepBtn, "field 'nextStepBtn'"),
                R.id.nextStepBtn, "field 'nextStepBtn'"
        );
        target.findPwdView = (TextView)finder.castView(
                (View)finder.findRequiredView(
                        source, R.id.findPwdView, "field 'findPwdView'"),
                R.id.findPwdView, "field 'findPwdView'"
        );
        // The field registPwdView is bound to the view id registPwd, so the names differ.
        target.registPwdView = (TextView)finder.castView(
                (View)finder.findRequiredView(
                        source, R.id.registPwd, "field 'registPwdView'"),
                R.id.registPwd, "field 'registPwdView'"
        );
        // Bound as a ViewStub; FragmentLogin inflates it in setupViews right after binding.
        target.ipSelectorViewStub = (ViewStub)finder.castView(
                (View)finder.findRequiredView(
                        source, R.id.view_stub_ip_selector, "field 'ipSelectorViewStub'"),
                R.id.view_stub_ip_selector, "field 'ipSelectorViewStub'"
        );
    }

    /**
     * Nulls every field set in bind so the fragment keeps no references to the old view tree.
     */
    @Override public void unbind(final T target) {
        target.mobileInputView = null;
        target.passwordInputView = null;
        target.nextStepBtn = null;
        target.findPwdView = null;
        target.registPwdView = null;
        target.ipSelectorViewStub = null;
    }
}
