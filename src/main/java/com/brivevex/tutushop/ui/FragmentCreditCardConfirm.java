/*
 * Shows a card passed in the arguments, with an editable bank name, and submits the binding. With
 * no card argument it only shows the activity's loading view and wires no button. The submit click
 * needs a non-empty bank name; it then disables the button and calls bindCreditCard. The response
 * with id 22 swaps this fragment for a display fragment on success and re-enables the button in
 * both outcomes.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.Utils.ViewAnimationUtils;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.CreditCard;

public class FragmentCreditCardConfirm extends FragmentBase {
    private EditText bankNameView;

    private Button submitButton;

    /**
     * Read from the creditCard argument. Its bank name is replaced by the typed one on submit.
     */
    private CreditCard creditCard;

    public FragmentCreditCardConfirm() {

    }

    public static FragmentCreditCardConfirm newInstance(CreditCard creditCard) {

        Bundle args = new Bundle();
        FragmentCreditCardConfirm fragment = new FragmentCreditCardConfirm();
        // Stored serialized under creditCard, the key that onActivityCreated reads.
        args.putSerializable("creditCard", creditCard);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_credit_card_confirm, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle b = getArguments();
        // Views are bound only when a card was passed, so submitButton and bankNameView are
        // assigned only in this branch.
        if (b != null && b.get("creditCard") != null) {
            creditCard = (CreditCard) b.get("creditCard");
            TextView cardNumView = (TextView) rootView.findViewById(R.id.creditCardNumView);
            bankNameView = (EditText) rootView.findViewById(R.id.bankNameView);
            cardNumView.setText(creditCard.getCardNum() + "");
            bankNameView.setText(creditCard.getBankName());
            submitButton = (Button) rootView.findViewById(R.id.nextStepBtn);
            submitButton.setOnClickListener(this);
            ViewAnimationUtils.afterLoadingAnim(rootView, 0.9f, 800);
        } else {
            activity.showLoadingView(true);


        }
    }

    @Override
    public void onResume() {
        if (!isHidden() && titleBar != null) {
            titleBar.title = "添加银行卡";
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.nextStepBtn:
                String bankName = bankNameView.getText().toString();

                if (StringUtils.isEmpty(bankName)) {
                    bankNameView.setError("请填写卡片开户行名称（比如：招商银行）");
                } else {
                    // The button stays disabled until the id-22 response arrives, which blocks
                    // repeated submits meanwhile.
                    creditCard.setBankName(bankName);
                    submitButton.setEnabled(false);
                    ApiClient.getHttpUtils().bindCreditCard(
                            getClass().getSimpleName(),
                            creditCard.getCardNum() + "", bankName, this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetworkResponse(int requestId, NetworkResponse response) {
        super.onNetworkResponse(requestId, response);
        if (isDetached()) return;
        int resultCode = response.getCode();
        if (resultCode == 0) {
            switch (requestId) {
                case 22:
                    // A null parsed card keeps this fragment in place. The button is re-enabled
                    // either way.
                    CreditCard cardInfo = response.getObject(CreditCard.class);
                    if (cardInfo != null) {
                        // The display fragment is added before this one is removed without
                        // animation.
                        addFragment(R.id.activityPurseContainer, FragmentCreditCardShow.newInstance(cardInfo));
                        removeFragmentWithNoAnim(this);
                    }
                    submitButton.setEnabled(true);
                    break;

                default:
                    break;
            }
        } else {
            // Shows the message mapped to the result code for any failing request id. Only id 22
            // also re-enables the button.
            ToastManager.getInstance().makeToast(activity, Constants.ERROR_MESSAGES.get((resultCode)));
            switch (requestId) {
                case 22:
                    submitButton.setEnabled(true);
                    break;
            }
        }
    }
}
