/*
 * Builds a form for creating a gift coupon, checks it locally, and submits it to the server.
 * onCreate binds the input rows and adds the first remark field. The add-remark button appends
 * more remark fields, but only while every existing one is filled. ensureContentView runs its
 * checks in a fixed order, shows a toast for the first failure, and otherwise sends request 1.
 * onNetworkResponse returns the created Coupon to the caller on success.
 */
package com.brivevex.tutushop.ui.coupon;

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
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.ui.ActivityBase;
import com.brivevex.tutushop.ui.customeview.EditItemView;
import com.brivevex.tutushop.ui.customeview.EditTextView;

import java.io.Serializable;

public class ActivityCreateGiftCoupon extends ActivityBase {
    private EditItemView couponNameItem, couponNumItem, personGetNumItem, minConsumeItem, cutPriceItem, percentItem;
    EditItemView startTimeItem, endTimeItem;
    /**
     * Start and end times in milliseconds since the epoch, because the validation compares them
     * with System.currentTimeMillis(). The text in the time rows is only checked for emptiness.
     */
    long startTime, endTime;
    private LinearLayout remarksContainer;
    /**
     * Counts the remark fields requested, starting at 1 to match the field added in
     * initUpdateHandler. onClick increments it before calling addRemark, and addRemark decrements
     * it again when it refuses to add a field.
     */
    private int remarkCount = 1;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_create_gift_coupon);
        context = this;
        initUpdateHandler();
    }

    /**
     * Binds the views first, because addRemark reads remarksContainer and the click listeners need
     * startTimeItem and endTimeItem to exist.
     */
    private void initUpdateHandler() {
        couponNameItem = (EditItemView) findViewById(R.id.editItemCouponName);
        couponNumItem = (EditItemView) findViewById(R.id.editItemCouponNum);
        personGetNumItem = (EditItemView) findViewById(R.id.editItemPersonGetNum);
        minConsumeItem = (EditItemView) findViewById(R.id.editItemViewMinConsume);
        cutPriceItem = (EditItemView) findViewById(R.id.editItemViewCutPrice);
        percentItem = (EditItemView) findViewById(R.id.editItemViewPersent);
        startTimeItem = (EditItemView) findViewById(R.id.editItemStartTime);
        endTimeItem = (EditItemView) findViewById(R.id.editItemEndTime);
        remarksContainer = (LinearLayout) findViewById(R.id.remarks_container);
        findViewById(R.id.btnAddRemark).setOnClickListener(this);
        // The container is still empty here, so the validation loop in addRemark is skipped and
        // the first remark field is always added.
        addRemark(remarkCount);
        startTimeItem.setOnEidtItemContentClickListener(new GiftCouponStartClickListener(this));
        endTimeItem.setOnEidtItemContentClickListener(new GiftCouponEndClickListener(this));
    }

    /**
     * The parameter shadows the field. The parameter is compared with the maximum and used in the
     * hint, while this.remarkCount is what gets rolled back.
     */
    private void addRemark(int remarkCount) {
        if (remarkCount <= getResources().getInteger(R.integer.remark_max_num)) {
            int childCount = remarksContainer.getChildCount();
            // Every existing remark must be non-empty and at least the minimum length before
            // another field may be added.
            for (int i = 0; i < childCount; i++) {
                EditTextView editTextView = (EditTextView) remarksContainer.getChildAt(i);
                String remarkString = editTextView.getEditTextViewContent();

                if (StringUtils.isEmpty(remarkString)) {
                    String remarkString1 = editTextView.getEditTextViewContentHint();
                    // Falls back to a numbered prompt only when the field also has no hint.
                    // Otherwise the hint itself, such as "请输入备注2(…以内)", is shown as the message.
                    ToastManager.getInstance().makeToast(context, StringUtils.isEmpty(remarkString1) ? "请先输入第" + (i + 1) + "条备注" : remarkString1);
                    // Undoes the ++ from onClick. For example, with one empty field the click
                    // passes 2, this rolls the count back to 1, and the next click passes 2 again.
                    this.remarkCount--;
                    return;
                }
                if (!StringUtils.isEmpty(remarkString) && (remarkString.length() < getResources().getInteger(R.integer.words_min_size_coupon_note))) {
                    ToastManager.getInstance().makeToast(context, "备注最少" + getResources().getInteger(R.integer.words_min_size_coupon_note) + "个字");
                    this.remarkCount--;
                    return;
                }
            }

            // Inflated with a null parent, so the layout-params attributes of the item root are
            // not applied until addView attaches it.
            EditTextView editTextView = (EditTextView) LayoutInflater.from(context).inflate(R.layout.remark_item_layout, null);
            editTextView.setEditTextViewTextSize(getResources().getInteger(R.integer.words_max_size_coupon_note));
            // The hint shows the ordinal of this remark and the maximum length read from
            // resources.
            editTextView.setEditTextViewContentHint(getString(R.string.please_input_remark) + remarkCount + "(" + getResources().getInteger(R.integer.words_max_size_coupon_note) + "以内)");
            remarksContainer.addView(editTextView);
        } else {
            ToastManager.getInstance().makeToast(context, "最多创建" + getResources().getInteger(R.integer.remark_max_num) + "条备注");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarMiddleTitle(getString(R.string.createGiftCoupon));
        // The "完成" menu item is the submit control. ensureContentView disables it while a request
        // is in flight.
        setToolBarRightMenu(true, "完成", new GiftCouponRightMenuListener(this));
        toolbarRightMenu.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnAddRemark:
                // Pre-increments the counter so addRemark receives the ordinal of the field being
                // added.
                addRemark(++remarkCount);
                break;
        }
    }

    /**
     * The if-else chain stops at the first failing rule, so the user sees only one toast per
     * press. The checks on personGetNum come after couponNum has been validated, so the comparison
     * between them uses a count that is already present and within range.
     */
    final void ensureContentView() {
        String couponName = couponNameItem.getEidtItemContent1();
        String couponNum = couponNumItem.getEidtItemContent1();
        String personGetNum = personGetNumItem.getEidtItemContent1();
        String startTime = startTimeItem.getEidtItemContent1();
        String endTime = endTimeItem.getEidtItemContent1();
        String minConsume = minConsumeItem.getEidtItemContent1();
        String giftNum = cutPriceItem.getEidtItemContent1();
        String gift = percentItem.getEidtItemContent1();
        String[] remarks = getRemarkContents();

        long currentTime = System.currentTimeMillis();

        if (StringUtils.isEmpty(minConsume)) {
            ToastManager.getInstance().makeToast(context, "请输入消费满选项的金额");
        } else if (Double.parseDouble(minConsume) < 1) {
            ToastManager.getInstance().makeToast(context, "消费满的金额要不能小于1");
        } else if (Double.parseDouble(minConsume) > getResources().getInteger(R.integer.words_max_size_coupon_consume_num)) {
            ToastManager.getInstance().makeToast(context, "消费满的金额要不能大于" + getResources().getInteger(R.integer.words_max_size_coupon_consume_num));
        } else if (StringUtils.isEmpty(gift)) {
            ToastManager.getInstance().makeToast(context, "请输入赠送礼品");
        } else if (StringUtils.isEmpty(giftNum)) {
            ToastManager.getInstance().makeToast(context, "请输入礼品价值");
        } else if (Integer.parseInt(giftNum) > 9999) {
            ToastManager.getInstance().makeToast(context, "礼品价值不能超过9999");
        } else if (StringUtils.isEmpty(couponNum)) {
            ToastManager.getInstance().makeToast(context, getString(R.string.toast_coupon_num_can_not_empty));
        } else if (Integer.parseInt(couponNum) < getResources().getInteger(R.integer.words_min_size_coupon_num)) {
            ToastManager.getInstance().makeToast(context, getString(R.string.toast_coupon_min_num) + getResources().getInteger(R.integer.words_min_size_coupon_num) + "张");
        } else if (Integer.parseInt(couponNum) > getResources().getInteger(R.integer.words_max_size_coupon_num)) {
            ToastManager.getInstance().makeToast(context, getString(R.string.toast_coupon_max_num) + getResources().getInteger(R.integer.words_max_size_coupon_num) + "张");
        } else if (StringUtils.isEmpty(personGetNum)) {
            ToastManager.getInstance().makeToast(context, getString(R.string.toast_coupon_please_input_personal_num));
        } else if (Integer.parseInt(personGetNum) == 0) {
            ToastManager.getInstance().makeToast(context, getString(R.string.toast_coupon_personal_num_can_not_empty));
        } else if (Integer.parseInt(personGetNum) > Integer.parseInt(couponNum)) {
            ToastManager.getInstance().makeToast(context, getString(R.string.toast_coupon_personal_num_can_not_bigger_than_all_number));
        } else if (StringUtils.isEmpty(startTime)) {
            ToastManager.getInstance().makeToast(context, getString(R.string.toast_please_input_start_time));
        } else if (currentTime >= this.startTime) {
            ToastManager.getInstance().makeToast(context, getString(R.string.toast_start_time_can_not_less_than_current_time));
        } else if (StringUtils.isEmpty(endTime)) {
            ToastManager.getInstance().makeToast(context, getString(R.string.toast_please_input_end_time));
        } else if (this.startTime >= this.endTime) {
            ToastManager.getInstance().makeToast(context, getString(R.string.toast_end_time_can_not_less_than_start_time));
        } else if (this.endTime - this.startTime < 1800000) {
            // start and end must be at least 30 minutes apart
            ToastManager.getInstance().makeToast(context, "时间间隔要大于30分钟");
        } else {
            for (String remark : remarks) {
                // Empty remarks are allowed at submit time. Only filled remarks that are shorter
                // than the minimum block submission.
                if (StringUtils.isEmpty(remark)) {
                    continue;
                }
                if (remark.length() < getResources().getInteger(R.integer.words_min_size_coupon_note)) {
                    ToastManager.getInstance().makeToast(context, "备注最少" + getResources().getInteger(R.integer.words_min_size_coupon_note) + "个字");
                    return;
                }
            }

            showLoadingDialog();
            // Disabling the menu stops repeat submissions until onNetworkResponse re-enables it.
            toolbarRightMenu.setEnabled(false);

            // Passes 1 as the request id, which onNetworkResponse matches. It reads the remarks
            // again rather than reusing the remarks array, so empty entries are sent as they are.
            ApiClient.getHttpUtils().createGiftCoupon(0L, " ", minConsume, gift, giftNum, couponNum, personGetNum, this.startTime, this.endTime, getRemarkContents(), 1, this);

        }
    }

    /**
     * Reads the fields in child order, so index i holds the remark whose hint carries number i +
     * 1.
     */
    private String[] getRemarkContents() {
        String[] remarks = new String[remarksContainer.getChildCount()];
        for (int i = 0; i < remarksContainer.getChildCount(); i++) {
            EditTextView editTextView = (EditTextView) remarksContainer.getChildAt(i);
            remarks[i] = editTextView.getEditTextViewContent();
        }
        return remarks;
    }

    @Override
    public void onNetworkResponse(int whichRequest, NetworkResponse response) {
        super.onNetworkResponse(whichRequest, response);
        int code = response.getCode();
        // The loading dialog is dismissed for every response, before the success or error branch
        // runs.
        dissmissLoadingDialog();
        if (code == 0) {
            switch (whichRequest) {
                case 1:
                    if (code == 0) {
                        // Returns the parsed Coupon to the calling activity under couponTag with
                        // RESULT_OK, then closes this screen.
                        setResult(RESULT_OK, new Intent().putExtra(couponTag, (Serializable) response.getObject(Coupon.class)));
                        finish();
                    } else {
                        ToastManager.getInstance().makeText(context, Constants.CODE_MESSAGES.get(code), Toast.LENGTH_LONG);
                    }
                    break;
            }
        } else {
            // Any nonzero code is turned into a message through Constants.CODE_MESSAGES, whatever
            // the request was.
            ToastManager.getInstance().makeToast(context, Constants.CODE_MESSAGES.get(code));
        }

        // Runs after both outcomes, so after a failure the user can correct the form and press
        // "完成" again.
        toolbarRightMenu.setEnabled(true);
    }

}
