/*
 * Routes clicks on a WarningDialog's two buttons to one DialogInterface.OnClickListener, passing
 * the dialog and which button was pressed.
 */
package com.brivevex.tutushop.view;

import android.content.DialogInterface;
import android.view.View;

import com.brivevex.tutushop.R;

class DialogButtonClickListener implements View.OnClickListener{
	final WarningDialog dialog;
	final DialogInterface.OnClickListener listener;

	DialogButtonClickListener(WarningDialog dialog, DialogInterface.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Views with any other id fall through with no call, and a null listener makes both
		// buttons do nothing.
		switch (v.getId()) {
			case R.id.btn_positive:
				if (listener != null) {
					listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
				break;
			case R.id.btn_negative:
				if (listener != null) {
					listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
				}
				break;
		}
	}
}
