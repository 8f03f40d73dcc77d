/*
 * Shows an order's original and payable amounts, loads the list of payment modes from the server,
 * lets the user pick one, and starts payment according to the chosen type. The mutable field
 * payType is the hub: the adapter sets it while binding rows, startPay routes on it, and the 1100
 * network branch and dispatchPayCode read it again to decide how to present the reply. Replies
 * come back through two callbacks: onNetworkResponse, keyed by resource id, and onRequestSuccess,
 * keyed by the request URL. The static orderId and navigationMode are shared by every instance and
 * gate most actions. A QR panel with a delayed handler message covers the scan-to-pay types.
 */
package com.brivevex.tutushop.ui;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.LoginUtils;
import com.brivevex.tutushop.Utils.MyHashMap;
import com.brivevex.tutushop.Utils.NetworkUtils;
import com.brivevex.tutushop.Utils.QRCodeUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.OrderGoods;
import com.brivevex.tutushop.model.PayModeType;
import com.brivevex.tutushop.model.ResGetPayListObj;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.thirdparty.alipay.utils.AlipayParam;
import com.brivevex.tutushop.thirdparty.wechat.utils.WechatParam;
import com.brivevex.tutushop.view.LoadImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FragmentPaymentMode extends FragmentBase {
    /**
     * Created only when the user is logged in, so it stays null otherwise; onDestroyView checks
     * for that before calling finish.
     */
    private VolleyHttpRequester requester;

    public String skipClass;
    /**
     * -1 marks allPrice as not known yet. The 1008 reply sets the original price only while
     * allPrice still holds -1. onActivityCreated overwrites it with the intent extra, which
     * defaults to 0.0.
     */
    private double allPrice = -1, relPrice;

    /**
     * 返回方式：1-按支付方式处理返回，2-返回上一个界面，3-关闭当前Activity
     */
    public static int navigationMode = 1;
    public static int entryMode = 1;
    private List<OrderGoods> orderGoodsList;

    @Bind(R.id.couponGridAlertContainer)
    View mGridAlertContainer;
    @Bind(R.id.couponGridViewContainer)
    View mGridViewContainer;

    @Bind(R.id.subsidyRuleContainer)
    View mSubsidyRuleContainer;
    @Bind(R.id.originalCostTextView)
    TextView mOriginalCostTextView;
    @Bind(R.id.practicalMoneyTextView)
    TextView mPracticalMoneyTextView;

    @Bind(R.id.payRecyclerView)
    RecyclerView payRecyclerView;
    /**
     * Set by the adapter to the holder of the row that shows the check mark.
     */
    PayModeViewHolder selectedHolder;
    /**
     * Read by payByServer, which does nothing while this is null; the adapter never assigns it.
     */
    PayModeType selectedPayMode;
    private PayModeAdapter adapter;

    /**
     * The QR payment panel; onBackPressed hides it before it handles any other back navigation.
     */
    LinearLayout qrLayout;
    // 11、21-微信扫码，12、23-支付宝扫码，13-跳转支付宝应用，20-微信App，22-支付宝，24-微信代理支付
    int payType = -2;
    /**
     * Must be true before subPayBtn may start a payment; a failed or unparsable 1008 price reply
     * sets it to false.
     */
    private boolean priceReady;
    private boolean payListLoaded = true;

    /**
     * Zero means there is no order; the pay-list request, requestThirdPay, payWechat,
     * payProxyWechat, refreshOrder and checkAlipayParam all check for it. It is static, so every
     * instance shares the same value.
     */
    public static long orderId;// 订单号

    public static boolean refreshPending = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_person_payment_mode2, container, false);
        // Fills the @Bind fields through the generated binder; onActivityCreated relies on them,
        // so this must run before it.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Returning here leaves requester, the QR views and the adapter unset.
        if (!LoginUtils.isLogin()) {
            return;
        }

        requester = new VolleyHttpRequester(this);
        qrLayout = (LinearLayout) rootView.findViewById(R.id.ll_pay_qrshow);
        qrTitleView = (TextView) rootView.findViewById(R.id.txt_qr_title);
        qrTimeView = (TextView) rootView.findViewById(R.id.txt_qr_time);
        qrMessageView = (TextView) rootView.findViewById(R.id.txt_qr_mg);
        qrImageView = (ImageView) rootView.findViewById(R.id.img_qr);
        payOkButton = (Button) rootView.findViewById(R.id.btn_pay_ok);
        // On Android, setting a click listener, even a null one, makes a view clickable, so taps
        // on the QR panel are consumed instead of reaching the views underneath.
        qrLayout.setOnClickListener(null);
        qrImageView.setOnClickListener(null);
        qrTimeView.setOnClickListener(null);
        qrTitleView.setOnClickListener(null);

        payRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new PayModeAdapter();
        payRecyclerView.setAdapter(adapter);

        // Without an order id no pay list is requested and the prices are left unset, so the list
        // stays empty.
        if (0 != orderId) {
            activity.showLoadingView(true);
            // onRequestSuccess matches this exact string, query included, so the two must change
            // together.
            requester.GET("v1.0/config/getPayList?appType=1&userType=2", true);

            refreshPending = false;
            skipClass = getActivity().getIntent().getStringExtra("mSkipClass");
            // The prices come from intent extras rather than a 1008 reply, so paying is allowed
            // straight away.
            priceReady = true;
            if (getActivity().getIntent() != null) {
                // A missing extra gives 0.0; a relPrice of 0.0 makes every payment method that
                // checks the price reject the attempt with the balance toast.
                allPrice = getActivity().getIntent().getDoubleExtra("allPrice", 0.0);
                relPrice = getActivity().getIntent().getDoubleExtra("relPrice", 0.0);
            }
            mOriginalCostTextView.setText(StringUtils.formatAmount(allPrice, 2) + "元");
            mPracticalMoneyTextView.setText(StringUtils.formatAmount(relPrice, 2) + "元");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any loading indicator left over when the fragment returns, for example after the
        // external app opened in dispatchPayCode.
        dismissLoading();
        if (!isHidden()) {
            setToolbar();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (requester != null) {
            requester.finish();
        }
    }

    @Override
    public void setToolbar() {
        // The toolbar settings change only while the fragment is visible and has a toolbar; the
        // super call runs in every case.
        if (!isHidden() && toolbar != null) {
            toolbarConfig.showNavigation = true;
            toolbarConfig.showTitle = true;
            toolbarConfig.showMenu = false;
            toolbarConfig.menuType = 0;
            toolbarConfig.title = "支付方式";
        }
        super.setToolbar();
    }

    /**
     * Chooses how to present a payment code by payType: 11 and 21 get the WeChat QR texts, 12 and
     * 23 the Alipay QR texts, and 13 opens the Alipay app. Any other type does nothing.
     */
    private void dispatchPayCode(String code) {
        switch (payType) {
            case 11:
            case 21:
                qrTitleView.setText("用微信扫一扫二维码进行支付");
                qrMessageView.setText("微信扫码支付");
                showQrCode(code);
                break;
            case 12:
            case 23:
                qrTitleView.setText("用支付宝扫一扫二维码进行支付");
                qrMessageView.setText("支付宝扫码支付");
                showQrCode(code);
                break;
            case 13:
                // Stops before any URI is built when no app handles the alipays scheme.
                if (!checkAliPayInstalled(getActivity())) {
                    ToastManager.getInstance().showToast(getActivity(), "请安装最新支付宝应用");
                    return;
                }
                Uri uri = null;
                try {
                    // The code is URL-encoded because it travels as a query parameter. Java
                    // guarantees UTF-8 support, so the catch branch is not expected to run.
                    uri = Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + URLEncoder.encode(code, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Intent intentToAlipay = new Intent(Intent.ACTION_VIEW, uri);
                intentToAlipay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentToAlipay);
                // Queues a follow-up on the same handler that runs the QR countdown, one second
                // after the external app starts.
                handler.postDelayed(new PaymentModeRefreshRunnable(this), 1 * 1000);
                break;
        }
    }

    /**
     * Builds the confirmation dialog; the cancel and confirm listeners each receive the dialog so
     * they can close it.
     */
    final void showPayConfirmDialog() {
        final Dialog dialog = new Dialog(getActivity());
        View confirmDialog = View.inflate(getActivity(), R.layout.dialog_show, null);
        confirmDialog.findViewById(R.id.txt_cancel).setOnClickListener(new DismissDialogClickListener(this, dialog));
        confirmDialog.findViewById(R.id.txt_sure).setOnClickListener(new DismissAndRefreshClickListener(this, dialog));


        dialog.setContentView(confirmDialog);
        dialog.setTitle("支付确认");
        // With these two settings the back key does not close the dialog, but a touch outside it
        // does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private TextView qrTitleView;
    private TextView qrMessageView;
    private ImageView qrImageView;
    TextView qrTimeView;
    private Button payOkButton;
    /**
     * Set to 300 each time a type 21 or 23 reply carries a QR code.
     */
    int qrExpireSeconds;
    /**
     * Message code that showQrCode sends to handler one second later.
     */
    final static int REFRESH_TIME = 2;

    Handler handler = new PaymentCountdownHandler(this);

    void showQrCode(String code) {
        qrLayout.setVisibility(View.VISIBLE);
        // The panel is shown and the message queued before the code is checked, so an empty code
        // still shows the panel, just without a new image.
        handler.sendEmptyMessageDelayed(REFRESH_TIME, 1000);
        if (TextUtils.isEmpty(code)) {
            LogUtils.e(FragmentPaymentMode.class.getName(), "二维码有误,不能为空");
            ToastManager.getInstance().showToast(getActivity(), "二维码有误！");
            return;
        }
        // 210 is the size argument passed to the QR image generator.
        QRCodeUtils.generateQRCodeImage(code, qrImageView, 210);
    }

    // 检测手机是否安装了支付宝
    public static boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no installed activity can handle the intent, which is
        // what this test relies on.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }


    @Override
    public void onNetworkResponse(int resID, NetworkResponse response) {
        dismissLoading();
        super.onNetworkResponse(resID, response);
        if (null == activity) {
            return;
        }
        if (response.getCode() == 0) {
            switch (resID) {
                case 1008:
                    try {
                        priceReady = true;
                        // A null or non-numeric paymentPrice makes parseDouble throw, and the
                        // catch block then blocks payment.
                        double value = Double.parseDouble(response.getObjectString("paymentPrice"));
                        // For example, with allPrice still at -1 and a paymentPrice of 88.5, both
                        // amounts become 88.5 and the original one is struck through. After
                        // onActivityCreated has run, only the payable amount changes.
                        if (allPrice == -1) {
                            allPrice = value;
                            mOriginalCostTextView.setText(StringUtils.formatAmount(allPrice, 2) + "元");
                            mOriginalCostTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        relPrice = value;
                        mPracticalMoneyTextView.setText(StringUtils.formatAmount(relPrice, 2) + "元");
                    } catch (Exception e) {
                        priceReady = false;
                        ToastManager.getInstance().showToast(activity, R.string.get_order_total_price_fail);
                    }
                    break;
                case 1010:
                    onBackAction();
                    break;
                case 1015:
                    checkAlipayParam(response.getObject(AlipayParam.class));
                    break;
                case 1016:
                    // checkAlipayParam rejects parameters while this list is null or empty, so
                    // this reply must arrive before an Alipay reply for the check to pass.
                    orderGoodsList = response.getObjectList(OrderGoods.class);
                    break;
                case 1019:
                    handleWechatParam(response.getObject(WechatParam.class));
                    break;
                case 1028:
                    handleWechatParam(response.getObject(WechatParam.class));
                    break;
                // The same resource id is used for every third-party type, so the reply is read
                // according to the current payType. Types 21 and 23 expect JSON data with a
                // codeUrl field. When data is empty, nothing happens and no message is shown.
                case 1100:
                    switch (payType) {
                        case 20:
                            handleWechatParam(response.getObject(WechatParam.class));
                            break;
                        case 21: {
                            String data = response.getData();
                            if (!TextUtils.isEmpty(data)) {
                                JSONObject json = JSON.parseObject(data);
                                qrExpireSeconds = 300;
                                String result = json.getString("codeUrl");
                                if (!TextUtils.isEmpty(result)) {
                                    dispatchPayCode(result);
                                } else {
                                    ToastManager.getInstance().showToast(activity, "二维码有误");
                                }
                            }
                            break;
                        }
                        case 22:
                            checkAlipayParam(response.getObject(AlipayParam.class));
                            break;
                        case 23: {
                            String data = response.getData();
                            if (!TextUtils.isEmpty(data)) {
                                JSONObject json = JSON.parseObject(data);
                                qrExpireSeconds = 300;
                                String result = json.getString("codeUrl");
                                if (!TextUtils.isEmpty(result)) {
                                    dispatchPayCode(result);
                                } else {
                                    ToastManager.getInstance().showToast(activity, "二维码有误");
                                }
                            }
                            break;
                        }
                    }
                    break;
            }
        } else {
            // Failed replies for 1016 and 1010 are ignored. A failed 1008 blocks payment, and a
            // failed 1007 hides the coupon grid. Any other id shows the message that
            // Constants.codeMessages maps to the code.
            switch (resID) {
                case 1016:
                    break;
                case 1008:
                    priceReady = false;
                    break;
                case 1007:
                    couponGridShown = false;
                    mGridAlertContainer.setVisibility(View.GONE);
                    mGridViewContainer.setVisibility(View.GONE);
                    break;
                case 1010:
                    break;
                default:
                    ToastManager.getInstance().showToast(activity, Constants.codeMessages.get(response.getCode()));
                    break;
            }
        }
    }

    /**
     * Cleared, together with the coupon grid views, when a 1007 request fails.
     */
    boolean couponGridShown;

    @OnClick({R.id.subPayBtn, R.id.btn_pay_ok})
    public void onClickByButterknife(View v) {
        switch (v.getId()) {
            case R.id.btn_pay_ok:// 点击支付完成
                showLoading();
                qrLayout.setVisibility(View.GONE);
                // Hides the QR panel and, one second later, runs a task on the countdown handler.
                handler.postDelayed(new OpenTakeOutOrdersRunnable(this), 1 * 1000);
                break;
            case R.id.subPayBtn:
                // priceReady is false after a failed price reply, so the user must reload before
                // paying.
                if (!priceReady) {
                    ToastManager.getInstance().showToast(activity, R.string.alert_no_pay_price_error);
                    return;
                }
                startPay();
                break;
        }
    }

    /**
     * Routes by payType. -2, meaning no row has been bound yet, 0, and any unlisted type all fall
     * through to the error toast. For example, 22 goes to requestThirdPay(22), and 12 goes to
     * payByServer.
     */
    void startPay() {
        switch (payType) {
            case 1:
                payBalance();
                break;
            case 2:
                payWechat();
                break;
            case 11:
            case 12:
            case 13:
                payByServer();
                break;
            case 20:
            case 21:
            case 22:
            case 23:
                requestThirdPay(payType);
                break;
            case 24:
                payProxyWechat();
                break;
            default:
                ToastManager.getInstance().showToast(activity, "支付状态异常, 请重试");
                break;
        }
    }

    /**
     * Uses the selected mode's payType and targetUrl rather than the field payType. The separate
     * requester reports to PaymentQrCodeRequestListener, not to this fragment's callbacks.
     */
    private void payByServer() {
        if (selectedPayMode != null) {
            this.showLoading();
            MyHashMap params = new MyHashMap();
            params.put("orderId", orderId + "");
            params.put("payType", selectedPayMode.getPayType() + "");
            new VolleyHttpRequester(new PaymentQrCodeRequestListener(this))
                    .POST("/" + selectedPayMode.getTargetUrl(), true, params);
        }
    }

    /**
     * The parameter shadows the field of the same name. Only type 20 checks that the WeChat
     * package is installed. The price and order checks run in that order, so a zero price is
     * reported even when orderId is also zero.
     */
    private void requestThirdPay(int payType) {
        if (payType == 20 && !NetworkUtils.isPkgInstalled(activity, "com.tencent.mm")) {
            ToastManager.getInstance().showDialog(activity, getString(R.string.alert_install_wechat));
            return;
        }
        if (relPrice <= 0) {
            ToastManager.getInstance().showToast(getActivity(), R.string.select_fastlift_balance_pay);
            return;
        }
        if (0 != orderId) {
            showLoading();
            // This fragment is the callback; the 1100 branch of onNetworkResponse reads the field
            // payType, so that field must not change while the request is pending.
            ApiClient.getHttpUtils().getThirdPayParam(context, orderId, payType, this);
        } else {
            ToastManager.getInstance().showToast(getActivity(), R.string.order_exception);
        }
    }


    @Override
    public void onClick(View v) {
        // Only the toolbar's navigation button is handled. Mode 1 runs the pay-type-aware back
        // action, mode 2 shows the previous fragment or falls back to the base class, and mode 3
        // finishes the activity with a closing animation. Any other mode does nothing.
        switch (v.getId()) {
            case R.id.toolbarNavigation:
                if (FragmentPaymentMode.navigationMode == 1) {
                    onBackAction();
                } else if (FragmentPaymentMode.navigationMode == 2) {
                    if (this.previousFragment != null) {
                        showFragment(previousFragment, true);
                    } else {
                        super.onClick(v);
                    }
                } else if (FragmentPaymentMode.navigationMode == 3) {
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, R.anim.close_right_out);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean success) {
        // The loading views are cleared only while the fragment is still attached, and only then
        // is the reply parsed.
        super.onRequestSuccess(url, resObj, success);
        if (activity == null) {
            return;
        }
        dismissLoading();
        activity.showLoadingView(false);
        if (ResObj.CODE_SUCCESS == resObj.getCode()) {
            switch (url) {
                case "v1.0/config/getPayList?appType=1&userType=2": {
                    // resObj.getData() is re-serialised and parsed again to obtain the typed list
                    // object.
                    ResGetPayListObj resGetPayListObj = JSON.parseObject(JSON.toJSONString(resObj.getData()),
                            ResGetPayListObj.class);
                    if (resGetPayListObj != null && adapter != null) {
                        List<PayModeType> list = resGetPayListObj.getList();
                        // The list is shared with the fee page (FragmentPay), whose web payments
                        // (-1 快捷支付, 10 京东支付) have no case in startPay.
                        for (Iterator<PayModeType> modes = list.iterator(); modes.hasNext(); ) {
                            int type = modes.next().getPayType();
                            if (type == -1 || type == 10) {
                                modes.remove();
                            }
                        }
                        skipClass = getActivity().getIntent().getStringExtra("mSkipClass");
                        adapter.setPayModeTypeList(list);
                        adapter.notifyDataSetChanged();
                        payRecyclerView.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onRequestError(String url, int statusCode, String content) {
        super.onRequestError(url, statusCode, content);
        dismissLoading();
        // The loading view is hidden for every URL other than exactly URL_PAY_LIST; a null url
        // would make this call throw.
        if (!url.equals(URL_PAY_LIST) && activity != null) {
            activity.showLoadingView(false);
        }
    }

    /**
     * The path without its query string; onRequestError compares the failed URL against it.
     */
    private static final String URL_PAY_LIST = "v1.0/config/getPayList";

    @Override
    public boolean onBackPressed() {
        // A visible QR panel takes the back press first and only closes itself. After that, mode 1
        // consumes the press, mode 2 defers to the base class, and mode 3 finishes the activity
        // but returns false.
        if (qrLayout != null && qrLayout.getVisibility() == View.VISIBLE) {
            qrLayout.setVisibility(View.GONE);
            return true;
        }
        if (FragmentPaymentMode.navigationMode == 1) {
            onBackAction();
            return true;
        } else if (FragmentPaymentMode.navigationMode == 2) {
            return super.onBackPressed();
        } else if (FragmentPaymentMode.navigationMode == 3) {
            getActivity().finish();
            getActivity().overridePendingTransition(0, R.anim.close_right_out);
            return false;
        }
        return false;
    }

    private void payBalance() {
        // A price of 0.0, for example from a missing intent extra, stops here with the balance
        // toast.
        if (relPrice <= 0) {
            ToastManager.getInstance().showToast(activity, R.string.select_fastlift_balance_pay);
            return;
        }
        showLoading();
    }

    private void payWechat() {
        // The checks run in this order: WeChat installed, then price, then order id. The first one
        // that fails shows its message and ends the call.
        if (!NetworkUtils.isPkgInstalled(activity, "com.tencent.mm")) {
            ToastManager.getInstance().showDialog(activity, getString(R.string.alert_install_wechat));
            return;
        }
        if (relPrice <= 0) {
            ToastManager.getInstance().showToast(activity, R.string.select_fastlift_balance_pay);
            return;
        }
        if (0 != orderId) {
            showLoading();
        } else {
            ToastManager.getInstance().showToast(activity, R.string.order_exception);
        }
    }

    private void payProxyWechat() {
        if (!NetworkUtils.isPkgInstalled(activity, "com.tencent.mm")) {
            ToastManager.getInstance().showDialog(activity, getString(R.string.alert_install_wechat));
            return;
        }
        if (relPrice <= 0) {
            ToastManager.getInstance().showToast(activity, R.string.select_fastlift_balance_pay);
            return;
        }
        if (0 != orderId) {
            showLoading();
            // This fragment receives the reply to the proxy payment request.
            ApiClient.getHttpUtils().getProxyWechatPayParam(context, orderId, this);
        } else {
            ToastManager.getInstance().showToast(activity, R.string.order_exception);
        }
    }

    private void checkAlipayParam(AlipayParam alipayParam) {
        // Any blank key field, an empty or null goods list, or a zero order id shows the
        // incomplete-parameters toast.
        if (alipayParam == null || TextUtils.isEmpty(alipayParam.getCallback()) ||
                TextUtils.isEmpty(alipayParam.getDefault_partner()) || TextUtils.isEmpty(alipayParam.getDefault_seller()) ||
                TextUtils.isEmpty(alipayParam.getPrivate_key()) || TextUtils.isEmpty(alipayParam.getPublic_key()) ||
                orderGoodsList == null || orderGoodsList.size() == 0 || 0 == orderId) {
            ToastManager.getInstance().showToast(activity, R.string.pay_param_incomplete);
        }
    }

    private void handleWechatParam(WechatParam wechatParam) {

    }

    private void refreshOrder(int type) {
        if (0 != orderId) {
            showLoading();
        }
    }

    private void onBackAction() {
        // Types 11 to 13 show loading and post a task five seconds later on a new Handler tied to
        // the calling thread's looper; every other type closes the activity at once.
        if (payType == 12 || payType == 11 || payType == 13) {
            showLoading();
            new Handler().postDelayed(new PaymentRetryRunnable(this), 5 * 1000);
        } else {
            finishActivity();
        }
    }

    final void finishActivity() {
        // Safe to call after the fragment has detached, when activity is null.
        if (activity != null) {
            activity.finish();
        }
    }


    /**
     * Renders the payment modes as rows and marks the selected one.
     */
    public class PayModeAdapter extends RecyclerView.Adapter {
        private List<PayModeType> payModeList = new ArrayList<>();

        /**
         * Keeps the given list itself rather than a copy; callers must call notifyDataSetChanged
         * afterwards.
         */
        public void setPayModeTypeList(List<PayModeType> payModeList) {
            this.payModeList = payModeList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.pay_list_item, parent, false);
            return new PayModeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder == null) {
                return;
            }
            // The holder's current adapter position replaces the passed position; a position of -1
            // or one past the end of the list skips binding.
            position = holder.getAdapterPosition();
            if (position < 0 || position >= payModeList.size()) {
                return;
            }
            PayModeViewHolder pmvh = (PayModeViewHolder) holder;
            PayModeType payModeType = payModeList.get(position);
            pmvh.payModeText.setText(payModeType.getCation());
            pmvh.payModeMoney.setVisibility(View.GONE);
            pmvh.payModeCheckedImage.setUri(ImageOptionsUtils.generateLocalResImgUri(R.drawable.payment_mode_check));
            // The check mark is hidden first because holders are recycled; only the row matching
            // the rule below shows it again.
            pmvh.payModeCheckedImage.setVisibility(View.GONE);

            // Until a row is chosen, binding row 0 makes it the default: payType and selectedHolder
            // are set here. Afterwards the row of the chosen payType keeps the check mark.
            // selectedPayMode is not set here, so types 11–13 still need a row click.
            if (FragmentPaymentMode.this.payType == -2 ? position == 0
                    : payModeType.getPayType() == FragmentPaymentMode.this.payType) {
                FragmentPaymentMode.this.payType = payModeType.getPayType();
                FragmentPaymentMode.this.selectedHolder = pmvh;
                pmvh.payModeCheckedImage.setVisibility(View.VISIBLE);
            }

            // Type 0 also shows the money text. A type with no case here keeps whatever head image
            // the recycled holder last had.
            switch (payModeType.getPayType()) {
                case 0:
                    pmvh.payModeHeadImg.setUri(ImageOptionsUtils.generateLocalResImgUri(R.drawable.ic_launcher));
                    pmvh.payModeMoney.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    pmvh.payModeHeadImg.setUri(ImageOptionsUtils.generateLocalResImgUri(R.drawable
                            .payment_mode_head_image_alipay));
                    break;
                case 2:
                    pmvh.payModeHeadImg.setUri(ImageOptionsUtils.generateLocalResImgUri(R.drawable
                            .payment_mode_head_image_wechat));
                    break;
                case 11:
                    pmvh.payModeHeadImg.setUri(ImageOptionsUtils.generateLocalResImgUri(R.drawable
                            .payment_mode_head_image_wechat));
                    break;
                case 12:
                    pmvh.payModeHeadImg.setUri(ImageOptionsUtils.generateLocalResImgUri(R.drawable
                            .payment_mode_head_image_alipay));
                    break;
                case 13:
                    pmvh.payModeHeadImg.setUri(ImageOptionsUtils.generateLocalResImgUri(R.drawable
                            .payment_mode_head_image_alipay));
                    break;
                case 20:
                    pmvh.payModeHeadImg.setUri(ImageOptionsUtils.generateLocalResImgUri(R.drawable
                            .payment_mode_head_image_wechat));
                    break;
                case 21:
                    pmvh.payModeHeadImg.setUri(ImageOptionsUtils.generateLocalResImgUri(R.drawable
                            .payment_mode_head_image_wechat));
                    break;
                case 22:
                    pmvh.payModeHeadImg.setUri(ImageOptionsUtils.generateLocalResImgUri(R.drawable
                            .payment_mode_head_image_alipay));
                    break;
                case 23:
                    pmvh.payModeHeadImg.setUri(ImageOptionsUtils.generateLocalResImgUri(R.drawable
                            .payment_mode_head_image_alipay));
                    break;
                case 24:
                    pmvh.payModeHeadImg.setUri(ImageOptionsUtils.generateLocalResImgUri(R.drawable
                            .payment_mode_head_image_wechat));
                    break;
            }
            // A new listener is attached on each bind, tied to this holder and this row's mode.
            holder.itemView.setOnClickListener(
                    new PayModeSelectClickListener(FragmentPaymentMode.this, pmvh, payModeType));
        }

        @Override
        public int getItemCount() {
            return payModeList.size();
        }
    }

    /**
     * Looks up the row's views from pay_list_item once, when the holder is created.
     */
    class PayModeViewHolder extends RecyclerView.ViewHolder {
        View payModeContainer;
        LoadImageView payModeHeadImg;
        TextView payModeText;
        TextView payModeMoney;
        LoadImageView payModeCheckedImage;

        public PayModeViewHolder(View rootView) {
            super(rootView);
            this.payModeContainer = rootView.findViewById(R.id.payModeContainer);
            this.payModeHeadImg = (LoadImageView) rootView.findViewById(R.id.payModeHeadImg);
            this.payModeText = (TextView) rootView.findViewById(R.id.payModeText);
            this.payModeMoney = (TextView) rootView.findViewById(R.id.payModeMoney);
            this.payModeCheckedImage = (LoadImageView) rootView.findViewById(R.id.payModeCheckedImage);
        }
    }
}
