/*
 * Abstract front for showing and dismissing the app's standard dialogs from a Context; newInstance
 * is the only factory here and always returns a DialogManagerImpl bound to that context.
 */
package com.brivevex.tutushop.view;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.AdapterView;

import java.util.ArrayList;

public abstract class DialogManager {
	
	public static DialogManager newInstance(Context context) {
		return new DialogManagerImpl(context);
	}
	
	public abstract void showAlertDialog(String info);
	public abstract void showConfirmDialog(String negativeText, String positiveText, String content, DialogInterface.OnClickListener clickListener);
	/**
	 * Same as the four-argument form, with a title shown above the content.
	 */
	public abstract void showConfirmDialog(String negativeText, String positiveText, String title, String content, DialogInterface.OnClickListener clickListener);
	public abstract void showWarningDialog(String info);
	public abstract void showLoadingDialog(String title);
    public abstract void showListDialog(String title, ArrayList<String> items, AdapterView.OnItemClickListener clickListener);
	public abstract void dismissDialog();
}
