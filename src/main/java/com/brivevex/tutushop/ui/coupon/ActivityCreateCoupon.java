/*
 * Collects the fields of a new coupon, checks them, and sends a create request to the server.
 * Setup binds the form views and adds a first remark row. The add-remark button adds further rows
 * through addRemark, which refuses a new row until the earlier ones are filled in.
 * ensureContentView checks every field in a fixed order and calls ApiClient only if all of them
 * pass. onNetworkResponse then returns the created Coupon to the caller, or shows the error
 * message. The toolbar's right menu is disabled while a request is open and enabled again when the
 * response arrives.
 */
package com.brivevex.tutushop.ui.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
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
 * <ul>
 * <li>desc:create new coupon
 */
public class ActivityCreateCoupon extends ActivityBase {
	// view 控件
	private EditItemView couponNameItem;
	private EditItemView priceItem;
	private EditItemView couponNumItem;
	private EditItemView personGetNumItem;
	private EditItemView minConsumeItem;
	EditItemView startTimeItem;
	EditItemView endTimeItem;
	EditItemView cutPriceItem;
	private EditItemView percentItem;
	/** 用来盛放多条备注文本 */
	private LinearLayout remarksContainer;
	/** 备注条目 **/
	private int remarkCount = 1;
	/** 上下文 **/
	Context context;
	/** 开始时间 **/
	long startTimeMillis;
	/** 结束时间 **/
	long endTimeMillis;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.fragment_create_coupon);
		context = this;
		// Must run after addContentView, because it looks up views in that layout. It must also
		// run after context is set, because addRemark uses context to inflate rows and show
		// toasts.
		initUpdateHandler();
	}

	/**
	 * @方法描述:初始化控件
	 */
	private void initUpdateHandler() {
		couponNameItem = (EditItemView) findViewById(R.id.editItemCouponName);
		priceItem = (EditItemView) findViewById(R.id.editItemCouponPrice);
		couponNumItem = (EditItemView) findViewById(R.id.editItemCouponNum);
		personGetNumItem = (EditItemView) findViewById(R.id.editItemPersonGetNum);
		minConsumeItem = (EditItemView) findViewById(R.id.editItemViewMinConsume);
		cutPriceItem = (EditItemView) findViewById(R.id.editItemViewCutPrice);
		// The CouponNameWatcher is attached to the inner edit text of the price item.
		priceItem.getEidtItemContent().addTextChangedListener(
				new CouponNameWatcher(this));
		percentItem = (EditItemView) findViewById(R.id.editItemViewPersent);
		startTimeItem = (EditItemView) findViewById(R.id.editItemStartTime);
		endTimeItem = (EditItemView) findViewById(R.id.editItemEndTime);
		remarksContainer = (LinearLayout) findViewById(R.id.remarks_container);
		findViewById(R.id.btnAddRemark).setOnClickListener(this);
		// Adds row 1 while the container is still empty, so the per-row checks in addRemark are
		// skipped for it.
		addRemark(remarkCount);
		// ensureContentView compares startTimeMillis and endTimeMillis. No method here assigns
		// them, so they stay 0 unless something else sets them.
		startTimeItem
				.setOnEidtItemContentClickListener(new StartTimeClickListener(
						this));
		endTimeItem
				.setOnEidtItemContentClickListener(new EndTimeClickListener(
						this));
	}

	/**
	 * @param remarksNum
	 *            备注序号
	 * @方法描述:添加备注文本框
	 */
	private void addRemark(int remarksNum) {
		// A row is added only when its number is within remark_max_num and every existing row
		// holds at least words_min_size_coupon_note characters. For example, with a maximum of 3
		// and two filled rows, asking for row 3 succeeds and asking for row 4 shows the limit
		// toast.
		int remarkMaxCount = getResources().getInteger(R.integer.remark_max_num);
		if (remarksNum <= remarkMaxCount) {
			int remarksContainerChildCount = remarksContainer.getChildCount();
			if (remarksContainerChildCount > 0) {
				for (int i = 0; i < remarksContainerChildCount; i++) {
					EditTextView editTextView = (EditTextView) remarksContainer
							.getChildAt(i);
					String editTextViewContent = editTextView
							.getEditTextViewContent();
					if (StringUtils.isEmpty(editTextViewContent)) {
						String editTextViewContentHint = editTextView
								.getEditTextViewContentHint();
						// An empty row shows its own hint as the toast text. When it has no hint,
						// a numbered prompt for that row is shown instead.
						ToastManager.getInstance().makeToast(
								context,
								StringUtils.isEmpty(editTextViewContentHint) ? "请先输入第"
										+ (i + 1) + "条备注"
										: editTextViewContentHint);
						// Undoes the increment that onClick made before calling, so the next click
						// asks for the same row number again.
						remarkCount--;
						return;
					}

					if (!StringUtils.isEmpty(editTextViewContent)) {
						int couponNoteMinSize = getResources().getInteger(
								R.integer.words_min_size_coupon_note);
						if (editTextViewContent.length() < couponNoteMinSize) {
							ToastManager.getInstance().makeToast(context,
									"备注最少" + couponNoteMinSize + "个字");
							remarkCount--;
							return;
						}
					}
				}

			}

			// Inflated without a parent and then added at the end, so getRemarkContents reads the
			// rows in display order.
			EditTextView editTextView = (EditTextView) LayoutInflater.from(
					context).inflate(R.layout.remark_item_layout, null);
			editTextView
					.setEditTextViewTextSize(getResources().getInteger(
							R.integer.words_max_size_coupon_note));
			// The hint joins please_input_remark, the row number and the length limit in brackets.
			// For row 2 with a limit of 50, it ends in "2(50以内)". This hint is also what the
			// empty-row toast shows.
			editTextView.setEditTextViewContentHint(getString(R.string.please_input_remark)
					+ remarksNum
					+ "(" + getResources().getInteger(R.integer.words_max_size_coupon_note) + "以内)");
			remarksContainer.addView(editTextView);
		} else {
			ToastManager.getInstance().makeToast(context,
					"最多创建" + remarkMaxCount + "条备注");
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		setToolbarMiddleTitle(getString(R.string.createCoupon));
		// toolbarRightMenu comes from ActivityBase. ensureContentView disables it for the request,
		// and onNetworkResponse enables it again.
		setToolBarRightMenu(true, "完成", new CreateCouponMenuClickListener(this));
		toolbarRightMenu.setGravity(Gravity.RIGHT
				| Gravity.CENTER_VERTICAL);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnAddRemark:
			// Pre-increments, so addRemark receives the number of the row being requested.
			addRemark(++remarkCount);
			break;

		default:
			break;
		}
	}

	/**
	 * @方法描述:验证输入内容是否完整、正确
	 */
	final void ensureContentView() {
		// The checks run in a fixed order: minimum spend, reduction, total count, per-person
		// count, start, end, duration, then remarks. Each stops at its first failure with a toast
		// and a return, so the request is sent only when all of them pass.
		couponNameItem.getEidtItemContent1();
		String couponNum = couponNumItem.getEidtItemContent1();
		String personalCouponNum = personGetNumItem.getEidtItemContent1();
		String startTime = startTimeItem.getEidtItemContent1();
		String endTime = endTimeItem.getEidtItemContent1();
		String consumeMoneyConditon = minConsumeItem.getEidtItemContent1();
		String cutMoney = cutPriceItem.getEidtItemContent1();
		String persent = percentItem.getEidtItemContent1();
		String[] remarkContents = getRemarkContents();
		long currentTimeMillis = System.currentTimeMillis();
		// 消费满的金额
		if (StringUtils.isEmpty(consumeMoneyConditon)) {
			ToastManager.getInstance().makeToast(context,
					"请输入消费满选项的金额");
			return;
		} else if (Double.parseDouble(consumeMoneyConditon) < 1) {
			ToastManager.getInstance().makeToast(context,
					"消费满的金额要不能小于1");
			return;
		} else if (Double.parseDouble(consumeMoneyConditon) > getResources()
				.getInteger(R.integer.words_max_size_coupon_consume_num)) {
			ToastManager.getInstance().makeToast(
					context,
					"消费满的金额要不能大于"
							+ getResources().getInteger(
									R.integer.words_max_size_coupon_consume_num));
			return;
		}
		// 减的金额
		if (StringUtils.isEmpty(cutMoney)) {
			ToastManager.getInstance().makeToast(context, "请输入减的选项金额");
			return;
		} else if (Double.parseDouble(cutMoney) < 1) {
			ToastManager.getInstance().makeToast(context, "减的金额不能小于1");
			return;
		} else if (Double.parseDouble(cutMoney) > Double
				.parseDouble(consumeMoneyConditon)) {
			ToastManager.getInstance().makeToast(context,
					"减的金额不能大于消费满金额");
			return;
		}
		// 优惠券张数
		if (StringUtils.isEmpty(couponNum)) {
			ToastManager.getInstance().makeToast(context,
					getString(R.string.toast_coupon_num_can_not_empty));
			return;
		} else if (Integer.parseInt(couponNum) < getResources().getInteger(
				R.integer.words_min_size_coupon_num)) {
			ToastManager.getInstance()
					.makeToast(
							context,
							getString(R.string.toast_coupon_min_num)
									+ getResources()
											.getInteger(
													R.integer.words_min_size_coupon_num)
									+ "张");
			return;
		} else if (Integer.parseInt(couponNum) > getResources().getInteger(
				R.integer.words_max_size_coupon_num)) {
			ToastManager.getInstance()
					.makeToast(
							context,
							getString(R.string.toast_coupon_max_num)
									+ getResources()
											.getInteger(
													R.integer.words_max_size_coupon_num)
									+ "张");
			return;
		}

		// 个人领取张数
		if (StringUtils.isEmpty(personalCouponNum)) {
			ToastManager
					.getInstance()
					.makeToast(
							context,
							getString(R.string.toast_coupon_please_input_personal_num));
			return;
		} else if (Integer.parseInt(personalCouponNum) == 0) {
			ToastManager.getInstance();
			ToastManager
					.getInstance()
					.makeToast(
							context,
							getString(R.string.toast_coupon_personal_num_can_not_empty));
			return;
		} else if (Integer.parseInt(personalCouponNum) > Integer
				.parseInt(couponNum)) {
			ToastManager
					.getInstance()
					.makeToast(
							context,
							getString(R.string.toast_coupon_personal_num_can_not_bigger_than_all_number));
			return;
		}

		// 开始时间
		if (StringUtils.isEmpty(startTime)) {
			ToastManager.getInstance().makeToast(context,
					getString(R.string.toast_please_input_start_time));
			return;
		} else if (currentTimeMillis >= startTimeMillis) {
			ToastManager
					.getInstance()
					.makeToast(
							context,
							getString(R.string.toast_start_time_can_not_less_than_current_time));
			return;
		}

		// 结束时间
		if (StringUtils.isEmpty(endTime)) {
			ToastManager.getInstance().makeToast(context,
					getString(R.string.toast_please_input_end_time));
			return;
		} else if (startTimeMillis >= endTimeMillis) {
			ToastManager
					.getInstance()
					.makeToast(
							context,
							getString(R.string.toast_end_time_can_not_less_than_start_time));
			return;
		}
		// 1000L * 60 * 30 = 1,800,000 ms. For example, 10:00 to 10:20 gives 1,200,000 ms and is
		// refused, while 10:00 to 10:30 passes. Empty remarks pass here; only filled ones must
		// meet the minimum length.
		long intervalTime = endTimeMillis - startTimeMillis;
		if (intervalTime >= 1000L * 60 * 30) {
			for (String remarkContent : remarkContents) {
				if (!StringUtils.isEmpty(remarkContent)) {
					int couponNoteMinSize = getResources().getInteger(
							R.integer.words_min_size_coupon_note);
					if (remarkContent.length() < couponNoteMinSize) {
						ToastManager.getInstance().makeToast(context,
								"备注最少" + couponNoteMinSize + "个字");
						return;
					}
				}
			}
		} else {
			ToastManager.getInstance().makeToast(context, "时间间隔要大于30分钟");
			return;
		}
		// Disabling the menu keeps the form from being submitted twice while the request is open.
		showLoadingDialog();
		toolbarRightMenu.setEnabled(false);
		// 请求网络，创建优惠券，
		ApiClient.getHttpUtils().createOrUpdateCoupon(0L, " ", couponNum,
				personalCouponNum, consumeMoneyConditon, cutMoney,
				startTimeMillis, endTimeMillis, persent, getRemarkContents(), 1,
				this);
	}

	/**
	 * @方法描述:获取备注的内容
	 */
	private String[] getRemarkContents() {
		// Returns one entry per row, in container order.
		String[] remarkContents = new String[remarksContainer.getChildCount()];
		for (int i = 0; i < remarksContainer.getChildCount(); i++) {
			EditTextView remark = (EditTextView) remarksContainer.getChildAt(i);

			remarkContents[i] = remark.getEditTextViewContent();
		}
		return remarkContents;
	}

	@Override
	public void onNetworkResponse(int requestCode, final NetworkResponse response) {
		super.onNetworkResponse(requestCode, response);
		int rspCode = response.getCode();
		// The dialog is dismissed before the code is checked, so it closes on success and on
		// failure alike.
		dissmissLoadingDialog();
		if (rspCode == 0) {
			switch (requestCode) {
			case 1:
				if (rspCode == 0) {
					// On success, the created Coupon goes back to the caller under couponTag, the
					// same key that ActivityCreateCouponType reads and passes on.
					setResult(Activity.RESULT_OK, new Intent().putExtra(
							couponTag,
							(Serializable) response.getObject(Coupon.class)));
					finish();
				} else {
					ToastManager.getInstance().makeText(
							context,
							Constants.ERROR_MESSAGES.get(rspCode),
							Toast.LENGTH_LONG);
				}
				break;
			}
		} else {
			// A non-zero code is turned into a message by looking it up in
			// Constants.ERROR_MESSAGES.
			ToastManager.getInstance().makeToast(context,
					Constants.ERROR_MESSAGES.get(rspCode));
		}

		// Runs on every path, so after a failed request the form can be submitted again.
		toolbarRightMenu.setEnabled(true);
	}
}
