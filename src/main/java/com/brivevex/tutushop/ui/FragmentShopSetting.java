/*
 * Screen where a seller edits the store's delivery and self-pickup options, four fee fields,
 * closing period and category tags. The views are bound in onCreateView, and the store is loaded
 * in onActivityCreated. The loaded data fills the form through onRequestSuccess and fillStoreInfo.
 * Checkbox and text changes keep the submit button's enabled state in step with isInputIncomplete.
 * submitStoreInfo validates the form, posts the update and disables the button. Both
 * onRequestSuccess and onRequestError enable it again, so the button works as an in-flight guard.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.DateUtils;
import com.brivevex.tutushop.Utils.PreferenceUtils;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.SignsBean;
import com.brivevex.tutushop.model.StoreInfo;
import com.brivevex.tutushop.model.request.UpdateStoreInfoReqObj;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.model.response.StoreResult;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.wigdet.ActionSheetDialog;
import com.brivevex.tutushop.wigdet.CategoryTagDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class FragmentShopSetting extends FragmentBase implements CompoundButton.OnCheckedChangeListener, ActionSheetDialog.OnPositionClickListener {

    

    @Bind(R.id.checkbox_send)
    CheckBox sendSupportCheck;

    @Bind(R.id.checkbox_stop)
    CheckBox ziquSupportCheck;

    @Bind(R.id.distributionCostView)
    EditText sendFeeEdit;

    @Bind(R.id.distributionFreeCostView)
    EditText freeSendFeeEdit;

    @Bind(R.id.packageCostView)
    EditText packFeeEdit;

    @Bind(R.id.packageFreeCostView)
    EditText freePackEdit;

    @Bind(R.id.txt_stop_time)
    TextView txtStopTime;

    @Bind(R.id.nextStepBtn)
    Button openStoreBtn;

    @Bind(R.id.disscountView)
    TextView disscountView;

    @Bind(R.id.disscountView2)
    TextView disscountView2;

    @Bind(R.id.txt_sign)
    TextView txt_sign;

    /**
     * Created on first use by showStopTimePicker and reused after that; its click results come
     * back through onPositionClick.
     */
    private ActionSheetDialog listDialog;

    /**
     * Stays null until getStoreInfo succeeds. submitStoreInfo refuses to send while it is null,
     * and its dmId identifies the store in the update.
     */
    private StoreInfo storeInfo;
    private StoreResult storeResult;
    private VolleyHttpRequester requestHelper;



    /**
     * dates and dayOptions hold the picker columns built in showDatePicker.
     */
    ArrayList<String> dates;
    ArrayList<ArrayList<String>> dayOptions;
    CategoryTagDialog categoryDialog;
    /**
     * The same list instance is handed to categoryDialog. An empty list makes showCategoryPicker
     * fetch tags instead of opening the dialog.
     */
    ArrayList<SignsBean> signs = new ArrayList<>();

    /******************************* 生命周期的相关方法 **************************************************/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before any field is used. Every later method assumes these views
        // are non-null.
        View contentView = inflater.inflate(R.layout.fragment_my_shop_manage, container, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The requester must exist before loadStoreInfo, which sends through it. This fragment
        // receives its results as the callback.
        requestHelper = new VolleyHttpRequester(this);
        activity.showLoadingView(true);
        loadStoreInfo();
        bindListeners();
        // If the logged-in user already has category tags, they are shown; otherwise the tag
        // picker opens right away, so a store cannot stay without tags unnoticed.
        if (loginUser != null && !TextUtils.isEmpty(loginUser.getUser().getCategoryTags())) {
            txt_sign.setText(loginUser.getUser().getCategoryTags());
        } else {
            showCategoryPicker();
        }
    }

    private void bindListeners() {
        ShopSettingTextWatcher shopInfoWatcher = new ShopSettingTextWatcher(this);
        sendFeeEdit.addTextChangedListener(shopInfoWatcher);
        freeSendFeeEdit.addTextChangedListener(shopInfoWatcher);
        packFeeEdit.addTextChangedListener(shopInfoWatcher);
        freePackEdit.addTextChangedListener(shopInfoWatcher);
        openStoreBtn.setOnClickListener(this);
        txtStopTime.setOnClickListener(this);
        txt_sign.setOnClickListener(this);
        sendSupportCheck.setOnCheckedChangeListener(this);
        ziquSupportCheck.setOnCheckedChangeListener(this);
    }

    /**
     * Returns true when neither delivery nor pickup is checked, or when any of the four fee fields
     * is empty. Example: delivery checked with the packaging fee blank gives true. It is
     * package-visible rather than private.
     */
    final boolean isInputIncomplete() {
        //"配送":true 或者 "自取":true
        if ((!sendSupportCheck.isChecked() && !ziquSupportCheck.isChecked())) {
            return true;
        }
        if (TextUtils.isEmpty(sendFeeEdit.getText().toString()) || TextUtils.isEmpty(freeSendFeeEdit.getText().toString()) ||
                TextUtils.isEmpty(packFeeEdit.getText().toString()) || TextUtils.isEmpty(freePackEdit.getText().toString())) {
            return true;
        }
        return false;
    }


    private void loadStoreInfo() {
        // No request is made when the stored user_id is zero or negative.
        long userId = PreferenceUtils.getLong("user_id");
        if (userId > 0) {
            requestHelper.GET("v1.0/store/getStoreInfo", true, String.valueOf(userId));
        }
    }

    /**
     * storeResult is always set together with storeInfo in onRequestSuccess, so the unchecked
     * storeResult calls here only run after a successful load.
     */
    private void fillStoreInfo() {
        if (storeInfo != null) {
            sendFeeEdit.setText(storeInfo.getSendFee() + "");
            freeSendFeeEdit.setText(storeInfo.getFreeSendFee() + "");
            packFeeEdit.setText(storeInfo.getMealFee() + "");
            freePackEdit.setText(storeInfo.getFreeMealFee() + "");

            if (!TextUtils.isEmpty(storeResult.getWalletScale())) {
                disscountView2.setText(storeResult.getWalletScale() + "折");
            }
            if (!TextUtils.isEmpty(storeResult.getCashScale())) {
                disscountView.setText(storeResult.getCashScale() + "折" + "   " +
                        (TextUtils.isEmpty(storeResult.getCashScaleCode()) ? " " : storeResult.getCashScaleCode()));
            }

            sendSupportCheck.setChecked(storeInfo.getIsSend() == StoreInfo.SUPPORT_SEND);
            ziquSupportCheck.setChecked(storeInfo.getIsStop() == StoreInfo.SUPPORT_ZIQU);
            // A range is shown when either timestamp is positive; when both are zero or less, the
            // keep-open text marks the store as not closing.
            if (storeInfo.getcBStartTime() > 0 || storeInfo.getcBEndTime() > 0) {
                String stopTimeText = TimeUtils.getFormatTime(storeInfo.getcBStartTime(), "yyyy-MM-dd")
                        + " " + getString(R.string.to) + " " + TimeUtils.getFormatTime(storeInfo.getcBEndTime(), "yyyy-MM-dd");
                txtStopTime.setText(stopTimeText);
            } else {
                txtStopTime.setText(R.string.keep_open);
            }
            //只有配送未选中，自取选中时才设置为false
            sendFeeEdit.setEnabled(sendSupportCheck.isChecked() || !ziquSupportCheck.isChecked());
        }
    }

    @Override
    public void setToolbar() {
        // Toolbar settings change only while the fragment is visible and a toolbar exists.
        // super.setToolbar applies them in every case.
        if (!isHidden() && toolbar != null) {
            toolbarConfig.homeAsFinish = false;
            toolbarConfig.displayShowTitle = false;
            toolbarConfig.toolbarTitle = "店铺设置";
        }
        super.setToolbar();
    }

    /*****************************
     * 监听器部分
     *******************************************************/


    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the id decides which action runs.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.nextStepBtn:
                submitStoreInfo();
                break;
            case R.id.txt_sign:
                showCategoryPicker();
                break;
            case R.id.txt_stop_time:
                showStopTimePicker();
                break;
        }
    }

    private void showCategoryPicker() {
        // The dialog is created once and keeps using the shared signs list.
        if (categoryDialog == null) {
            categoryDialog = new CategoryTagDialog(getContext(), signs, new SignsPickListener(this));
        }
        if (signs.size() == 0) {
            showLoadingDialog();
            // A separate callback object receives the tag list rather than this fragment's
            // requestHelper.
            new VolleyHttpRequester(new ShopSettingRequestCallback(this)).POST("v1.0/store/loadShopCategoryTags", true, new HashMap<String, String>());
        } else {
            categoryDialog.setData(signs);
            categoryDialog.show();
        }
    }

    /**
     * Expects at least two selected tags. Only the first two ids are sent, joined by a comma, e.g.
     * ids 4 and 9 give "4,9".
     */
    void saveCategoryTags(ArrayList<SignsBean> select, CategoryTagDialog dialog) {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("catetags", select.get(0).getDmId() + "," + select.get(1).getDmId());
        new VolleyHttpRequester(new SignsSaveCallback(this, dialog, select)).POST("v1.0/store/addShopCategoryTags", true, params);
    }

    private void showStopTimePicker() {
        if (listDialog == null) {
            // Option 0 is keep-open and option 1 is pick a time, matching the positions checked in
            // onPositionClick.
            listDialog = new ActionSheetDialog(getContext(), new String[]{getString(R.string.keep_open), getString(R.string.please_select_time)}, this);
        }
        if (!listDialog.isShowing()) {
            listDialog.show();
        }
    }

    /**
     * Checks run in this order: store loaded, at least one service mode, a tag set, a valid
     * closing range, then numeric fees. Each failure shows a message and sends nothing.
     */
    private void submitStoreInfo() {
        if (storeInfo == null) {
            showTipDialog(R.string.get_store_info_err);
        } else {
            if (!sendSupportCheck.isChecked() && !ziquSupportCheck.isChecked()) {
                activity.showTipDialog(getString(R.string.select_one_at_least));
            } else if(TextUtils.isEmpty(txt_sign.getText().toString())){
                showCategoryPicker();
                ToastManager.getInstance().showToast(getActivity(),"请设置您的店铺标签");
                return;
            }else {
                // Spaces are removed before splitting on the "to" text, so "A to B" becomes two
                // date strings. Both default to the formatted time 0 when the store stays open.
                String stopTime = txtStopTime.getText().toString().replaceAll(" ", "");
                String startTimeText = TimeUtils.getFormatTime(0, "yyyy-MM-dd");
                String endTimeText = startTimeText;
                if (!TextUtils.isEmpty(stopTime) && !stopTime.equals(getString(R.string.keep_open))) {
                    String[] split = stopTime.split(getString(R.string.to));
                    if (split != null && split.length > 1) {
                        startTimeText = split[0];
                        endTimeText = split[1];
                    }
                    if (!TextUtils.isEmpty(startTimeText) && !TextUtils.isEmpty(endTimeText)) {
                        Date startTime = null;
                        Date endTime = null;
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        // A parse failure leaves a date null. The order check is then skipped and
                        // the raw text is sent as it is.
                        try {
                            startTime = format.parse(startTimeText);
                            endTime = format.parse(endTimeText);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The start must be strictly before the end; an equal start and end is
                        // also rejected.
                        if (startTime != null && endTime != null && startTime.compareTo(endTime) >= 0) {
                            if(!isDetached()) activity.showTipDialog(getString(R.string.tip_time_err_one));
                            return;
                        }
                    }
                }

                String packFee = packFeeEdit.getText().toString();
                String sendFee = sendFeeEdit.getText().toString();
                String freePack = freePackEdit.getText().toString();
                String freeDistribution = freeSendFeeEdit.getText().toString();

                double packFeeDouble;
                double sendFeeDouble;
                double freePackDouble;
                double freeDistributionDouble;
                // An empty field also throws here, so any blank or non-numeric fee stops the
                // submit. Valid input is sent in double form, e.g. "5" is sent as "5.0".
                try {
                    packFeeDouble = Double.parseDouble(packFee);
                    sendFeeDouble = Double.parseDouble(sendFee);
                    freePackDouble = Double.parseDouble(freePack);
                    freeDistributionDouble = Double.parseDouble(freeDistribution);
                } catch (NumberFormatException e) {
                    ToastManager.getInstance().showToast(getActivity(), "请输入正确的金额");
                    return;
                }
                int isSend = sendSupportCheck.isChecked() ? StoreInfo.SUPPORT_SEND : StoreInfo.NOT_SUPPORT_SEND;
                int isStop = ziquSupportCheck.isChecked() ? StoreInfo.SUPPORT_ZIQU : StoreInfo.NOT_SUPPORT_ZIQU;

                showLoadingDialog();
                UpdateStoreInfoReqObj reqObj = new UpdateStoreInfoReqObj();
                reqObj.setIsSend("" + isSend);
                reqObj.setIsStop("" + isStop);
                reqObj.setSendFee("" + sendFeeDouble);
                reqObj.setMealFee(packFeeDouble + "");
                reqObj.setFreeSendFee(freeDistributionDouble + "");
                reqObj.setFreeMealFee(freePackDouble + "");
                reqObj.setcBStartTime(startTimeText);
                reqObj.setcBEndTime(endTimeText);
                reqObj.setDmId(storeInfo.getDmId() + "");
                reqObj.setStoreType(0 + "");
                requestHelper.POST(3, "v1.1/store/updateStore", reqObj);
                // Stays disabled until onRequestSuccess or onRequestError for updateStore enables
                // it again, which blocks duplicate submits.
                openStoreBtn.setEnabled(false);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // An open date picker is closed before back navigation reaches the base class.
        if (timePicker != null && timePicker.isShowing()) {
            timePicker.dismiss();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    private OptionsPickerView timePicker;

    private void showDatePicker() {

        // Built once, from the month current at that moment. Each entry is a two-digit year, then
        // month and day zero-padded. A 31-day month gives 31 entries from day 01 to 31.
        if (timePicker == null) {
            dates = new ArrayList<>();
            dayOptions = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            String substring = ("" + year).substring(2, 4);
            timePicker = new OptionsPickerView(getContext());
            int numberOfDays = DateUtils.numberOfDays(year, month);
            for (int i = 1; i < numberOfDays + 1; i++) {
                dates.add(substring + "-" + (month < 10 ? ("0" + month) : ("" + month)) + "-" + (i < 10 ? ("0" + i) : ("" + i)));
            }
            // every first-column entry shares the same list holding all days
            ArrayList<String> temp = new ArrayList<>();
            for (int i = 1; i < numberOfDays + 1; i++) {
                temp.add(substring + "-" + (month < 10 ? ("0" + month) : ("" + month)) + "-" + (i < 10 ? ("0" + i) : ("" + i)));
                dayOptions.add(temp);
            }

            timePicker.setPicker(dates, dayOptions, true);
            timePicker.setTitle("时间设置");
            timePicker.setCyclic(false, true, true);
            // The selection starts on the first date in the first column and the second date in
            // the second column. StopTimePickListener receives the final choice.
            timePicker.setSelectOptions(0, 1);
            timePicker.setOnoptionsSelectListener(new StopTimePickListener(this));
        }
        if (!timePicker.isShowing()) {
            timePicker.show();
        }
    }

    @Override
    public void onPositionClick(int position) {
        // The dialog is dismissed before either choice runs. Position 1 hands over to the date
        // picker, which writes its own result.
        listDialog.dismiss();
        if (position == 0) {
            txtStopTime.setText(getString(R.string.keep_open));
        }
        if (position == 1) {
            showDatePicker();
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //只有配送未选中，自取选中时才设置为false
        sendFeeEdit.setEnabled(sendSupportCheck.isChecked() || !ziquSupportCheck.isChecked());
        // Runs for both checkboxes, so the fee-field and button states are recomputed from both
        // boxes each time.
        openStoreBtn.setEnabled(!isInputIncomplete());
    }

    @Override
    public void onRequestError(String urlTag, int errorType, String message) {
        super.onRequestError(urlTag, errorType, message);
        // Only failures of the store update are handled here. A failed store load only goes
        // through the base class.
        if ("v1.1/store/updateStore".equals(urlTag)) {
            dismissLoadingDialog();
            openStoreBtn.setEnabled(true);
        }
    }

    @Override
    public void onRequestSuccess(String urlTag, ResObj response, boolean isCache) {
        super.onRequestSuccess(urlTag, response, isCache);
        // The code and the data type are both checked. A success code with an unexpected payload
        // shows the load error instead of filling the form.
        if ("v1.0/store/getStoreInfo".equals(urlTag) && response.getCode() == VolleyHttpRequester.CODE_SUCCESS) {
            if (response.getData() instanceof StoreResult) {
                if(activity!=null) activity.showLoadingView(false);
                storeResult = (StoreResult) response.getData();
                storeInfo = storeResult.getSellerStore();
                if (storeInfo != null) Log.e("mStoreInfo",storeInfo.getScale()+"");
                fillStoreInfo();
            } else {
                showTipDialog(R.string.get_store_info_err);
            }
        }
        if ("v1.1/store/updateStore".equals(urlTag) && response.getCode() == VolleyHttpRequester.CODE_SUCCESS) {
            dismissLoadingDialog();
            // The success toast and leaving the screen happen only when the context is an
            // ActivityBase. The button is enabled again either way.
            if (getContext() instanceof ActivityBase) {
                ToastManager.getInstance().showToast(getActivity(),getString(R.string.tip_setting_success));
                onBackPressed();
            }
            openStoreBtn.setEnabled(true);
        }
        // A reply with a non-success code still ends the request, so the loading dialog is closed
        // and the button enabled again.
        if ("v1.1/store/updateStore".equals(urlTag) && response.getCode() != VolleyHttpRequester.CODE_SUCCESS) {
            dismissLoadingDialog();
            openStoreBtn.setEnabled(true);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The requester is cleared and nulled once the fragment leaves its activity.
        if (requestHelper != null) {
            requestHelper.clear();
            requestHelper = null;
        }
        dismissLoadingDialog();
        if (timePicker != null) {
            timePicker.dismiss();
            // Nulling the picker makes the next showDatePicker rebuild it, including its month
            // lists.
            timePicker = null;
        }
    }
}
