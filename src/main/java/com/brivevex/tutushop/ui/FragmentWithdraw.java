/*
 * Drives the withdraw form. When the activity is created, it shows the loading view and requests
 * the card list. The response to that request (id 20) stores the first card and requests wallet
 * info. The wallet response (id 24) fills the card and balance views, enables the next button and
 * hides the loading view. Pressing next checks the typed amount against the wallet balance and
 * opens a password dialog whose listener receives this fragment, the dialog and the text. A
 * successful response with id 25 replaces this fragment with FragmentWithdrawDetail, and failures
 * show a toast and undo the loading state for that request.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.Utils.ViewAnimationUtils;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.CreditCard;
import com.brivevex.tutushop.model.Size;
import com.brivevex.tutushop.model.Wallet;
import com.brivevex.tutushop.wigdet.payment.GridPasswordView;

import java.util.List;

public class FragmentWithdraw extends FragmentBase {
    /**
     * The first card in the list response. It is set before the wallet request is sent, and the
     * wallet branch reads it.
     */
    CreditCard creditCard;
    /**
     * Stays null until the wallet response arrives, and while it is null the balance check in
     * onClick is skipped.
     */
    private Wallet wallet;
    private TextView bankNameView;
    private EditText balanceView;
    Button nextStepButton;
    private TextView cardHolderView;
    private int withdrawAmount;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Stored in the inherited rootView field, which onActivityCreated and the wallet branch
        // read later.
        rootView = inflater.inflate(R.layout.fragment_withdraw, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading view is hidden in the wallet branch of onNetworkResponse, or when the card
        // list or wallet request fails.
        activity.showLoadingView(true);

        ApiClient.getHttpUtils().getCreditCardList(getClass().getSimpleName(), 1, this);

        bankNameView = (TextView) rootView.findViewById(R.id.bankNameView);
        balanceView = (EditText) rootView.findViewById(R.id.balanceView);
        nextStepButton = (Button) rootView.findViewById(R.id.nextStepBtn);
        cardHolderView = (TextView) rootView.findViewById(R.id.cardHolderView);
        // The button stays disabled until the wallet response has filled the form.
        nextStepButton.setEnabled(false);
        nextStepButton.setOnClickListener(this);

    }

    @Override
    public void onNetworkResponse(final int requestId, final NetworkResponse response) {
        super.onNetworkResponse(requestId, response);
        // Responses that arrive after the fragment is detached or has no activity are ignored.
        if (isDetached() || activity == null) {
            return;
        }
        int code = response.getCode();
        if (code == 0) {

            switch (requestId) {
                // credit card list
                case 20:
                    List<CreditCard> objectList = response.getObjectList(CreditCard.class);
                    // A null or empty card list opens a yes/no dialog handled by
                    // WithdrawDialogClickListener instead of requesting the wallet.
                    if (objectList != null && objectList.size() > 0) {
                        creditCard = objectList.get(0);
                        if (creditCard != null) {
                            ApiClient.getHttpUtils().getWalletInfo(getClass().getSimpleName(), this);
                        }
                    } else {
                        if (activity != null) {
                            activity.showYesNoDialog(getString(R.string.go_to_bind), getString(R.string.not_bind_now), getString(R.string.not_bind_card_cant_withdraw), new WithdrawDialogClickListener(this));
                        }
                    }
                    break;
                // wallet info
                case 24:
                    wallet = response.getObject(Wallet.class);
                    if (wallet != null) {
                        String cardHolderName = creditCard.getCardholderName();
                        String number = creditCard.getCardNum() + "";
                        // Keeps the last four characters of the card number. For example,
                        // "6222020200112233" gives "2233", so the bank label reads
                        // "BankName(2233)".
                        String lastFourNumber = (number).substring(number.length() - 4, number.length());
                        // A null holder name leaves the holder view with its layout text.
                        if (cardHolderName != null) {
                            cardHolderView.setText(cardHolderName);
                        }
                        bankNameView.setText(creditCard.getBankName() + "(" + lastFourNumber + ")");
                        // The hint shows the current balance, so the field starts empty while
                        // still showing how much can be withdrawn.
                        balanceView.setHint("当前余额为" + wallet.getMoney());
                        nextStepButton.setEnabled(true);
                        if (activity != null) {
                            activity.showLoadingView(false);
                            ViewAnimationUtils.afterLoadingAnim(rootView, 0.9f, 800);
                        }
                    }
                    break;
                case 25:
                    dismissLoadingDialog();
                    nextStepButton.setEnabled(true);
                    // Passes the bank label as displayed and the typed amount with a "￥" prefix.
                    // For example, "50" becomes "￥50".
                    addFragment(R.id.activityWithdrawContainer, FragmentWithdrawDetail.newInstance(bankNameView.getText().toString(),"￥"+balanceView.getText().toString()));
                    // This fragment is removed without animation once the detail fragment is added
                    // to the same container.
                    removeFragmentWithNoAnim(this);

                    break;
                default:
                    break;
            }
        } else {

            // The error text is looked up by code in Constants.errorMessages. Requests 20 and 24
            // hide the loading view; request 25 dismisses the loading dialog and re-enables the button.
            ToastManager.getInstance().makeToast(activity, Constants.errorMessages.get(code));

            switch (requestId) {
                case 20:
                case 24:
                    activity.showLoadingView(false);
                    break;
                case 25:
                    dismissLoadingDialog();
                    nextStepButton.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        // The title is set before super.onResume(), and only while the fragment is visible and a
        // toolbar config exists.
        if (!isHidden() && toolbarConfig != null) {
            toolbarConfig.title = "余额提现";
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.nextStepBtn:
                final String withdrawMoneyText = balanceView.getText().toString();
                if (StringUtils.isEmpty(withdrawMoneyText)) {
                    balanceView.setError("请填写取现金额");
                } else {
                    // The text is parsed as a whole number. For example, "50" becomes 50, which is
                    // then compared with wallet.getMoney().
                    withdrawAmount = Integer.parseInt(withdrawMoneyText);
                    // With no wallet loaded, the balance comparison is skipped and the dialog
                    // opens.
                    if (wallet != null && withdrawAmount > wallet.getMoney()) {
                        balanceView.setError("余额不足");
                    } else {
                        ////////////////////////////////////////////////// 弹出密码框
                        View rootViewDialog = LayoutInflater.from(activity).inflate(R.layout.fragment_withdraw_pwd_dialog, null, false);
                        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(rootViewDialog).create();
                        dialog.getWindow().setWindowAnimations(R.style.DialogFadeAnimation);
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.btn_radius_rectangle_white_normal);
                        final Size screentSize = Application.instance.getScreentSize();
                        // The dialog is four fifths of the screen width. For example, a
                        // 1080-pixel-wide screen gives 864 pixels, and its height wraps its
                        // content.
                        dialog.getWindow().setLayout(screentSize.getWidth() * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);

                        final TextView totalPayPriceView = (TextView) rootViewDialog.findViewById(R.id.totalPayPriceView);
                        final View closeImageView = rootViewDialog.findViewById(R.id.closeImageView);
                        closeImageView.setOnClickListener(new WithdrawDialogDismissListener(this, dialog));
                        // The dialog shows the raw text from the amount field, not the parsed
                        // number.
                        totalPayPriceView.setText(balanceView.getText().toString());
                        GridPasswordView gridPasswordView = (GridPasswordView) rootViewDialog.findViewById(R.id.payPasswordView);
                        // The password listener receives the unparsed amount text together with
                        // this fragment and the dialog.
                        gridPasswordView.setOnPasswordChangedListener(new WithdrawPasswordListener(this, dialog, withdrawMoneyText));
                        dialog.show();
                    }
                }
                break;
        }
    }
}
