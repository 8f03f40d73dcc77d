/*
 * Confirmation dialog with an icon, a message and up to two buttons. It can be set up through its
 * own setters or through WarningDialogBuilder, which writes to the same views in create. A button
 * with empty text is hidden, so leaving one text empty gives a one-button dialog. Button clicks go
 * through DialogButtonClickListener to a single DialogInterface listener that learns which button
 * was pressed.
 */
package com.brivevex.tutushop.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.wigdet.BaseDialog;

public class WarningDialog extends BaseDialog {

	private Button positiveButton;
	private Button negativeButton;
	private TextView contentView;
	private ImageView iconView;

	/**
	 * Views are looked up once here, and every setter and the builder write straight into these
	 * fields.
	 */
	public WarningDialog(Context context) {
		super(context);
		setContentView(R.layout.layout_warning_dialog);
		iconView = (ImageView) findViewById(R.id.img_warning);
		contentView = (TextView) findViewById(R.id.txt_content);
		positiveButton = (Button) findViewById(R.id.btn_positive);
		negativeButton = (Button) findViewById(R.id.btn_negative);
	}

	public void setContext() {

	}

	public void setOnClickListener(DialogInterface.OnClickListener listener){
		// One shared handler serves both buttons and tells them apart by view id; calling this
		// again replaces the earlier listener on both.
		DialogButtonClickListener clickListener = new DialogButtonClickListener(this, listener);
		positiveButton.setOnClickListener(clickListener);
		negativeButton.setOnClickListener(clickListener);
	}

	public void setIcon(int iconResId){
		// Zero or negative ids are ignored and leave the layout's own icon; the image is applied
		// as the background, not the source.
		if(iconResId > 0){
			iconView.setBackgroundResource(iconResId);
		}
	}

	public void setPositiveButton(String content){
		positiveButton.setText(content);
		// Empty or null text hides the button with GONE, which also removes it from the layout.
		if(!TextUtils.isEmpty(content)){
			positiveButton.setVisibility(View.VISIBLE);
		}else{
			positiveButton.setVisibility(View.GONE);
		}
	}

	public void setNegativeButton(String content){
		negativeButton.setText(content);
		if(!TextUtils.isEmpty(content)){
			negativeButton.setVisibility(View.VISIBLE);
		}else{
			negativeButton.setVisibility(View.GONE);
		}
	}

	public void setContent(CharSequence content){
		contentView.setText(content);
	}

	public static class WarningDialogBuilder {
		private Context context;
		private String positiveText;
		private String negativeText;
		private CharSequence content;
		private DialogInterface.OnClickListener clickListener;
		/**
		 * Stays 0 unless icon is called, and 0 keeps the layout's icon.
		 */
		private int iconRes;
		private boolean cancelable = true;

		public WarningDialogBuilder(Context context) {
			this.context = context;
		}

		public WarningDialogBuilder setPositiveButton(String text) {
			this.positiveText = text;
			return this;
		}

		public WarningDialogBuilder setNegativeButton(String text) {
			this.negativeText = text;
			return this;
		}

		public WarningDialogBuilder icon(int iconRes) {
			this.iconRes = iconRes;
			return this;
		}

		public WarningDialogBuilder content(CharSequence content) {
			this.content = content;
			return this;
		}

		public WarningDialogBuilder cancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public WarningDialogBuilder onClickListener(DialogInterface.OnClickListener listener) {
			this.clickListener = listener;
			return this;
		}

		public WarningDialog create() {
			WarningDialog dialog = new WarningDialog(context);
			// Same rule as setPositiveButton: empty text hides the button.
			if (!TextUtils.isEmpty(positiveText)) {
				dialog.positiveButton.setText(positiveText);
				dialog.positiveButton.setVisibility(View.VISIBLE);
			} else {
				dialog.positiveButton.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(negativeText)) {
				dialog.negativeButton.setText(negativeText);
				dialog.negativeButton.setVisibility(View.VISIBLE);
			} else {
				dialog.negativeButton.setVisibility(View.GONE);
			}
			// Empty content keeps whatever text the layout defines.
			if(!TextUtils.isEmpty(content)){
				dialog.contentView.setText(content);
			}
			if(clickListener != null){
				dialog.setOnClickListener(clickListener);
			}
			if(iconRes > 0){
				dialog.iconView.setBackgroundResource(iconRes);
			}
			// One flag controls both outside-touch and back-key cancellation, and it defaults to
			// cancelable.
			dialog.setCanceledOnTouchOutside(cancelable);
			dialog.setCancelable(cancelable);
			return dialog;
		}
	}

}
