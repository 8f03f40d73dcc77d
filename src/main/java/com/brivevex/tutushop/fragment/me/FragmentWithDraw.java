/*
 * Runs the withdraw screen: once the activity exists it requests the wallet and bank card, then
 * fills the card and balance views from the first card and the wallet totals. Two radio buttons
 * pick the source, share bonus or trade goods payment. Pressing withdraw parses the amount and
 * checks it against that source's balance. It then either warns that no payment password is set or
 * opens a password dialog, whose input posts a withdraw request carrying the card id, amount,
 * source and SHA-256 hashed password. Both server replies return through onRequestSuccess, matched
 * by URL. A successful apply shows a confirmation that leaves the screen.
 */
package com.brivevex.tutushop.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.activity.me.ActivityBillList;
import com.brivevex.tutushop.model.CreditCard;
import com.brivevex.tutushop.model.eventbus.SetPwdEvent;
import com.brivevex.tutushop.model.eventbus.WithdrawErrorEvent;
import com.brivevex.tutushop.model.request.WithdrawReqObj;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.model.response.WalletResObj;
import com.brivevex.tutushop.model.response.WithdrawInfo;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.ui.FragmentBase;
import com.brivevex.tutushop.view.PasswordDialog;
import com.brivevex.tutushop.view.RoundedTextView;
import com.brivevex.tutushop.wigdet.TipDialog;

import org.greenrobot.eventbus.Subscribe;

import io.rong.eventbus.EventBus;

/**
 * 提现
 */
public class FragmentWithDraw extends FragmentBase implements CompoundButton
        .OnCheckedChangeListener,PasswordDialog.OnInputListener{

    /**
     * These codes are sent as the request's sourceType; the trade goods payment source uses the
     * literal 0, which has no constant.
     */
    public static int SOURCE_SHARE_BONUS = 3;   /// 共享收益提现
    public static int SOURCE_POINTS = 8;        /// 积分提现
    /**
     * Stays at share bonus until a radio button is checked; onCheckedChanged switches it between 3
     * and 0.
     */
    private int sourceType = SOURCE_SHARE_BONUS;
    private VolleyHttpRequester requester;
    private FragmentWithdrawInfo withdrawInfoFragment;
    private WithdrawInfo withdrawInfo;
    @Bind(R.id.layout_withdraw_rule) LinearLayout withdrawRuleLayout;
    @Bind(R.id.txt_index_one)
    RoundedTextView txtIndexOne;
    @Bind(R.id.txt_index_two)
    RoundedTextView txtIndexTwo;
    @Bind(R.id.txt_index_three)
    RoundedTextView txtIndexThree;
    @Bind(R.id.txt_index_four)
    RoundedTextView txtIndexFour;

    @Bind(R.id.txt_rule_one)
    TextView txtRuleOne;
    @Bind(R.id.txt_rule_two)
    TextView txtRuleTwo;
    @Bind(R.id.txt_rule_three)
    TextView txtRuleThree;
    @Bind(R.id.txt_rule_four)
    TextView txtRuleFour;
    @Bind(R.id.bankNameView)
    TextView txtBankName;
    @Bind(R.id.creditCardNumView) TextView txtCardNumber;
    @Bind(R.id.txt_card_holder) TextView txtCardHolder;
    @Bind(R.id.txt_withdraw_amount) TextView txtWithdrawAmount;
    @Bind(R.id.rb_trade_amount) RadioButton tradeAmountRB;
    @Bind(R.id.view_septal_line) View septalLineView;
    private double goodsAmount;
    private double shareAmount;
    private double goldAmount;
    @Bind(R.id.edit_amount) EditText amountEdit;
    @Bind(R.id.btn_withdraw) Button mWithdrawButton;
    /**
     * Stays -1 when the wallet reply lists no card, and submitWithdraw then sends it as the string
     * "-1".
     */
    private long bankId = -1;
    /**
     * Holds the last successfully parsed input; validateAmount leaves it unchanged when parsing
     * fails.
     */
    private double amount;
    private String cardHolderName = "";
    @Bind(R.id.img_bank_card)
    ImageView imgBankCard;

    @Bind(R.id.rb_trade_huokuan)            // 货款提现
    RadioButton rbTradeHuokuan;

    TipDialog tipDialog;
    private PasswordDialog pwdDialog;
    /**
     * Starts from the "set_pay_pwd" intent extra and becomes true on SetPwdEvent; nothing here
     * sets it back to false.
     */
    private boolean payPwdSet = false;         // 是否设置支付密码

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
    Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdraw_new, container, false);
        // Binding must come before setListeners, which dereferences the bound button, edit text
        // and radio buttons.
        ButterKnife.bind(this, view);
        setListeners();
        return view;
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        mWithdrawButton.setOnClickListener(this);
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tradeAmountRB.setOnCheckedChangeListener(this);
        rbTradeHuokuan.setOnCheckedChangeListener(this);
        imgBankCard.setBackgroundResource(R.drawable.bank_bg_3);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading view stays up until bindWithdrawInfo finishes, a non-success wallet reply
        // arrives or a request error is reported.
        hostActivity.showLoadingView(true);
        requester = new VolleyHttpRequester(this);
        requestWalletInfo();
        // The guard avoids a second registration if this runs again while the fragment is still
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        payPwdSet = getActivity().getIntent().getBooleanExtra("set_pay_pwd",false);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every menu item opens the bill list with bill type 2, whichever item was tapped.
        Intent intent = new Intent(getContext(), ActivityBillList.class);
        intent.putExtra("account_bill_type", 2);
        startActivity(intent);
        return super.onMenuItemClick(item);
    }

    /**
     * 请求钱包信息
     */
    private void requestWalletInfo() {
        // The reply is routed in onRequestSuccess by comparing against this exact URL string, so
        // both must change together.
        requester.GET("v1.0/userwallet/getMyWalletAndBankCard", true);
    }

    private void updateToolbar() {
        if (toolbarConfig == null) {
            toolbarConfig = new ToolbarConfig();
        }

        // While hidden, the config keeps its earlier values, but setToolbar is still called.
        if (!isHidden()) {
            toolbarConfig.title = getString(R.string.withdraw);
            toolbarConfig.toolbarHidden = false;
            toolbarConfig.menuResId = R.menu.activity_tixian_menu;
            toolbarConfig.showMenu = true;
        }

        setToolbar();
    }

    /**
     * 校验提现金额
     */
    private void validateAmount() {
        // Empty or non-numeric input returns silently, with no dialog.
        try {
            amount = Double.parseDouble(amountEdit.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        String msg;
        String temp = getString(R.string.place_holder_withdraw_limit);
        // Example: share source with shareAmount 50.0 and input "80" gives amount 80.0 > 50.0, so
        // the tip shows "#amount" replaced by "50.0".
        if (sourceType == 0) {   /// 交易货款
            msg = temp.replace("#type", getString(R.string.sale_income))
                    .replace("#amount", "" + goodsAmount);
        }else if (SOURCE_SHARE_BONUS == sourceType) {       /// 共享收益提现
            msg = temp.replace("#type", getString(R.string.share_bonus))
                    .replace("#amount", "" + shareAmount);
        }else {
            msg =  temp.replace("#type", "积分")
                    .replace("#amount", "" + goldAmount);
        }
        // The comparisons are strict, so an amount equal to the balance passes on to the password
        // step.
        if (sourceType == 0 && amount > goodsAmount) {
            showTipDialog(msg);
        }else if (SOURCE_SHARE_BONUS == sourceType && amount > shareAmount) {
            showTipDialog(msg);
        }else if (SOURCE_POINTS == sourceType && amount > goldAmount) {
            showTipDialog(msg);      /// 积分提现
        }else{
            if (!payPwdSet){
                // The dialog is reused while it exists; its dismiss callback nulls the field so
                // the next tap builds a fresh one.
                if (tipDialog == null) {
                    tipDialog = new TipDialog(getContext());
                    tipDialog.setText(getString(R.string.tip_not_set_pay_pwd), 0xffff0000, new TipDialog.MsgListener() {
                        @Override
                        public void dismiss() {
                            tipDialog = null;
                        }
                    });
                }
                if (!tipDialog.isShowing()) {
                    tipDialog.show();
                }
            }else {
                showPwdDialog();
            }
        }
    }

    private void showPwdDialog() {
        // Created once and kept, with this fragment as its listener so the entered password
        // reaches inputDone.
        if (pwdDialog == null){
            pwdDialog = new PasswordDialog(getContext());
            pwdDialog.setOnInputListener(this);
        }

        // The label is refreshed on every show so it reflects the latest amount, formatted to two
        // decimals.
        pwdDialog.setAmount(getString(R.string.place_holder_item_amount).replace("#amount", StringUtils.formatAmount(amount,2)));
        if (!pwdDialog.isShowing()){
            pwdDialog.show();
        }
    }

    @Override
    public void inputDone(String text) {
        // The dialog is closed before submitting so the progress indicator is not hidden behind
        // it.
        pwdDialog.dismiss();
        submitWithdraw(text);
    }

    /**
     * 提交申请提现
     */
    private void submitWithdraw(String pwd) {
        showProgress();
        WithdrawReqObj withdrawReqObj = new WithdrawReqObj();
        // All fields are sent as strings: amount 80.0 becomes "80.0", and the raw password is
        // replaced by its SHA-256 hash.
        withdrawReqObj.setBankId("" + bankId);
        withdrawReqObj.setPrice("" + amount);
        withdrawReqObj.setSourceType("" + sourceType);
        withdrawReqObj.setPwd(StringUtils.encodeToSHA256(pwd));
        requester.POST("v1.0/userwallet/createExtractApply", withdrawReqObj);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Only the withdraw button is handled here; every click also goes to the base class
            // first.
            case R.id.btn_withdraw:
                validateAmount();
                break;
        }
    }

    private void bindWithdrawInfo() {
        // 保存银行卡信息
        CreditCard creditCard = null;
        // Only the first card in the list is used for the id, the holder name and the displayed
        // details.
        if (withdrawInfo.getBankList() != null && withdrawInfo.getBankList().size() > 0) {
            creditCard = withdrawInfo.getBankList().get(0);
            bankId = creditCard.getDmId();
            cardHolderName = creditCard.getCardholderName();
        }
        if (creditCard != null){
            txtBankName.setText(creditCard.getBankName());
            txtCardNumber.setText(StringUtils.hideCreditNumber("" + creditCard.getCardNum()));
            txtCardHolder.setText(getString(R.string.place_holder_card_holder).replace("#cardHolder", "" + creditCard.getCardholderName()));
        }
        // 设置可提现数额
        double total = 0;
        WalletResObj walletResObj = withdrawInfo.getWallet();
        if (walletResObj != null){
            // The trade goods radio shows the goods total and the share radio shows the running
            // sub total, each formatted to two decimals.
            rbTradeHuokuan.setText(getString(R.string.html_place_holder_trade_amount).replace("#amount", StringUtils.formatAmount(walletResObj.getGoodsTotalAmount(),2)));
            tradeAmountRB.setText(getString(R.string.html_place_holder_share_amount).replace("#amount", StringUtils.formatAmount(walletResObj.getRunSubTotalAmount(),2)));
            // Example: goods 10, share 20 and gold 5 give total 35, shown as "35.00"; with no
            // wallet object the total stays 0.
            total = (walletResObj.getGoodsTotalAmount() + walletResObj.getRunSubTotalAmount() + walletResObj.getGoldTotalAmount());
            goodsAmount = walletResObj.getGoodsTotalAmount();
            shareAmount = walletResObj.getRunSubTotalAmount();
            goldAmount = walletResObj.getGoldTotalAmount();
        }

        txtWithdrawAmount.setText(getString(R.string.place_holder_withdraw_total_).replace("#amount", StringUtils.formatAmount(total,2)));
        // Positions are read after layout because the index views have no size or position before
        // it; the listener removes itself after its first run.
        withdrawRuleLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: txtIndexOne at x 40 with height 30 gives an offset of 15, so the
                // zero-width divider sits at x 55, from the first index's top to the fourth
                // index's bottom.
                int height = txtIndexOne.getHeight() / 2;
                septalLineView.layout((int) txtIndexOne.getX() + height,
                        (int) txtIndexOne.getY(),
                        (int) txtIndexOne.getX() + height,
                        (int) txtIndexFour.getY() + txtIndexFour.getHeight());
                withdrawRuleLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        hostActivity.showLoadingView(false);
    }

    @Override
    public void onRequestError(String url, int code, String msg) {
        // Hides both the loading view and the progress indicator, whichever URL failed.
        super.onRequestError(url, code, msg);
        hostActivity.showLoadingView(false);
        dismissProgress();
    }

    @Override
    public void onRequestSuccess(String url, ResObj data, boolean fromCache) {

        // 获取钱包和银行卡信息
        super.onRequestSuccess(url, data, fromCache);
        if ("v1.0/userwallet/getMyWalletAndBankCard".equals(url)) {
            // A non-success code or unexpected data type only hides the loading view, leaving the
            // card and balance views unfilled.
            if (ResObj.CODE_SUCCESS == data.getCode() && data.getData() instanceof WithdrawInfo){
                withdrawInfo = (WithdrawInfo) data.getData();
                bindWithdrawInfo();
            } else {
                hostActivity.showLoadingView(false);
            }
        }

        if ("v1.0/userwallet/createExtractApply".equals(url)) {
            // Progress is dismissed for any reply code; only success goes on to the confirmation.
            dismissProgress();
            if (ResObj.CODE_SUCCESS == data.getCode()){     /// 提现申请提交成功
                dismissProgress();
                showConfirmDialog(getString(R.string.withdraw_ok), getString(R.string.i_know), new IResumable() {
                    @Override
                    public void destroy() {

                    }

                    @Override
                    public void resume() {
                        // Confirming the dialog leaves the screen through the back handling.
                        onBackPressed();
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment returns, the toolbar is rebuilt and this fragment is registered
        // again as the host's back-press listener.
        updateToolbar();
        hostActivity.setOnBackPressedListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateToolbar();
        hostActivity.setOnBackPressedListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the requester is finished and nulled, and the event bus registration is
        // dropped; onActivityCreated creates and registers them again.
        ButterKnife.unbind(this);
        if (null != requester) {
            requester.finish();
            requester = null;
        }
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked callbacks are ignored; only the newly checked button sets the source type.
        if (isChecked){
            switch (buttonView.getId()){
                case R.id.rb_trade_amount:
                    sourceType = SOURCE_SHARE_BONUS;
                    break;

                case R.id.rb_trade_huokuan:
                    sourceType = 0;
                    break;
            }
        }
    }

    @Subscribe
    public void onEvent(WithdrawErrorEvent errorEvent){
        // Clears the stored fragment reference when a withdraw error event arrives.
        withdrawInfoFragment = null;


    }

    @Subscribe
    public void onEvent(SetPwdEvent setPwdEvent){
        // After this, the next valid withdraw tap opens the password dialog instead of the not-set
        // tip.
        payPwdSet = true;
    }
}
