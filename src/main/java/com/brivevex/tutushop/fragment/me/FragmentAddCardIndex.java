/*
 * Runs the add-bank-card screen. Tapping the add view opens a warning dialog offering personal or
 * business cards, and CardIndexDialogListener handles the choice. showBusinessLicenseDialog asks
 * for a business license name; confirming it posts the name with a progress indicator. On success,
 * a returned String name is stored in preferences and a FragmentCreditCardAdd for card type 1 is
 * shown. That card fragment is created once and reused afterwards. Both dialogs are built on first
 * use and, together with the requester, released in onDetach.
 */
package com.brivevex.tutushop.fragment.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.request.BusinessLicenseReqObj;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.ui.FragmentBase;
import com.brivevex.tutushop.ui.FragmentCreditCardAdd;
import com.brivevex.tutushop.view.WarningDialog;
import com.brivevex.tutushop.wigdet.EditDialog;

public class FragmentAddCardIndex extends FragmentBase implements EditDialog.InputClickListener{

    /**
     * Built on first use and then reused. Its icon, texts, content and listener are overwritten on
     * every show.
     */
    private WarningDialog messageDialog;
    private EditDialog inputDialog;
    @Bind(R.id.creditCardAddView)
    RelativeLayout addCardLayout;
    /**
     * Created in onActivityCreated and nulled in onDetach. onInputFinish uses it, so it must only
     * run between those two calls.
     */
    private VolleyHttpRequester presenter;
    /**
     * Kept after the first successful license update, so later successes show this same instance
     * instead of adding another.
     */
    FragmentCreditCardAdd creditCardFragment;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_card_index, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new VolleyHttpRequester(this);
        // This must run after ButterKnife.bind in onCreateView, because that call is what sets
        // addCardLayout. The fragment's own onClick handles the tap.
        addCardLayout.setOnClickListener(this);
    }

    final void showBusinessLicenseDialog(){
        //这里需要先发送用户所填写的营业执照名称，
        showInputDialog(getString(R.string.business_license_name), getString(R.string.sure), getString(R.string.cancel), this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.creditCardAddView:
                showCreditCardDialog(R.drawable.credit_crad_add, getString(R.string.creditCardPersonal),
                        getString(R.string.creditCradBussiness), Html.fromHtml(getString(R.string.creditCradAddContent)),
                        new CardIndexDialogListener(this));
                break;
        }
    }

    private void showCreditCardDialog(@DrawableRes int icon, String positiveText, String negativeText, CharSequence content, DialogInterface.OnClickListener listener){
        // The builder runs only once. The setters below then apply the current arguments, so a
        // reused dialog never shows stale text or an old listener.
        if(messageDialog == null){
            messageDialog = new WarningDialog.WarningDialogBuilder(getContext())
                    .icon(icon)
                    .setNegativeButton(positiveText)
                    .setNegativeButton(negativeText)
                    .content(content)
                    .onClickListener(listener)
                    .cancelable(true).create();
        }
        messageDialog.setIcon(icon);
        messageDialog.setPositiveButton(positiveText);
        messageDialog.setNegativeButton(negativeText);
        messageDialog.setContent(content);
        messageDialog.setOnClickListener(listener);
        // Showing a dialog on a finishing activity can throw, so it is skipped then, and also when
        // the dialog is already visible.
        if(!messageDialog.isShowing() && !getActivity().isFinishing())
            messageDialog.show();
    }

    private void showInputDialog(String hint, String positive, String negative, EditDialog.InputClickListener listener){
        if(inputDialog == null){
            inputDialog = new EditDialog.Builder(getContext())
                    .setTextName(hint)
                    .onInputClickListener(listener)
                    .setNegativeButton(positive)
                    .setNegativeButton(negative)
                    .cancelable(true)
                    .create();
        }
        inputDialog.setTextName(hint);
        inputDialog.setPositiveButton(positive);
        inputDialog.setNegativeButton(negative);
        inputDialog.setOnInputClickListener(listener);
        if(!inputDialog.isShowing()){
            inputDialog.show();
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Each resource is released and nulled, so the dialogs are rebuilt after a later attach.
        // hideProgress clears a spinner left by a request that never answered.
        if(presenter != null){
            presenter.clear();
            presenter = null;
        }
        if(messageDialog != null){
            messageDialog.dismiss();
            messageDialog = null;
        }
        if(inputDialog != null){
            inputDialog.dismiss();
            inputDialog = null;
        }
        hideProgress();
    }

    private void refreshToolbar(){
        // Runs on resume and whenever visibility changes, but only a visible fragment rewrites the
        // toolbar title and menu.
        if(!isHidden()){
            toolbarConfig = new ToolbarConfig();
            toolbarConfig.showMenu = false;
            toolbarConfig.title = getString(R.string.title_add_bank_card);
            setToolbar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshToolbar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        refreshToolbar();
    }

    @Override
    public void onInputFinish(EditDialog dialog, String text) {
        // The dialog closes and progress is shown before posting the name. onRequestSuccess and
        // onRequestError recognise the reply by its path and hide the progress.
        dialog.dismiss();
        showProgress();
        BusinessLicenseReqObj obj = new BusinessLicenseReqObj();
        obj.setBusinessLicenseName(text);
        presenter.POST(3, "v1.0/approve/updateBusinessLicenseNameParam", obj);
    }

    @Override
    public void onInputCancel(EditDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRequestSuccess(String path, ResObj response, boolean requestTag) {
        // Both request callbacks defer to FragmentBase first, then act only on the license update
        // path.
        super.onRequestSuccess(path, response, requestTag);
        if("v1.0/approve/updateBusinessLicenseNameParam".equals(path)){
            hideProgress();
            if(VolleyHttpRequester.CODE_SUCCESS == response.getCode()){
                // The name is saved only when data is a String. For example, null data fails
                // instanceof, so nothing is stored, but the card screen below still opens.
                if(response.getData() instanceof String){
                    String licenseName = (String) response.getData();
                    PreferenceStore.sharedInstance().put("business_lincenes_name", licenseName + "");
                }
                // On the first success, the card fragment is created with type 1, linked as the
                // next fragment and added to activityPurseContainer. On later successes, card_type
                // is reset to 1 in its arguments, if it has any, and the same instance is shown.
                if(creditCardFragment == null){
                    creditCardFragment = FragmentCreditCardAdd.newInstance(1);
                    setFragmentNext(creditCardFragment);
                    addFragment(R.id.activityPurseContainer, creditCardFragment);
                }else{
                    if(creditCardFragment.getArguments() != null)
                        creditCardFragment.getArguments().putInt("card_type", 1);
                    showFragment(creditCardFragment, false);
                }
            }
        }
    }

    @Override
    public void onRequestError(String path, int errorCode, String msg) {
        super.onRequestError(path, errorCode, msg);
        if("v1.0/approve/updateBusinessLicenseNameParam".equals(path)){
            // A failure only hides the progress. The input dialog was already dismissed and is not
            // reopened here.
            hideProgress();
        }
    }
}
