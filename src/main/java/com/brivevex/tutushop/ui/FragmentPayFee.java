/*
 * Lets the user pick one of the payment options loaded from the server and a pay method, then
 * submits an order and opens a web pay page for the returned order id. onActivityCreated registers
 * the WeChat API and requests the options. When request 1025 answers, paymentList is filled and
 * showPaymentOptions builds one radio button per entry. onCheckedChanged keeps selectedIndex and
 * the price text in step with the checked button, and enables the next button from the agreement
 * checkbox. The next button submits an order for the selected option; on a 1027 success, a URL is
 * built and FragmentWebPay is added or shown again. payType starts at 2 and is switched by the two
 * pay-method rows.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ViewAnimationUtils;
import com.brivevex.tutushop.Utils.DensityUtils;
import com.brivevex.tutushop.Utils.PackageUtils;
import com.brivevex.tutushop.activity.web.Browser;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.fragment.pay.FragmentWebPay;
import com.brivevex.tutushop.network.ServerEnvironment;
import com.brivevex.tutushop.model.PaymentBean;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.thirdparty.alipay.AlipayHelper;
import com.brivevex.tutushop.ui.customeview.LineView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class FragmentPayFee extends FragmentBase implements CompoundButton.OnCheckedChangeListener, AlipayHelper.AlipayPayResultListener {

    @Bind(R.id.rg_pay_type)
    RadioGroup mPayTypeRG;

    @Bind(R.id.txt_amount)
    TextView txtAmount;

    @Bind(R.id.checkBoxBtn)
    CheckBox mItemCheck;

    @Bind(R.id.privacyView)
    TextView mPrivacyView;

    @Bind(R.id.nextStepBtn)
    Button mNextStepButton;


    /**
     * Holds the buttons in paymentList order, so position i here, tag i and paymentList index i
     * all refer to the same option.
     */
    private ArrayList<RadioButton> radioButtons = new ArrayList<RadioButton>();
    private ArrayList<PaymentBean> paymentList;
    /**
     * Stays -1 until options are shown; the next button submits nothing while it is negative.
     */
    private int selectedIndex = -1;

    String pendingText = "";

    /**
     * Created and registered in onActivityCreated, before the options request is sent.
     */
    private IWXAPI wxApi = null;

    // 2: WeChat, 1: Alipay
    private int payType = 2;

     /**
      * Only when this is true does a click on the WeChat row show its selected marker; payType
      * becomes 2 either way.
      */
     boolean wechatAvailable = false;

    /**
     * Created on the first successful order response and kept afterwards, so later orders reuse
     * the same fragment with updated arguments.
     */
    private FragmentWebPay webPayFragment;


    @Bind(R.id.img_wechat)
    ImageView imgWechat;

    @Bind(R.id.img_alipay)
    ImageView imgAlipay;

    @Bind(R.id.img_wechat_selected)
    ImageView imgWechatSelected;

    @Bind(R.id.img_alipay_selected)
    ImageView imgAlipaySelected;

    @Bind(R.id.layout_more)
    LinearLayout moreLayout;

    @Bind(R.id.layout_alipay)
    RelativeLayout alipayLayout;

    @Bind(R.id.layout_wechat)
    RelativeLayout wechatLayout;

    @Bind(R.id.line_over)
    LineView lineOver;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_pay_fee, container, false);
        // Fills every @Bind field from v; it must come before any field is used and is undone in
        // onDestroyView.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(getContext(), null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Hidden again in onNetworkResponse when request 1025 answers, with any code.
        if (mActivity != null) {
            mActivity.showLoadingView(true);
        }
        // The request is tagged with this class's simple name and answered through
        // onNetworkResponse on this fragment.
        ApiClient.getHttpUtils().getYearPayment(this.getClass().getSimpleName(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is restyled only while this fragment is visible, so a hidden fragment does
        // not overwrite the toolbar of the one on top.
        if (!isHidden()){
            if (toolbarConfig != null) {
                toolbarConfig.transparent = false;
                toolbarConfig.backgroundColor = R.color.white;
                toolbarConfig.showDivider = false;
                setToolbar();
            }
        }
    }

    final void installWechat() {
        try {
            Uri uri = Uri.parse("market://details?id=com.tencent.mm");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            try {
                Uri uri = Uri.parse("http://weixin.qq.com/cgi-bin/readtemplate?uin=&stype=&fr=&lang=zh_CN&check=false&t=w_down");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e1) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.nextStepBtn:
                // With WeChat chosen but its package not installed, a yes/no dialog is shown
                // instead of submitting an order.
                if (payType == 2 && !PackageUtils.isPkgInstalled(getContext(), "com.tencent.mm")) {
                    if (mActivity != null) {
                        mActivity.showYesNoDialog(this.getString(R.string.tip_wx_app_not_installed), new PayFeeConfirmDialogListener(this));
                    }
                } else {
                    if (selectedIndex >= 0) {
                        showProgress();
                        // The order is built from the dmId of the option at selectedIndex; the
                        // progress indicator shown here is hidden in the 1027 branch of
                        // onNetworkResponse.
                        ApiClient.getHttpUtils().subSellerStoreOrder(getClass().getSimpleName(), 2,
                                paymentList.get(selectedIndex).getDmId(), 10, this);
                    }
                }
                break;

            case R.id.layout_more:
                // Reveals the hidden Alipay row with an expand animation; PayFeeAnimationListener
                // receives the animation callbacks.
                ViewAnimationUtils.expand(alipayLayout, new PayFeeAnimationListener(this));

                break;

            case R.id.layout_alipay: {
                // Selecting Alipay shows its marker, hides the WeChat marker and sets payType to
                // 1, so the next button skips the WeChat install check.
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.pay_method_selected, imgAlipaySelected);
                imgWechatSelected.setVisibility(View.GONE);
                imgAlipaySelected.setVisibility(View.VISIBLE);
                payType = 1;
                break;
            }

            case R.id.layout_wechat: {
                if (wechatAvailable){
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.pay_method_selected, imgWechatSelected);
                    imgWechatSelected.setVisibility(View.VISIBLE);
                }
                // The Alipay marker is hidden even when wechatAvailable is false, so neither row
                // may appear selected while payType is 2.
                imgAlipaySelected.setVisibility(View.GONE);
                payType = 2;
                break;

            }
            case R.id.privacyView: {
                // Opens the in-app Browser on the seller protocol page, passing its address in the
                // default_url extra.
                Intent intent = new Intent(getContext(), Browser.class);
                intent.putExtra("default_url", getString(R.string.url_pp_seller_protocol));
                startActivity(intent);
            }
            default:
                break;
        }
    }


    /**
     * Builds one radio button per option, selects the first one and attaches the click listeners.
     * It returns early when there is no context or no view. Labels and prices are read from paymentList, so
     * list must be paymentList and must not be empty.
     */
    private void showPaymentOptions(ArrayList<PaymentBean> list) {
        if (getContext() == null || getView() == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            RadioButton radioButton = new RadioButton(getContext());
            // Each button is 70 by 25 dp, converted to pixels for the screen density. Every button
            // after the first gets a 10 dp left margin, so with three options the gaps are 0, 10
            // and 10 dp.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(DensityUtils.dip2px(70f), DensityUtils.dip2px(25f));
            if (i > 0) {
                layoutParams.setMargins(DensityUtils.dip2px(10f), 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            radioButton.setLayoutParams(layoutParams);

            // A new parser is opened for each button and closed in finally even when parsing
            // throws. A parse error is only printed, and that button keeps its default text color.
            XmlResourceParser xrp = getResources().getXml(R.xml.selector_pay_text_color);
            try {
                radioButton.setTextColor(ColorStateList.createFromXml(getResources(), xrp));
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                xrp.close();
            }

            Drawable dr;
            // From API 21 on, the drawable is resolved against the current theme; older releases
            // use the theme-less overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dr = getResources().getDrawable(R.drawable.btn_payfee_selector, getContext().getTheme());
            } else {
                dr = getResources().getDrawable(R.drawable.btn_payfee_selector);
            }

            // setBackground exists from API 16; older releases need setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                radioButton.setBackground(dr);
            } else {
                radioButton.setBackgroundDrawable(dr);
            }
            radioButton.setLayoutParams(layoutParams);

            // A transparent button drawable hides the radio circle, so only the selector
            // background marks the checked option.
            radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            radioButton.setTextSize(12);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setText(paymentList.get(i).getName());
            radioButton.setOnCheckedChangeListener(this);
            // Ids run from 1 to n, one per option, so RadioGroup.check can select each button. The
            // tag keeps the zero-based index that onPaymentSelected reads back.
            radioButton.setId(i + 1);
            radioButton.setTag(i);
            radioButtons.add(radioButton);
            mPayTypeRG.addView(radioButton);
        }
        mPayTypeRG.requestLayout();
        // Checking the first button already fires onCheckedChanged, because its listener was set
        // above. That call sets selectedIndex and the price text, and the lines below set the same
        // values again.
        mPayTypeRG.check(radioButtons.get(0).getId());
        selectedIndex = 0;
        // The #price and #oldPrice tokens in the template are replaced with the option's two
        // prices, and the result is parsed as HTML for styled text.
        txtAmount.setText(Html.fromHtml(getString(R.string.place_holder_pay)
                .replace("#price", paymentList.get(0).getPresentPrice())
                .replace("#oldPrice", paymentList.get(0).getOriginalPrice())));
        // Listeners are attached only here, so the checkbox, next button and pay rows react only
        // after a successful 1025 response with at least one option.
        mItemCheck.setOnCheckedChangeListener(this);
        mPrivacyView.setOnClickListener(this);
        mNextStepButton.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);

        moreLayout.setOnClickListener(this);

        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.pay_method_wechat, imgWechat);
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.pay_method_alipay, imgAlipay);
    }

    @Override
    public void onNetworkResponse(int requestType, NetworkResponse response) {
        super.onNetworkResponse(requestType, response);
        // Responses that arrive after the fragment is detached are dropped without touching its
        // views.
        if (!isDetached()) {
            // year payment options loaded
            if (1025 == requestType) {
                if (mActivity != null) {
                    // The loading view is hidden for every 1025 answer, whatever its code; only
                    // code 0 with a non-empty list goes on to build buttons.
                    mActivity.showLoadingView(false);
                }
                if (response.getCode() == 0) {
                    paymentList = (ArrayList<PaymentBean>) response.getObjectList(PaymentBean.class);
                    if (paymentList!= null && paymentList.size() > 0) {
                        showPaymentOptions(paymentList);
                    }


                }
            }

            // seller store order submitted
            if (1027 == requestType) {
                hideProgress();
                if (response.getCode() == 0) {
                    String orderId = response.getObjectString("ppOrderId");
                    // The URL is the current server domain plus the pushPpOrderInfo path, with
                    // orderId in the query. The stored token is appended only when non-empty: for
                    // order 123 and token t the query is ?orderId=123&jdToken=t, and without a
                    // token it is ?orderId=123.
                    String jdToken = (String) PreferenceStore.sharedInstance().get("jd_pay_token");
                    String url = ServerEnvironment.sharedInstance().currServDomainName() + "v1.0/jdPay/pushPpOrderInfo";
                    String token = url + "?orderId=" + orderId;
                    if (!TextUtils.isEmpty(jdToken)) {
                        token += "&jdToken=" + jdToken;

                    }
                    // The first order creates the web pay fragment and adds it to the container of
                    // the host activity. An ActivityMyAccount or ActivityLogin host selects that
                    // container; any other host gets no added fragment. Later orders write the new
                    // url and order_id into the existing arguments bundle and show it again.
                    if (webPayFragment == null) {
                        webPayFragment = new FragmentWebPay();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", token);
                        bundle.putString("title", getString(R.string.jd_pay));
                        bundle.putString("order_id", orderId);
                        webPayFragment.setArguments(bundle);
                        setFragmentNext(webPayFragment);
                        if (getActivity() instanceof ActivityMyAccount) {
                            addFragment(R.id.activityMyAccountContainer, webPayFragment);
                        }
                        if (getActivity() instanceof ActivityLogin) {
                            addFragment(R.id.activityLoginContainer, webPayFragment);
                        }
                    } else {
                        webPayFragment.getArguments().putString("url", token);
                        webPayFragment.getArguments().putString("order_id", orderId);
                        showFragment(webPayFragment, false);
                    }
                }
            }
        }
    }

    private void onPaymentSelected(CompoundButton radioButtonView) {
        // The tag is the zero-based index set in showPaymentOptions, so it selects the matching
        // entry of paymentList.
        int index = (int) radioButtonView.getTag();
        PaymentBean payment = paymentList.get(index);
        // A null entry leaves the price text unchanged, but selectedIndex still moves to that
        // index.
        if (payment != null) {
            txtAmount.setText(Html.fromHtml(getString(R.string.place_holder_pay)
                    .replace("#price", payment.getPresentPrice())
                    .replace("#oldPrice", payment.getOriginalPrice())));
        }

        selectedIndex = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The agreement checkbox enables the next button when checked and disables it when
        // unchecked. Radio buttons act only on becoming checked: the RadioGroup also unchecks the
        // previous button, and that call with false must not change the selection.
        if (isChecked) {
            switch (compoundButton.getId()) {
                case R.id.checkBoxBtn:
                    mNextStepButton.setEnabled(isChecked);
                    break;
                default:
                    onPaymentSelected(compoundButton);
                    break;
            }
        } else {
            switch (compoundButton.getId()) {
                case R.id.checkBoxBtn:
                    mNextStepButton.setEnabled(isChecked);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onAlipayPayResultListener(boolean result, String errStr) {
        if (result) {
            if (mActivity != null) {
                mActivity.runOnUiThread(new PayFeeSuccessRunnable(this));
            }
        } else {
            if (mActivity != null && !TextUtils.isEmpty(errStr)) {
                mActivity.runOnUiThread(new ShowTipRunnable(this, errStr));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the fragment keeps no references to the destroyed views.
        ButterKnife.unbind(this);
    }
}
