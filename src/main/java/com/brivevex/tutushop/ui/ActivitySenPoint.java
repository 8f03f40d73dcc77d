/*
 * Lets a user give points to another user identified by phone number. onCreate binds the views
 * with ButterKnife, onClick checks both inputs, and checkPayPassword posts a request whose reply
 * goes to a PayPwdCheckCallback that carries the phone and amount. showPayDialog shows a password
 * dialog for the amount, with a DonateInputListener that carries the same values. The dialog is
 * created once and then reused.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.request.ReqObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.wigdet.WithdrawPwdDialog;

/**
 * 积分转赠
 */

public class ActivitySenPoint extends ActivityBase {
	@Bind(R.id.img_back)
	ImageView imgBack;
	@Bind(R.id.et_user_phone)
	EditText etUserPhone;

	@Bind(R.id.et_point)
	EditText etPoint;
	@Bind(R.id.btn_topay)
	Button btnTopay;
	WithdrawPwdDialog payDialog;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_point);
		// Binding needs the views to exist, so it runs after setContentView.
		ButterKnife.bind(this);

	}



	@Override
	@OnClick({ R.id.img_back, R.id.btn_topay })
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.img_back) {
			finish();
		} else if (id == R.id.btn_topay) {
			// The input is trimmed first, so a phone field holding only spaces counts as empty,
			// raises the toast and stops before any request.
			if (TextUtils.isEmpty(etUserPhone.getText().toString().trim())) {
				ToastManager.getInstance().showToast(this, "请输入赠送用户手机号码");
				return;
			}
			if (TextUtils.isEmpty(etPoint.getText().toString().trim())) {
				ToastManager.getInstance().showToast(this, "请输入赠送用户积分数量");
				return;
			}
			// Passes the trimmed values, so the request and the later dialog never see surrounding
			// spaces.
			checkPayPassword(etUserPhone.getText().toString().trim(), etPoint.getText().toString().trim());
		}
	}

	/**
	 * 显示支付积分对话框
	 *
	 * @param userPhone
	 * @param point
	 */
	final void showPayDialog(String userPhone, String point) {
		// The dialog is reused, but its listener is replaced on each call, so it always carries
		// the latest phone and amount.
		if (payDialog == null) {
			payDialog = new WithdrawPwdDialog(activityContext);
		}
		payDialog.setOperateText("支付");
		// An amount of "100" is shown as "100积分".
		payDialog.setAmount(point + "积分");
		payDialog.setOnInputListener(new DonateInputListener(this, userPhone, point));
		payDialog.show();
	}



	private void checkPayPassword(String userPhone, String point) {
		// The loading dialog is shown before the request goes out. The request object carries no
		// fields of its own.
		showLoadingDialog();
		ReqObj req = new ReqObj();
		VolleyHttpRequester httpRequester = new VolleyHttpRequester(new PayPwdCheckCallback(this, userPhone, point));
		httpRequester.POST("v1.0/userwallet/checkExistPayPwd", req);
	}

}
