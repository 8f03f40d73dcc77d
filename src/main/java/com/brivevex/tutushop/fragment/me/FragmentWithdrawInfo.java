/*
 * Shows the confirmation page for a withdrawal and submits it. The bank id, amount, withdrawal
 * type and card holder come from the fragment arguments and are sent to the calculation endpoint;
 * the returned WithdrawCalcResult fills the bound text views and attaches the click listeners.
 * Tapping withdraw opens a PasswordDialog, whose inputDone callback sends the application request
 * with the transformed password. A successful reply shows a dialog whose listener closes the
 * activity. The calculation request is issued from onActivityCreated and again each time the
 * fragment resumes or becomes visible.
 */
package com.brivevex.tutushop.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.eventbus.WithdrawEvent;
import com.brivevex.tutushop.model.request.WithdrawInfoReqObj;
import com.brivevex.tutushop.model.request.WithdrawReqObj;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.model.response.WithdrawCalcResult;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.ui.FragmentBase;
import com.brivevex.tutushop.view.PasswordDialog;

import io.rong.eventbus.EventBus;

public class FragmentWithdrawInfo extends FragmentBase implements PasswordDialog.OnInputListener {

    /**
     * Created in onActivityCreated and released in onDestroyView. reloadIfVisible and
     * submitWithdraw both use it, so they rely on onActivityCreated having run.
     */
    private VolleyHttpRequester apiRequester;

    /**
     * Request inputs, read from the argument keys bank_id, withdraw_amount, withdraw_type and
     * card_holder; absent keys leave the Bundle defaults of 0, 0.0, 0 and null.
     */
    private long bankId;
    private double withdrawAmount;
    private int withdrawType;
    private String cardHolder;

    @Bind(R.id.txt_left_days) TextView txtTimeDur;
    @Bind(R.id.txt_bank_name) TextView txtBankName;
    @Bind(R.id.txt_card_holder) TextView txtCardHolder;
    @Bind(R.id.txt_withdraw_type) TextView txtWithdrawType;
    @Bind(R.id.txt_withdraw_amount) TextView txtWithdrawAmount;
    @Bind(R.id.txt_tax_percent) TextView txtTaxPercent;
    @Bind(R.id.txt_pre_amount) TextView txtPreAmount;
    @Bind(R.id.txt_pre_time) TextView txtPreTime;
    @Bind(R.id.btn_withdraw) Button withdrawBtn;
    @Bind(R.id.layout_tax) RelativeLayout taxLayout;

    /**
     * Created once on first use and reused for later taps.
     */
    private PasswordDialog passwordDialog;
    private String taxRateUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdraw_info, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = this.getArguments();
        if(args != null){
            bankId = args.getLong("bank_id");
            withdrawAmount = args.getDouble("withdraw_amount");
            withdrawType = args.getInt("withdraw_type");
            cardHolder = args.getString("card_holder");
        }

        host.showLoadingView(true);

        apiRequester = new VolleyHttpRequester(this);

        WithdrawInfoReqObj withdrawInfoReqObj = new WithdrawInfoReqObj();
        // Values are sent as strings built by concatenation, so an amount of 100.0 is sent as
        // "100.0" and a bank id of 42 as "42".
        withdrawInfoReqObj.setBankId(bankId + "");
        withdrawInfoReqObj.setPrice(withdrawAmount + "");
        withdrawInfoReqObj.setSourceType(withdrawType + "");
        apiRequester.POST("v1.0/userwallet/calcWithdrawals", withdrawInfoReqObj);

    }

    private void showCalcResult(WithdrawCalcResult calcResult) {
        taxRateUrl = calcResult.getTaxRateUrl();
        // The bank line is the bank name, the literal 尾号 and the card's tail number, joined
        // without separators.
        txtBankName.setText(calcResult.getBankName() + "尾号" + calcResult.getTailNumber());
        txtCardHolder.setText(cardHolder);

        // Type 0 and the share-bonus source each use a string resource; any other type falls back
        // to a fixed literal label.
        if (withdrawType == 0) {
            txtWithdrawType.setText(R.string.income_withdraw);
        } else if (FragmentWithDraw.SOURCE_SHARE_BONUS == withdrawType) {
            txtWithdrawType.setText(R.string.share_withdraw);
        } else {
            txtWithdrawType.setText("积分提现");
        }

        // The #amount placeholder in the resource string is replaced by the actual arrival amount.
        txtWithdrawAmount.setText(getString(R.string.place_holder_withdraw_amount).replace("#amount", calcResult.getActualArrival() + ""));
        txtTaxPercent.setText(calcResult.getTaxDeductionRate() + "%");
        txtPreAmount.setText(calcResult.getArrivalAmount() + "");
        txtPreTime.setText(TimeUtils.getFormatTime(calcResult.getPaymentDate(), "yyyy-MM-dd"));

        // Click listeners are attached only once a calculation result arrives, and both route to
        // this fragment's onClick.
        taxLayout.setOnClickListener(this);
        withdrawBtn.setOnClickListener(this);

        host.showLoadingView(false);
    }

    @Override
    public void onRequestSuccess(String url, ResObj obj, boolean oldData) {
        super.onRequestSuccess(url, obj, oldData);

        if("v1.0/userwallet/calcWithdrawals".equals(url)){
            hideProgress();

            // A non-success calculation code posts a WithdrawEvent on the default EventBus instead
            // of filling the page.
            if(ResObj.CODE_SUCCESS == obj.getCode()){
                if(obj.getData() instanceof WithdrawCalcResult){
                    showCalcResult((WithdrawCalcResult) obj.getData());
                }
            }else{
                EventBus.getDefault().post(new WithdrawEvent());
            }
        }

        if("v1.0/userwallet/createExtractApply".equals(url)){
            hideProgress();

            // Only a successful application shows the confirmation dialog; a failed code ends once
            // the progress indicator is hidden.
            if(ResObj.CODE_SUCCESS == obj.getCode()){
                hideProgress();
                showConfirmDialog(getString(R.string.withdraw_ok),
                        getString(R.string.i_know),
                        new WithdrawInfoExitDialogListener(this)
                );
            }
        }
    }

    @Override
    public void onRequestError(String url, int errorCode, String message) {
        super.onRequestError(url, errorCode, message);

        // Errors from either endpoint are handled alike: both indicators are cleared and the
        // server message is shown as a toast.
        hideProgress();
        host.showLoadingView(false);
        ToastManager.getInstance().showToast(getActivity(), message);
    }

    @Override
    public boolean onBackPressed() {
        host.showLoadingView(false);
        return super.onBackPressed();
    }

    private void submitWithdraw(String pwd){

        showProgress();
        WithdrawReqObj withdrawReqObj = new WithdrawReqObj();
        withdrawReqObj.setBankId(bankId + "");
        withdrawReqObj.setPrice(withdrawAmount + "");
        withdrawReqObj.setSourceType(withdrawType + "");
        // Only the result of StringUtils.encodeToSHA256 is placed in the request; the entered
        // password itself is not set on it.
        String encodedPwd = StringUtils.encodeToSHA256(pwd);
        withdrawReqObj.setPwd(encodedPwd);
        apiRequester.POST("v1.0/userwallet/createExtractApply", withdrawReqObj);
    }

    private void showPasswordDialog() {
        if (passwordDialog == null) {
            passwordDialog = new PasswordDialog(getContext());
            passwordDialog.setOnInputListener(this);
        }
        // The amount line is refreshed from withdrawAmount, formatted to 2 decimals, on every
        // call, because the amount may have changed since the dialog was first built.
        passwordDialog.setAmount(getString(R.string.place_holder_item_amount).replace("#amount", StringUtils.formatAmount(withdrawAmount, 2)));
        // Avoids calling show again on a dialog that is already on screen.
        if (!passwordDialog.isShowing()) {
            passwordDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Only the withdraw button is handled here; other ids, including the tax layout, get only
        // the base class handling.
        switch (v.getId()) {
            case R.id.btn_withdraw:
                showPasswordDialog();
                break;
        }
    }

    @Override
    public void inputDone(String password) {
        // The dialog is dismissed before the request so it is not left open while progress is
        // shown.
        passwordDialog.dismiss();
        submitWithdraw(password);
    }

    private void configureToolbar(){
        if(toolbarConfig==null){
            toolbarConfig = new ToolbarConfig();
        }

        // The title is updated only while the fragment is visible, but setToolbar runs in both
        // cases.
        if (!isHidden()) {
            toolbarConfig.title = getString(R.string.withdraw);
            toolbarConfig.rightButtonVisible = false;
        }
        setToolbar();

    }

    private void reloadIfVisible() {

        // Runs only while the fragment is shown. It reapplies the toolbar, registers for back
        // presses, rereads the arguments and requests a fresh calculation, so changed arguments on
        // a reused instance are picked up.
        if (!isHidden()) {
            configureToolbar();
            host.setOnBackPressedListener(this);

            Bundle args = this.getArguments();
            if(args != null){
                bankId = args.getLong("bank_id");
                withdrawAmount = args.getDouble("withdraw_amount");
                withdrawType = args.getInt("withdraw_type");
                cardHolder = args.getString("card_holder");
            }

            host.showLoadingView(true);

            WithdrawInfoReqObj withdrawInfoReqObj = new WithdrawInfoReqObj();
            withdrawInfoReqObj.setBankId(bankId + "");
            withdrawInfoReqObj.setPrice(withdrawAmount + "");
            withdrawInfoReqObj.setSourceType(withdrawType + "");
            apiRequester.POST("v1.0/userwallet/calcWithdrawals", withdrawInfoReqObj);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        reloadIfVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The requester is finished and the field cleared. The isRegistered check skips the
        // EventBus unregister when this fragment is not registered.
        if(apiRequester!=null){
            apiRequester.finish();
            apiRequester = null;
        }

        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
