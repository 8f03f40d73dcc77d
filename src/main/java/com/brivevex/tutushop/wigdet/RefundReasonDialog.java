/*
 * Dialog for typing a refund reason: a close button dismisses it, and the send button passes
 * non-empty text to a SendMessageListener. The hint given at construction is both the field's
 * placeholder and the toast shown when send is tapped with nothing typed.
 */
package com.brivevex.tutushop.wigdet;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ToastManager;

/**
 * 退款理由输入框
 */
public class RefundReasonDialog extends BaseDialog implements View.OnClickListener {
	private EditText inputView ;
	private SendMessageListener listener ;
	private String hintText ;
	public RefundReasonDialog(Context context, String hintText ,SendMessageListener listener) {
		super(context);
		// Stored before initView, which applies it as the field's hint.
		this.hintText = hintText ;
		setOnSendMessageOnClickListener(listener) ;
		initView();
	}
	
	private void initView(){
		setContentView(R.layout.dialog_input_refund_reason_layout);
		findViewById(R.id.refund_reason_close_btn).setOnClickListener(this) ;
		inputView = (EditText)findViewById(R.id.inputRefundReasonView);
		inputView.setHint(hintText);
		findViewById(R.id.sendMessageBtn).setOnClickListener(this);
	}
	
	public void setOnSendMessageOnClickListener(SendMessageListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch ( v.getId()){
			case R.id.refund_reason_close_btn:
				dismiss();
				break ;
			case R.id.sendMessageBtn:
				// Without a listener a send tap does nothing, not even the empty-text toast.
				if(listener != null){
					String text = inputView.getText().toString() ;
					if(TextUtils.isEmpty(text)){
						ToastManager.getInstance().makeToast(getContext(), hintText);
						return;
					}
					// The dialog is not dismissed after sending; the listener receives it so it
					// can do that.
					listener.onSendMessageOnClick(this, text);
				}
				break ;
		}
	}
	
	public interface SendMessageListener{
		/**
		 * 
		 * @param dialog 
		 * @param text 输入的文字
		 */
		public void onSendMessageOnClick(Dialog dialog, String text);
	}

}
