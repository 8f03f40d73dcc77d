/*
 * Collects a discount coupon's settings from form rows, checks them in a fixed order, then submits
 * them with the remark texts through ApiClient and returns the created coupon to the caller.
 * onCreate binds the views and adds the first remark row; the add-remark button grows the remarks
 * container through addRemark, which refuses a new row while an earlier one is empty or too short.
 * ensureContentView reads the start and end instants from the package-visible startTime and
 * endTime fields, not from the row text. onNetworkResponse handles the reply tagged with identity
 * 1 and re-enables the toolbar menu that submission disabled.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.ui.ActivityBase;
import com.brivevex.tutushop.ui.customeview.EditItemView;
import com.brivevex.tutushop.ui.customeview.EditTextView;

import java.io.Serializable;

/**
 * 创建打折优惠券
 */
public class ActivityCreateDiscountCoupon extends ActivityBase {

	/**
	 * Form rows read by ensureContentView through getEidtItemContent1.
	 */
	private EditItemView couponNameView, couponNumView, personGetNumView,
			minConsumeView, cutPriceView;

	/**
	 * The text of these rows is only checked for emptiness; comparisons use startTime and endTime
	 * instead.
	 */
	EditItemView startTimeView, endTimeView;

	/**
	 * Epoch milliseconds compared with System.currentTimeMillis(); an unset start stays 0, so it
	 * fails the must-be-after-now check.
	 */
	long startTime, endTime;

	private LinearLayout remarksContainer;

	/**
	 * 1-based number of the remark row being requested: onClick increments it before calling
	 * addRemark, and addRemark decrements it again when an existing row is empty or too short.
	 */
	private int remarkCount = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be in place before initUpdateHandler looks up views by id.
		addContentView(R.layout.activity_create_discount_coupon);
		initUpdateHandler();
	}

	private void initUpdateHandler() {

		couponNameView = (EditItemView) findViewById(R.id.editItemCouponName);
		couponNumView = (EditItemView) findViewById(R.id.editItemCouponNum);
		personGetNumView = (EditItemView) findViewById(R.id.editItemPersonGetNum);
		minConsumeView = (EditItemView) findViewById(R.id.editItemViewMinConsume);
		cutPriceView = (EditItemView) findViewById(R.id.editItemViewCutPrice);
		startTimeView = (EditItemView) findViewById(R.id.editItemStartTime);
		endTimeView = (EditItemView) findViewById(R.id.editItemEndTime);

		remarksContainer = (LinearLayout) findViewById(R.id.remarks_container);

		findViewById(R.id.btnAddRemark).setOnClickListener(this);

		// The container is empty at this point, so no checks run and row 1 is added with its
		// numbered hint.
		addRemark(remarkCount);

		startTimeView
				.setOnEidtItemContentClickListener(new DiscountStartTimeClickListener(
						this));

		endTimeView
				.setOnEidtItemContentClickListener(new DiscountEndTimeClickListener(
						this));
	}

	private void addRemark(int remarkCount) {

		// With a limit of 3, request number 4 only shows "最多创建3条备注" and adds nothing.
		if (remarkCount <= getResources().getInteger(R.integer.remark_max_num)) {

			int count = remarksContainer.getChildCount();

			// Checks the existing rows in order; the first empty or too-short row stops the add.
			for (int i = 0; i < count; i++) {

				EditTextView remarkItem = (EditTextView) remarksContainer
						.getChildAt(i);

				String content = remarkItem.getEditTextViewContent();

				if (StringUtils.isEmpty(content)) {

					String hint = remarkItem.getEditTextViewContentHint();

					ToastManager.getInstance().makeToast(
							this.activityContext,
							StringUtils.isEmpty(hint) ? "请先输入第" + (i + 1)
									+ "条备注" : hint);

					// Undoes the increment from onClick so the next hint number matches the row
					// count.
					this.remarkCount--;

					return;
				} else {
					if (!StringUtils.isEmpty(content)
							&& content.length() < getResources().getInteger(
									R.integer.words_min_size_coupon_note)) {

						ToastManager.getInstance().makeToast(
								activityContext,
								"备注最少"+getResources().getInteger(R.integer.words_min_size_coupon_note)
										+ "个字");

						this.remarkCount--;
						return;
					}
				}

			}

			EditTextView tvRemark = (EditTextView) LayoutInflater.from(
					this.activityContext).inflate(R.layout.remark_item_layout,
					null);

			// Uses the same resource value that the hint quotes as the character limit.
			tvRemark.setEditTextViewTextSize(getResources().getInteger(
					R.integer.words_max_size_coupon_note));
			tvRemark.setEditTextViewContentHint(getString(R.string.please_input_remark)
					+ remarkCount
					+ "("
					+ getResources().getInteger(
							R.integer.words_max_size_coupon_note) + "以内)");
			// Rows are appended in order, which is the order getRemarkContents returns them in.
			remarksContainer.addView(tvRemark);

		} else {
			ToastManager.getInstance().makeToast(
					this.activityContext,
					"最多创建"
							+ getResources().getInteger(R.integer.remark_max_num)
							+ "条备注");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		this.setToolbarMiddleTitle(getString(R.string.createDiscountCoupon));
		setToolBarRightMenu(true, "完成", new DiscountMenuClickListener(this));
		// 21 equals Gravity.RIGHT (5) | Gravity.CENTER_VERTICAL (16).
		this.toolbarRightMenu.setGravity(21);
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);

		switch (v.getId()) {
		case R.id.btnAddRemark:
			remarkCount++;
			addRemark(remarkCount);
			break;

		}
	}

	/**
	 * Checks run in order: minimum spend, discount, count, per-person count, start, end, interval,
	 * remarks. The first failure shows one toast and nothing is sent.
	 */
	final void ensureContentView() {

		String cname, cnum, cperNum, cstime, cendTime, cprice, cmimConsume;

		cname = this.couponNameView.getEidtItemContent1();

		cnum = this.couponNumView.getEidtItemContent1();

		cperNum = this.personGetNumView.getEidtItemContent1();

		cstime = this.startTimeView.getEidtItemContent1();

		cendTime = this.endTimeView.getEidtItemContent1();

		cmimConsume = this.minConsumeView.getEidtItemContent1();

		cprice = this.cutPriceView.getEidtItemContent1();

		String[] remarks = getRemarkContents();

		// Captured once, so every time check in this call uses the same instant.
		long current = System.currentTimeMillis();

		if (StringUtils.isEmpty(cmimConsume)) {

			ToastManager.getInstance().makeToast(activityContext,
					"请输入消费满选项的金额");

		} else if (Double.parseDouble(cmimConsume) < 1) {

			ToastManager.getInstance().makeToast(activityContext,
					"消费满的金额要不能小于1");
		} else if (Double.parseDouble(cmimConsume) > getResources().getInteger(
				R.integer.words_max_size_coupon_consume_num)) {

			ToastManager
					.getInstance()
					.makeToast(
							activityContext,
							"消费满的金额要不能大于"
									+ getResources()
											.getInteger(
													R.integer.words_max_size_coupon_consume_num));

		} else if (StringUtils.isEmpty(cprice)) {

			ToastManager.getInstance().makeToast(activityContext, "请输入折扣");

		} else if (Double.parseDouble(cprice) <= 0
				|| Double.parseDouble(cprice) >= 10) {

			ToastManager.getInstance().makeToast(activityContext, "折扣应大于0小于10");

		} else if (StringUtils.isEmpty(cnum)) {

			ToastManager.getInstance().makeToast(activityContext,
					getString(R.string.toast_coupon_num_can_not_empty));

		} else if (Integer.parseInt(cnum) < getResources().getInteger(
				R.integer.words_min_size_coupon_num)) {

			ToastManager.getInstance().makeToast(
					activityContext,
					getString(R.string.toast_coupon_min_num)
							+ getResources().getInteger(
									R.integer.words_min_size_coupon_num) + "张");
		} else if (Integer.parseInt(cnum) > getResources().getInteger(
				R.integer.words_max_size_coupon_num)) {

			ToastManager.getInstance().makeToast(
					activityContext,
					getString(R.string.toast_coupon_max_num)
							+ getResources().getInteger(
									R.integer.words_max_size_coupon_num) + "张");
		} else if (StringUtils.isEmpty(cperNum)) {

			ToastManager.getInstance().makeToast(activityContext,
					getString(R.string.toast_coupon_please_input_personal_num));
		} else if (Integer.parseInt(cperNum) == 0) {

			ToastManager.getInstance().makeToast(activityContext,
					getString(R.string.toast_coupon_personal_num_can_not_empty));
		} else if (Integer.parseInt(cperNum) > Integer.parseInt(cnum)) {

			ToastManager.getInstance().makeToast(activityContext,
					getString(R.string.toast_coupon_personal_num_can_not_bigger_than_all_number));
		} else if (StringUtils.isEmpty(cstime)) {

			ToastManager.getInstance().makeToast(activityContext,
					getString(R.string.toast_please_input_start_time));

		} else if (current >= this.startTime) {
			ToastManager.getInstance().makeToast(activityContext,
					getString(R.string.toast_start_time_can_not_less_than_current_time));
		} else if (StringUtils.isEmpty(cendTime)) {

			ToastManager.getInstance().makeToast(activityContext,
					getString(R.string.toast_please_input_end_time));
		} else if (this.startTime >= this.endTime) {

			ToastManager.getInstance().makeToast(activityContext,
					getString(R.string.toast_end_time_can_not_less_than_start_time));
		} else if (this.endTime - this.startTime < 30 * 60 * 1000) {

			ToastManager.getInstance().makeToast(activityContext, "时间间隔要大于30分钟");

		} else {

			// Unlike addRemark, empty remark rows are allowed here; only non-empty rows shorter
			// than the minimum block the submit.
			boolean flag = true;
			for (String wc : getRemarkContents()) {
				if (!StringUtils.isEmpty(wc)
						&& wc.length() < getResources().getInteger(
								R.integer.words_min_size_coupon_note)) {
					ToastManager.getInstance().makeToast(
							activityContext,
							"备注最少"
									+ getResources().getInteger(
											R.integer.words_min_size_coupon_note)
									+ "个字");

					flag = false;

					break;
				}
			}

			if (!flag) {
				return;
			}

			// The dialog and the disabled menu stay until onNetworkResponse dismisses and
			// re-enables them.
			showLoadingDialog();
			this.toolbarRightMenu.setEnabled(false);

			// Identity 1 is matched by case 1 in onNetworkResponse. Remarks are read again here,
			// so the texts sent are the current ones, empty rows included.
			ApiClient.getHttpUtils().createOrUpdateDiscountCoupon(0,
					" ",
					cmimConsume,// 消费满的金额
					cprice,// 折扣
					cnum,// 优惠券数量
					cperNum, // 每人领取数
					this.startTime, // 开始时间
					this.endTime, // 结束时间
					getRemarkContents(),// 备注
					1,
					this);

		}

	}

	/**
	 * Builds one string per row in container order; an empty container gives an empty array.
	 */
	private String[] getRemarkContents() {
		String[] remarks = new String[remarksContainer.getChildCount()];
		for (int i = 0; i < remarksContainer.getChildCount(); i++) {
			EditTextView item = (EditTextView) remarksContainer.getChildAt(i);
			remarks[i] = item.getEditTextViewContent();
		}
		return remarks;
	}

	@Override
	public void onNetworkResponse(int identity, NetworkResponse response) {
		super.onNetworkResponse(identity, response);

		final int code = response.getCode();

		// Dismissed before branching, so every reply closes the dialog.
		dissmissLoadingDialog();
		// Code 0 is treated as success; any other code shows its message from
		// Constants.errorMessages.
		if (code == 0) {

			switch (identity) {
			case 1:
				if (code == 0) { // 创建成功！

					// Returns the parsed Coupon to the calling activity as a Serializable extra
					// under couponTag.
					this.setResult(RESULT_OK,
							new Intent().putExtra(couponTag,
									(Serializable) response.getObject(Coupon.class)));

					this.finish();

				} else { // 创建失败

					ToastManager.getInstance().makeText(this.activityContext,
							Constants.errorMessages.get(code),
							Toast.LENGTH_LONG);
				}

				break;

			}

		} else {
			ToastManager.getInstance().makeToast(this.activityContext,
					Constants.errorMessages.get(code));
		}
		// Runs for every reply, so the menu is re-enabled after either success or error.
		this.toolbarRightMenu.setEnabled(true);
	}
}
