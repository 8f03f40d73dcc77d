/*
 * Alert dialog with a title text and a single button whose tap is forwarded to a
 * ButtonClickListener. Each constructor calls initView first, since setTitle and setButtonText
 * write to the views it looks up.
 */
package com.brivevex.tutushop.wigdet;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivevex.tutushop.R;

/**
 * 弹出式单按钮对话框
 */
public class SingleButtonDialog extends BaseDialog implements View.OnClickListener {
	private TextView titleView ;
	private Button positiveButton;
	private ButtonClickListener listener ;
	
	public SingleButtonDialog(Context context) {
		super(context);
		initView();
	}
	
	public SingleButtonDialog(Context context, String title, String buttonText , ButtonClickListener listener) {
		super(context);
		initView();
		setTitle(title);
		setButtonText(buttonText);
		setOnButtonClickListener(listener);
	}

	public SingleButtonDialog(Context context, String title) {
		super(context);
		initView();
		setTitle(title);
	}
	
	/**
	 * This String overload writes to the layout's own title view, not to the window title that the
	 * Dialog overloads set.
	 */
	public void setTitle(String title){
		titleView.setText(title) ;
	}
	
	public void setButtonText(String text){
		positiveButton.setText(text) ;
	}
	private void initView(){
		setContentView(R.layout.single_button_alert_dialog_layout);
		titleView = (TextView)findViewById(R.id.title);
		positiveButton = (Button)findViewById(R.id.btnPositive);
		positiveButton.setOnClickListener(this);
	}
	
	public void setOnButtonClickListener(ButtonClickListener listener){
		this.listener = listener ;
	}

	@Override
	public void onClick(View v) {
		switch ( v.getId()){
		case R.id.btnPositive:
			// The dialog is not dismissed here; the listener must do that if needed.
			if(listener!=null){
				listener.onButtonClick();
			}
			break;
		}
	}
	
	/**
	 * 按钮点击监听器
	 */
	public interface ButtonClickListener{
		public void onButtonClick();
	}

}
