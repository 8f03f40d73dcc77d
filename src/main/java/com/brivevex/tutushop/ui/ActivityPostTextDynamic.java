/*
 * Posts a text-only entry. onResume installs a styled publish item in the toolbar, and both its
 * click and its menu event call initUpdateHandler. That method rejects empty text, shows the
 * sending dialog and sends the text through ApiClient with this activity as listener.
 * onNetworkResponse closes the dialog, then either leaves the page after a success toast or shows
 * the error message for the returned code.
 */
package com.brivevex.tutushop.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.EditText;
import android.widget.TextView;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.wigdet.LoadingDialog;

/**
 * 发文字动态页面
 */
public class ActivityPostTextDynamic extends ActivityBase implements
		ApiClient.NetworkResponseListener {

	private EditText contentEdit;

	private LoadingDialog sendingDialog;

	/**
	 * Holds this activity itself, set in setView and used for toasts and the dialog.
	 */
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.fragment_post_text_dynamic);
		setView();
	}

	public void setView() {
		context = this;
		contentEdit = (EditText) findViewById(R.id.etDynamic);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clearing first keeps each resume from adding the menu a second time.
		toolbar.getMenu().clear();
		toolbar.inflateMenu(R.menu.menu_fragment_friends_dynamic);
		// One listener object serves as both the click handler and the menu-item handler, and both
		// paths end in initUpdateHandler.
		TextView textView = setOnMenuItemLongClickedListener(
				R.id.postDynamic, TextView.class, null,
				new SetMenuItemClickListener());
		textView.setOnTouchListener(new SetOnTouchListener());
		textView.setText("发布");
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(16);
		textView.setTextColor(getResources().getColor(R.color.white));

		// The dialog is created on the first resume only, and its title is set again on every
		// resume.
		if (sendingDialog == null) {
			sendingDialog = new LoadingDialog(context);
		}
		sendingDialog.setTitle(getString(R.string.sending));
	}

	final class SetOnTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Half alpha while pressed as touch feedback; returning false lets the click still be
			// delivered.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				view.setAlpha(0.5f);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				view.setAlpha(1.0f);
			}
			return false;
		}
	}

	final class SetMenuItemClickListener implements Toolbar.OnMenuItemClickListener, View.OnClickListener {
		@Override
		public void onClick(View view) {
			initUpdateHandler();
		}

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			switch (item.getItemId()) {
			case R.id.postDynamic:
				initUpdateHandler();
				break;

			}
			return false;
		}
	}

	final void initUpdateHandler() {
		// 获取TextView上的文字
		String textContent = contentEdit.getText().toString();

		if (StringUtils.isEmpty(textContent)) {
			ToastManager.getInstance().makeToast(context,
					getString(R.string.please_input_content));
			return;
		}
		sendingDialog.show();

		// No image keys are sent, since this page posts text only.
		ApiClient.getHttpUtils().uploadDynamic(textContent, null, 0, 1, this);
	}

	@Override
	public void onNetworkResponse(int requestType, NetworkResponse response) {
		sendingDialog.dismiss();
		// Code 0 means success; any other code looks up its message in Constants.ERROR_MESSAGES.
		if (response.getCode() == 0) {
			ToastManager.getInstance().makeToast(context,
					getString(R.string.toast_distribute_success));
			onBackPressed();
		} else {
			ToastManager.getInstance().makeToast(context,
					Constants.ERROR_MESSAGES.get(response.getCode()));
		}
	}
}
