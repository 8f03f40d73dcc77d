/*
 * Lets the user edit an existing coupon that arrives as a Serializable extra under couponTag. When
 * that coupon is present, onCreate binds the form views and fills them from it; remark rows are
 * added one at a time into a container, numbered by remarkCount. submitCoupon checks the fields in
 * a fixed order, shows a toast and stops at the first failure, and otherwise sends
 * createOrUpdateCoupon. onNetworkResponse closes the loading dialog and, on code 0 for request 1,
 * returns the server's coupon as the activity result and finishes.
 */
package com.brivevex.tutushop.ui.coupon;

import static com.brivevex.tutushop.Utils.StringUtils.isEmpty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.model.CouponRules;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.ui.ActivityBase;
import com.brivevex.tutushop.ui.customeview.EditItemView;
import com.brivevex.tutushop.ui.customeview.EditTextView;

import java.io.Serializable;

public class ActivityModifyCoupon extends ActivityBase {

    private EditTextView descText;
    private EditItemView nameItem;
    private EditItemView priceItem;
    private EditItemView numItem;
    private EditItemView personGetNumItem;
    EditItemView startTimeItem;
    EditItemView endTimeItem;
    private EditItemView minConsumeItem;
    EditItemView cutPriceItem;
    private EditItemView percentItem;
    private LinearLayout remarksContainer;

    private View addRemarkButton;

    /**
     * 1-based number of the last remark row requested; callers pre-increment it before addRemark,
     * and addRemark steps it back when it refuses to add a row.
     */
    private int remarkCount = 0;

    /**
     * Start and end as epoch milliseconds; submitCoupon validates and sends these values, while
     * the matching text fields are only checked for emptiness.
     */
    long startTime;
    long endTime;
    Context context;
    private Coupon coupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.fragment_create_coupon);
        context = this;
        // Views are bound and filled only when a coupon was passed in.
        coupon = (Coupon) getIntent().getSerializableExtra(couponTag);
        if (coupon != null) {
            initUpdateHandler();
            ensureContentView();
        }

    }

    private void initUpdateHandler() {
        nameItem = (EditItemView) findViewById(R.id.editItemCouponName);
        priceItem = (EditItemView) findViewById(R.id.editItemCouponPrice);
        numItem = (EditItemView) findViewById(R.id.editItemCouponNum);
        personGetNumItem = (EditItemView) findViewById(R.id.editItemPersonGetNum);
        minConsumeItem = (EditItemView) findViewById(R.id.editItemViewMinConsume);
        cutPriceItem = (EditItemView) findViewById(R.id.editItemViewCutPrice);
        percentItem = (EditItemView) findViewById(R.id.editItemViewPersent);
        descText = (EditTextView) findViewById(R.id.editTextViewCouponDesc);
        startTimeItem = (EditItemView) findViewById(R.id.editItemStartTime);
        endTimeItem = (EditItemView) findViewById(R.id.editItemEndTime);
        remarksContainer = (LinearLayout) findViewById(R.id.remarks_container);
        addRemarkButton = findViewById(R.id.btnAddRemark);
        // Clicks on the add button reach this activity's onClick, which requests the next remark
        // row.
        addRemarkButton.setOnClickListener(this);

        if (coupon != null) {
            startTime = coupon.getStartTime();
            endTime = coupon.getEndTime();
        }
        priceItem.getEidtItemContent().addTextChangedListener(new ModifyCouponTextWatcher(this));
        startTimeItem.setOnEidtItemContentClickListener(new ModifyCouponStartClickListener(this));
        endTimeItem.setOnEidtItemContentClickListener(new ModifyCouponEndClickListener(this));
    }

    /**
     * Inflates a remark row whose hint combines the row number and the note word limit, but first
     * scans the existing rows: if any is empty it rolls remarkCount back to remarkIndex - 1,
     * toasts that row's hint and adds nothing. Example: rows 1 and 2 exist with row 2 empty;
     * pressing add calls addRemark(3), remarkCount returns to 2 and row 2's hint is shown.
     */
    private void addRemark(int remarkIndex, String remarkContent) {
        EditTextView itemView = (EditTextView) LayoutInflater.from(context).inflate(
                R.layout.remark_item_layout, null);
        itemView.setEditTextViewContentHint(getString(R.string.please_input_remark) + remarkIndex + "("
                + getResources().getInteger(R.integer.words_max_size_coupon_note) + "以内)");
        int idsCount = remarksContainer.getChildCount();
        if (idsCount > 0) {
            for (int i = 0; i < idsCount; i++) {
                EditTextView remarkItem = (EditTextView) remarksContainer.getChildAt(i);
                if (isEmpty(remarkItem.getEditTextViewContent())) {
                    // no remark was added, so the counter goes back
                    remarkCount = remarkIndex - 1;
                    ToastManager.getInstance().makeToast(context, remarkItem.getEditTextViewContentHint());
                    return;
                }
            }
        }

        // A null or empty remarkContent leaves the new row blank so only its hint shows.
        if (!isEmpty(remarkContent)) {
            itemView.setEditTextViewContent(remarkContent);
        }

        remarksContainer.addView(itemView);

        // Exact match on the row number: the button is hidden right after the row numbered
        // remark_max_num is added, so no further rows can be requested.
        if (remarkIndex == getResources().getInteger(R.integer.remark_max_num)) {
            addRemarkButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        setToolbarMiddleTitle(getString(R.string.modifyCoupon));
        // Installed on every resume, so the title and right menu are set again each time the
        // screen returns to the foreground.
        setToolBarRightMenu(true, "完成", new ModifyCouponRightMenuListener(this));
    }

    /**
     * Fills the form with the values of the coupon being modified.
     */
    private void ensureContentView() {

        // Numbers are turned into text with + "", and both times are shown with the "yyyy.MM.dd
        // HH:mm" pattern while the raw milliseconds stay in startTime and endTime.
        if (coupon != null) {
            startTime = coupon.getStartTime();
            endTime = coupon.getEndTime();
            nameItem.setEidtItemContent1(coupon.getName());
            priceItem.setEidtItemContent1(coupon.getMeasure() + "");
            numItem.setEidtItemContent1(coupon.getCreatNum() + "");
            personGetNumItem.setEidtItemContent1(coupon.getAstrictNum() + "");
            startTimeItem.setEidtItemContent1(TimeUtils.getFormatTime(coupon.getStartTime(), "yyyy.MM.dd HH:mm"));
            endTimeItem.setEidtItemContent1(TimeUtils.getFormatTime(coupon.getEndTime(), "yyyy.MM.dd HH:mm"));
            descText.setEditTextViewContent(coupon.getExplainTxt());
            CouponRules rules = coupon.getCouponRules();
            if (rules != null) {
                minConsumeItem.setEidtItemContent1(rules.getMonetary() + "");
                // The cut amount field is left untouched when the rule has no favorable money.
                if(rules.getFavorableMoney()!=null)
                    cutPriceItem.setEidtItemContent1(rules.getFavorableMoney() + "");
                percentItem.setEidtItemContent1(rules.getFavorableDonate());

            }
            // Each non-empty note becomes a row with consecutive numbers, so gaps are skipped:
            // notes {"a", "", "b"} give rows 1 "a" and 2 "b" and remarkCount 2.
            String[] noteString = coupon.getNotes();
            if (noteString != null) {
                for (String string : noteString) {
                    if (!isEmpty(string)) {
                        addRemark(++remarkCount, string);
                    }
                }
            }
            // Guarantees at least one blank remark row when the coupon has no usable notes.
            if (remarkCount == 0) {
                addRemark(++remarkCount, null);
            }
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btnAddRemark:
                addRemark(++remarkCount, null);
                break;
        }
    }

    /**
     * Checks run top to bottom and the first failing one wins: minimum consume must be 1 to
     * words_max_size_coupon_consume_num, cut amount 1 to the minimum consume, count within the min
     * and max resources, per-person limit non-zero and not above the count.
     */
    final void submitCoupon() {
        String couponName = nameItem.getEidtItemContent1();
        String num = numItem.getEidtItemContent1();
        String personNum = personGetNumItem.getEidtItemContent1();
        String startTimeTxt = startTimeItem.getEidtItemContent1();
        String endTimeTxt = endTimeItem.getEidtItemContent1();
        String mmoeny = minConsumeItem.getEidtItemContent1();
        String reduce = cutPriceItem.getEidtItemContent1();
        String discount = percentItem.getEidtItemContent1();
        getRemarks();
        // Current time captured once so the start-time check compares against a single instant.
        long create_time = System.currentTimeMillis();
        if (isEmpty(mmoeny)) {
            ToastManager.getInstance().makeToast(context, "请输入消费满");
        } else if (Double.parseDouble(mmoeny) < 1) {
            ToastManager.getInstance().makeToast(context, "消费满要不能小于1");
        } else if (Double.parseDouble(mmoeny) > getResources().getInteger(R.integer.words_max_size_coupon_consume_num)) {
            ToastManager.getInstance().makeToast(context,
                    "消费满要不能大于" + getResources().getInteger(R.integer.words_max_size_coupon_consume_num));
        } else if (isEmpty(reduce)) {
            ToastManager.getInstance().makeToast(context, "请输入减");
        } else if (Double.parseDouble(reduce) < 1) {
            ToastManager.getInstance().makeToast(context, "减金额不能小于1");
        } else if (Double.parseDouble(reduce) > Double.parseDouble(mmoeny)) {
            ToastManager.getInstance().makeToast(context, "减金额不能大于消费满金额");
        } else if (isEmpty(num)) {
            ToastManager.getInstance().makeToast(context, getString(R.string.toast_coupon_num_can_not_empty));
        } else if (Integer.parseInt(num) < getResources().getInteger(R.integer.words_min_size_coupon_num)) {
            ToastManager.getInstance().makeToast(
                    context,
                    getString(R.string.toast_coupon_min_num)
                            + getResources().getInteger(R.integer.words_min_size_coupon_num) + "张");
        } else if (Integer.parseInt(num) > getResources().getInteger(R.integer.words_max_size_coupon_num)) {
            ToastManager.getInstance().makeToast(
                    context,
                    getString(R.string.toast_coupon_max_num)
                            + getResources().getInteger(R.integer.words_max_size_coupon_num) + "张");
        } else if (isEmpty(personNum)) {
            ToastManager.getInstance().makeToast(context, getString(R.string.toast_coupon_please_input_personal_num));
        } else if (Integer.parseInt(personNum) == 0) {
            ToastManager.getInstance().makeToast(context, getString(R.string.toast_coupon_personal_num_can_not_empty));
        } else if (Integer.parseInt(personNum) > Integer.parseInt(num)) {
            ToastManager.getInstance().makeToast(context,
                    getString(R.string.toast_coupon_personal_num_can_not_bigger_than_all_number));
        }  else if (isEmpty(startTimeTxt)) {
            ToastManager.getInstance().makeToast(context, getString(R.string.toast_please_input_start_time));

        } else if (create_time >= startTime) {
            ToastManager.getInstance().makeToast(context,
                    getString(R.string.toast_start_time_can_not_less_than_current_time));

        } else if (isEmpty(endTimeTxt)) {
            ToastManager.getInstance().makeToast(context, getString(R.string.toast_please_input_end_time));
        } else if (startTime >= endTime) {
            ToastManager.getInstance().makeToast(context,
                    getString(R.string.toast_end_time_can_not_less_than_start_time));
        } else if (endTime - startTime < 30 * 60 * 1000) {
            ToastManager.getInstance().makeToast(context, "时间间隔要大于30分钟");
        } else {
            // Blank remarks are allowed, but any non-empty one shorter than
            // words_min_size_coupon_note characters stops the submit.
            String remarks[] = getRemarks();
            for (String remark : remarks) {
                if (!isEmpty(remark) && remark.length() < getResources().getInteger(R.integer.words_min_size_coupon_note)) {
                    ToastManager.getInstance().makeToast(context, "备注最少" + getResources().getInteger(R.integer.words_min_size_coupon_note) + "个字");
                    return;
                }
            }
            // The dialog stays up until onNetworkResponse dismisses it; the request sends the
            // coupon's dmId, the entered values and the two millisecond times.
            showLoadingDialog();
            ApiClient.getHttpUtils().createOrUpdateCoupon(coupon.getDmId(), " ", num, personNum,
                    mmoeny, reduce, startTime, endTime, discount, getRemarks(), 1, this);
        }

    }

    /**
     * Returns one entry per remark row in display order, empty rows included, so the array length
     * equals the container's child count.
     */
    private String[] getRemarks() {
        String[] ss = new String[remarksContainer.getChildCount()];
        for (int i = 0; i < remarksContainer.getChildCount(); ++i) {
            ss[i] = ((EditTextView) remarksContainer.getChildAt(i)).getEditTextViewContent();
        }
        return ss;
    }

    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse response) {
        super.onNetworkResponse(requestCode, response);
        int errCode = response.getCode();
        // Dismissed before the code is inspected, so the dialog closes on success and on error
        // alike.
        dissmissLoadingDialog();
        switch (errCode) {
            case 0: {
                switch (requestCode) {
                    case 1: {
                        if (errCode == 0) {
                            // The result Intent carries the coupon parsed from the response under
                            // couponTag, letting the caller refresh from the server's copy.
                            setResult(RESULT_OK,
                                    new Intent().putExtra(couponTag, (Serializable) response.getObject(Coupon.class)));
                            finish();
                        } else {
                            ToastManager.getInstance().makeText(context,
                                    Constants.ERROR_MESSAGES.get(errCode), Toast.LENGTH_LONG);
                        }
                        break;
                    }
                }
                break;
            }

            default:
                // Any non-zero code is shown as the message mapped to it in
                // Constants.ERROR_MESSAGES.
                ToastManager.getInstance().makeToast(context, Constants.ERROR_MESSAGES.get(errCode));
                break;
        }
    }
}
