/*
 * Keeps at most one live instance of each dialog kind for one context. The alert, loading and list
 * dialogs are built on first use and reused, while the confirm dialog is rebuilt on every call.
 * When the context is an ActivityBaseCompat, the manager registers as its lifecycle delegate, so
 * the activity's destroy callback dismisses whatever is still showing. With any other context,
 * callers must call dismissDialog themselves.
 */
package com.brivevex.tutushop.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.AdapterView;

import com.brivevex.tutushop.activity.ActivityBaseCompat;
import com.brivevex.tutushop.activity.delegate.ActivityLifecycleListener;
import com.brivevex.tutushop.wigdet.LoadingDialog;

import java.util.ArrayList;

public class DialogManagerImpl extends DialogManager implements ActivityLifecycleListener {

    private Context context;
    private GreenDialog alertDialog;
    private GreenDialog confirmDialog;
    private LoadingDialog loadingDialog;
    private ListDialog listDialog;

    public DialogManagerImpl(Context context) {
        this.context = context;
        // Registration happens only here, so the manager must be created with the activity itself
        // for the destroy hook to fire.
        if (this.context instanceof ActivityBaseCompat) {
            ((ActivityBaseCompat) this.context).addDelegate(this);
        }
    }

    @Override
    public void showAlertDialog(String info) {
        // Built once and reused; the setContent below is what updates the text on later calls.
        if(alertDialog == null) {
            GreenDialog.Builder builder = new GreenDialog.Builder(context)
                    .cancelable(true)
                    .setContent(info);
            alertDialog = builder.create();
        }
        alertDialog.setContent(info);
        if(!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    @Override
    public void showConfirmDialog(String negativeText, String positiveText, String content, DialogInterface.OnClickListener clickListener) {
        // GreenDialog shows no title for a null one.
        showConfirmDialog(negativeText, positiveText, null, content, clickListener);
    }

    @Override
    public void showConfirmDialog(String negativeText, String positiveText, String title, String content, DialogInterface.OnClickListener clickListener) {
        // Buttons, listener and title come from the current call. confirmDialog is rebuilt on
        // every call.
        if(confirmDialog != null && confirmDialog.isShowing()) {
            // The old dialog is closed before the field is overwritten; otherwise it would stay on
            // screen with no reference left to dismiss it.
            confirmDialog.dismiss();
        }
        GreenDialog.Builder builder = new GreenDialog.Builder(context)
                .cancelable(false)
                .setPositiveButton(positiveText)
                .setNegativeButton(negativeText)
                .onClickListener(clickListener)
                .setTitle(title);
        confirmDialog = builder.create();
        confirmDialog.setContent(content);

        if(!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    @Override
    public void showWarningDialog(String info) {

    }

    @Override
    public void showLoadingDialog(String title) {
        // Reused across calls, so repeated calls only update the title of the one loading dialog.
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.setTitle(title);
        if(!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void showListDialog(String title, ArrayList<String> items, AdapterView.OnItemClickListener clickListener) {
        // Built only on the first call: title, items and listener passed later are not applied to
        // the existing dialog.
        if(listDialog == null) {
            listDialog = new ListDialog.ListDialogBuilder(context)
                    .cancelable(true)
                    .onClickListener(clickListener)
                    .setTitle(title).create(items);
        }
        if(!listDialog.isShowing()) {
            listDialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        // Each field is null until its dialog is first shown, hence the null checks; instances are
        // kept for reuse after dismissal.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (listDialog != null && listDialog.isShowing()) {
            listDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onActivityDestroy() {
        // Closes every showing dialog before the activity goes away.
        dismissDialog();
    }
}
