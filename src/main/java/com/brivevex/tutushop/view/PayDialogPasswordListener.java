/*
 * Forwards a fully entered password from the grid input to the PasswordDialog's inputListener and
 * ignores partial changes.
 */
package com.brivevex.tutushop.view;

import com.brivevex.tutushop.wigdet.payment.GridPasswordView;

class PayDialogPasswordListener implements GridPasswordView.PasswordChangeListener {
	final PasswordDialog dialog;

	PayDialogPasswordListener(PasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(String psd) {

	}

	@Override
	public void onMaxLength(String psd) {
		// Skipped when the dialog has no input listener set.
		if(dialog.inputListener != null){
			dialog.inputListener.inputDone(psd);
		}
	}
}
