/*
 * Lets a seller bind a bank card. It shows the stored holder name and a masked ID, and lets the
 * user pick a card type and an account region from pickers before posting the card number with a
 * bank label. A touch on the type or region field opens its picker. The picker data comes from
 * memory, from the cache (regions only) or from a network request, and responses 33 and 34 fill
 * the lists and open the picker. The next-step click checks the card number and the two bank
 * fields, then calls bindCard. onRequestSuccess then shows a card-display fragment and posts a
 * bound event.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.BankCardUtils;
import com.brivevex.tutushop.Utils.CommonUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.Utils.ViewAnimationUtils;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.BankCardType;
import com.brivevex.tutushop.model.CreditCard;
import com.brivevex.tutushop.model.RegionNew;
import com.brivevex.tutushop.model.eventbus.BindCardEvent;
import com.brivevex.tutushop.model.request.BindCardReqObj;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.preference.CacheManager;
import com.brivevex.tutushop.preference.PreferenceStore;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Implements the touch listener itself so the two text fields act as picker buttons.
 */
public class FragmentCreditCardAdd extends FragmentBase implements View.OnTouchListener {


    private EditText holderIdView;

    private EditText holderNameView;

    View nextStepButton;


    /**
     * Created in onActivityCreated and released in onDestroyView; it carries the bind request.
     */
    private VolleyHttpRequester requestHelper;

    /**
     * Read from preferences in refreshCardInfo, under a key chosen by the account type.
     */
    private String holderName;


   
    /**
     * Top-level regions, each holding child regions. Filled from the cache key region_info or from
     * response 34, which also writes it back under that key.
     */
    ArrayList<RegionNew> regionList;

    /**
     * Both pickers are built only on their first show and reused afterwards.
     */
    private OptionsPickerView<String> cardTypePicker;
    private OptionsPickerView regionPicker;
    /**
     * Starts empty, so the first openCardTypePicker call requests the list. Response 33 replaces
     * it.
     */
    ArrayList<BankCardType> cardTypes = new ArrayList<>();

    /**
     * Created on the first successful bind and reused on later ones.
     */
    private FragmentCreditCardShow cardShowFragment;

    EditText cardNumView;

    TextView cardTypeView;
    /**
     * Joined with bankName as bankName(bankBranch) in the request. Both must be non-empty for the
     * next-step click to submit.
     */
    String bankBranch;
    String bankName;

    TextView bankAddressView;

    /**
     * Overwritten from the card_type argument in refreshCardInfo, and sent as a string in the bind
     * request.
     */
    private int accountType = 2;// 默认，1为对公（企业），2为对私（个人）

    public FragmentCreditCardAdd() {
    }

    /**
     * cardType is stored as card_type, which refreshCardInfo reads. A value of 2 selects the
     * card_holder name, and any other value selects business_lincenes_name.
     */
    public static FragmentCreditCardAdd newInstance(int cardType) {
        Bundle args = new Bundle();
        FragmentCreditCardAdd fragment = new FragmentCreditCardAdd();
        args.putInt("card_type", cardType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_credit_card_add, container, false);
        return rootView;
    }

    /**
     * Runs after onCreateView, so rootView exists here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestHelper = new VolleyHttpRequester(this);
        holderIdView = (EditText) rootView.findViewById(R.id.creditCardpno);
        // 银行卡号
        cardNumView = (EditText) rootView.findViewById(R.id.creditCardNumView);
        // 持卡人姓名
        holderNameView = (EditText) rootView.findViewById(R.id.creditCardHolderView);


        cardTypeView = (TextView) rootView.findViewById(R.id.txt_card_type);
        bankAddressView = (TextView) rootView.findViewById(R.id.txt_open_acc_addr);

        nextStepButton = rootView.findViewById(R.id.nextStepBtn);
        nextStepButton.setOnClickListener(this);

        cardTypeView.setOnTouchListener(this);
        bankAddressView.setOnTouchListener(this);

        cardNumView.addTextChangedListener(new CardNumberWatcher(this));
        ViewAnimationUtils.afterLoadingAnim(rootView, 0.9f, 800);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.nextStepBtn:
                // The card number is checked first, so an invalid number is flagged on the field
                // even when no bank was picked. Only a valid number with both bank fields set
                // reaches bindCard.
                if (BankCardUtils.checkBankCard(cardNumView.getText().toString())) {
                    if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(bankBranch)) {
                        ToastManager.getInstance().makeToast(activity, "请选择银行卡类型和开户地区");
                    } else {
                        bindCard();
                    }
                } else {
                    cardNumView.setError("无效的银行卡号");
                }
                break;
            default:
                break;
        }
    }

    private void bindCard() {
        // For example, bankName A and bankBranch B give "A(B)".
        String bank = this.bankName + "(" + this.bankBranch + ")";
        BindCardReqObj bindCardReqObj = new BindCardReqObj();
        bindCardReqObj.setCardNum(cardNumView.getText().toString());
        bindCardReqObj.setBankName(bank);
        // Turns the int into text, for example 2 becomes "2".
        bindCardReqObj.setAccountType(accountType + "");
        // Loading stays visible until onRequestSuccess or onRequestError sees this same URL.
        showLoading();
        requestHelper.POST(3, "v1.0/wallet/bindingBankBySeller", bindCardReqObj);

    }

    @Override
    public void onNetworkResponse(int requestId, NetworkResponse response) {
        super.onNetworkResponse(requestId, response);
        // Once the fragment is detached, no view or loading state is touched.
        if (isDetached()) return;
        int resultCode = response.getCode();
        if (resultCode == 0) {
            String objectJson;
            switch (requestId) {


                // An empty body leaves cardTypes unchanged with no toast. An empty parsed list is
                // stored as is, so the next openCardTypePicker call requests again.
                case 33:
                    hideLoading();
                    objectJson = response.getData();
                    if (!TextUtils.isEmpty(objectJson)) {
                        cardTypes = (ArrayList<BankCardType>) response.getObjectList(objectJson, BankCardType.class);
                        if (cardTypes != null && cardTypes.size() > 0) {
                            showCardTypeList();
                        } else {
                            ToastManager.getInstance().showToast(getContext(), R.string.get_data_err);
                        }
                    }
                    break;
                case 34:
                    hideLoading();
                    objectJson = response.getData();
                    if (!TextUtils.isEmpty(objectJson)) {
                        // The list is shown first and then cached under region_info, so later
                        // openRegionPicker calls skip the request.
                        regionList = (ArrayList<RegionNew>) response.getObjectList(objectJson,
                                RegionNew.class);
                        showRegionPicker();
                        CacheManager.sharedInstance().put("region_info", regionList);
                    } else {
                        ToastManager.getInstance().showToast(getContext(), R.string.get_data_err);
                    }
                    break;
                default:
                    break;
            }
        } else {
            switch (requestId) {
                // Id 21 shows a toast and re-enables the next-step button. The list requests hide
                // loading; the activity shows their error. Other failures pass silently.
                case 33:
                case 34:
                    hideLoading();
                    break;
                case 21:
                    nextStepButton.setEnabled(true);
                    ToastManager.getInstance().makeToast(activity, Constants.ERROR_MESSAGES.get((resultCode)));
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Only the finger-lift action opens a picker, and it is consumed so the tap acts once.
        // Other actions and other views return false and fall through to default handling.
        if (MotionEvent.ACTION_UP == action) {
            switch (v.getId()) {
                case R.id.txt_card_type:
                    openCardTypePicker();
                    return true;
                case R.id.txt_open_acc_addr:
                    openRegionPicker();
                    return true;
            }
        }
        return false;
    }

    /**
     * Reuses a loaded list. Otherwise it shows loading and fetches the list, whose result arrives
     * as request 33.
     */
    private void openCardTypePicker() {
        if (cardTypes != null && cardTypes.size() > 0) {
            showCardTypeList();
        } else {
            showLoading();
            ApiClient.getHttpUtils().getSupportedCardTypeList(this);
        }
    }

    private void showCardTypeList() {
        // Returns without showing anything if the list is empty or the fragment has no context.
        if (cardTypes == null
                || cardTypes.size() <= 0 || getContext() == null) {
            return;
        }
        if (cardTypePicker == null) {
            cardTypePicker = new OptionsPickerView<>(getContext());
            cardTypePicker.setOnoptionsSelectListener(new BankCardOptionsListener(this));
            ArrayList<String> cartTypePickerList = new ArrayList<>();
            // Labels follow the order of cardTypes, so a picked index maps back to the same entry.
            for (BankCardType type : cardTypes) {
                cartTypePickerList.add(type.getKeyValue() + "");
            }
            cardTypePicker.setPicker(cartTypePickerList);
            cardTypePicker.setCyclic(false);
        }
        cardTypePicker.show();
    }

    /**
     * The result arrives as request 34 and is handled in onNetworkResponse.
     */
    private void requestRegions() {
        showLoading();
        ApiClient.getHttpUtils().getRegionNew(this);
    }

    private void openRegionPicker() {
        // The cache is read first, so the network is used only when it holds no regions.
        regionList = (ArrayList<RegionNew>) CacheManager.sharedInstance().get("region_info");
        if (regionList != null && regionList.size() > 0) {
            showRegionPicker();
        } else {
            requestRegions();
        }
    }

    private void showRegionPicker() {
        // The picker is built from regionList only when it does not exist yet; after that the
        // built picker is reused as it is.
        if (regionPicker == null) {
            regionPicker = new OptionsPickerView(getContext());
            // 选项1
            ArrayList<String> options1Items = new ArrayList<String>();
            // 选项2
            ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

            if (regionList != null && regionList.size() > 0) {
                for (RegionNew region : regionList) {
                    options1Items.add(region.getName() + "");
                    // Regions without children still get an empty child list, so level-two indexes
                    // stay aligned with level one.
                    ArrayList<String> childItem = new ArrayList<>();
                    ArrayList<RegionNew> childRegions = region.getRegions();
                    if (childRegions != null) {
                        for (RegionNew childRegion : childRegions) {
                            childItem.add(childRegion.getName() + "");
                        }
                    }
                    options2Items.add(childItem);
                }
            }
            regionPicker.setPicker(options1Items, options2Items, true);
            regionPicker.setCyclic(false);
        }
        // The listener is replaced on every call, even when the picker is reused.
        regionPicker.setOnoptionsSelectListener(new RegionOptionsListener(this));
        // Avoids calling show on a picker that is already visible.
        if (!regionPicker.isShowing()) {
            regionPicker.show();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears pending requests and drops the helper together with the view.
        if (requestHelper != null) {
            requestHelper.clear();
            requestHelper = null;
        }
    }

    private void refreshCardInfo() {
        // Does nothing while hidden. onHiddenChanged and onResume both call it, so the fields
        // refresh whenever the fragment becomes visible.
        if (isHidden()) return;
        Bundle b = getArguments();
        if (b != null)
            accountType = b.getInt("card_type");
        if (2 == accountType) {
            holderName = (String) PreferenceStore.sharedInstance().get("card_holder");
            holderNameView.setText(holderName);
            String idCard = (String) PreferenceStore.sharedInstance().get("key_card_holder_pno");
            // The ID is masked by idCardReplaceWithStar, or shown as "-" when empty. Both branches
            // read the same ID key and differ only in the name key.
            holderIdView.setText(TextUtils.isEmpty(idCard) ? "-" : CommonUtils.idCardReplaceWithStar(idCard));
        } else {
            holderName = (String) PreferenceStore.sharedInstance().get("business_lincenes_name");
            // 持卡人身份证号
            String idCard = (String) PreferenceStore.sharedInstance().get("key_card_holder_pno");
            holderIdView.setText(TextUtils.isEmpty(idCard) ? "-" : CommonUtils.idCardReplaceWithStar(idCard));
            holderNameView.setText(holderName);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        refreshCardInfo();

    }

    @Override
    public void onResume() {
        if (!isHidden() && titleBar != null) {
            titleBar.title = "绑定银行卡";
        }
        super.onResume();
        // Runs on every resume, so changed preference values show up when the user returns.
        refreshCardInfo();

    }

    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean isLoadMore) {
        super.onRequestSuccess(url, resObj, isLoadMore);
        // Handles only the bind URL with CODE_SUCCESS, and acts only when the data is a
        // CreditCard.
        if ("v1.0/wallet/bindingBankBySeller".equals(url)
                && VolleyHttpRequester.CODE_SUCCESS == resObj.getCode()) {
            hideLoading();
            CreditCard creditCard = null;
            if (resObj.getData() instanceof CreditCard) {
                creditCard = (CreditCard) resObj.getData();
                // On the first success the display fragment is created and added to
                // activityPurseContainer. Later successes replace its arguments and show it again.
                if (cardShowFragment == null) {
                    cardShowFragment = new FragmentCreditCardShow();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("creditCard", creditCard);
                    cardShowFragment.setArguments(bundle);
                    setFragmentNext(null);
                    addFragment(R.id.activityPurseContainer, cardShowFragment);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("creditCard", creditCard);
                    cardShowFragment.setArguments(bundle);
                    setFragmentNext(null);

                    showFragment(cardShowFragment, false);
                }
                // Posted on the default EventBus with bindCard true, whichever branch ran.
                BindCardEvent bindCardEvent = new BindCardEvent();
                bindCardEvent.setBindCard(true);
                EventBus.getDefault().post(bindCardEvent);
            }
        }
    }

    @Override
    public void onRequestError(String url, int code, String msg) {
        super.onRequestError(url, code, msg);
        // Only errors for the bind URL hide loading here.
        if ("v1.0/wallet/bindingBankBySeller".equals(url)) {
            hideLoading();
        }
    }
}
