/*
 * Service-fee payment screen. It lists the service types the user can buy and the offered pay
 * methods, then submits an order and routes the response to a payment path. onActivityCreated
 * starts two GET requests. onRequestSuccess dispatches on the request URL string, filling
 * paymentBeans, which then builds the service list, and paymethodList. selectedIndex and
 * selectedPayType hold the chosen service row and pay type. submitOrder posts them and copies the
 * type into submittedPayType, which chooses the route: a web pay fragment for -1 and 10, the
 * Alipay helper for 1, the WeChat API for 2, and just the order id for 0.
 */
package com.brivevex.tutushop.fragment.pay;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.BitmapUtils.ParamDecoder;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.PackageUtils;
import com.brivevex.tutushop.activity.web.Browser;
import com.brivevex.tutushop.model.PaymentBean;
import com.brivevex.tutushop.model.request.MakeOrderReqObj;
import com.brivevex.tutushop.model.response.Paymethod;
import com.brivevex.tutushop.model.response.PaymethodList;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.ServerEnvironment;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.preference.SessionStorage;
import com.brivevex.tutushop.thirdparty.alipay.AlipayHelper;
import com.brivevex.tutushop.thirdparty.alipay.utils.AlipayParam;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;
import com.brivevex.tutushop.ui.ActivityLogin;
import com.brivevex.tutushop.ui.ActivityMyAccount;
import com.brivevex.tutushop.ui.FragmentBase;
import com.brivevex.tutushop.ui.customeview.DividerItemDecoration;
import com.brivevex.tutushop.ui.customeview.layoutmgr.BetterLinearLayoutManager;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentPay extends FragmentBase implements AlipayHelper.AlipayPayResultListener {

    /**
     * These four fields are filled by the generated view binder in onCreateView and set to null
     * again in onDestroyView.
     */
    @Bind(R.id.list_service_type)
    RecyclerView mServiceTypeRecyclerView;

    @Bind(R.id.list_pay_method)
    RecyclerView mPaymethodList;

    @Bind(R.id.txt_agree_item)
    TextView txtAgreeItem;

    @Bind(R.id.checkbox_agree_item)
    CheckBox agreeItemCheckBox;

    /**
     * Null until the service list request succeeds with a List. The service adapter, submitOrder
     * and payByAlipay all dereference it, so they depend on that response having arrived.
     */
    private List<PaymentBean> paymentBeans;
    private VolleyHttpRequester httpClient;
    private ServiceTypeAdapter serviceTypeAdapter;
    private PayMethodAdapter payMethodAdapter;

    /**
     * Row of paymentBeans whose radio button is drawn checked and whose id and price are used for
     * the order and payment; 0 is the first row.
     */
    int selectedIndex = 0;
    /**
     * submitOrder sends this value as the payType and records it for routing the order response.
     * It starts at 10, so the case 10 route is used until it is changed.
     */
    int selectedPayType = 10;
    /**
     * Written only in submitOrder; the order response switches on this copy rather than on
     * selectedPayType.
     */
    private int submittedPayType = 10;
    /**
     * Set from ppOrderId in every route except 2, which stores the id in SessionStorage instead;
     * PaySuccessRunnable reads it through package access.
     */
    String orderId ;

    /**
     * Created in onActivityCreated; case 2 calls sendReq on it.
     */
    private IWXAPI wxApi = null;
    /**
     * The same instance is handed to PayMethodAdapter in onCreateView and later refilled in place,
     * so the adapter shows new entries once notified.
     */
    private ArrayList<Paymethod> paymethodList = new ArrayList<>();
    /**
     * Static map from pay type to icon drawable, filled once in the static block below;
     * PayMethodAdapter builds each row's image URI from it.
     */
    private static HashMap<Integer , Integer> payIconMap = new HashMap<>();

    static {
        payIconMap.put(10 , R.drawable.icon_jd_pay);
        payIconMap.put(2 , R.drawable.pay_method_wechat);
        payIconMap.put(1 , R.drawable.pay_method_alipay);
        payIconMap.put(-1 , R.drawable.icon_fast_pay);
    }

    /**
     * Replaced by a new instance on every -1 or 10 order response.
     */
    private FragmentWebPay webPayFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container without attaching, since the fragment manager adds the
        // returned view itself.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_pay , container, false);
        ButterKnife.bind(this, rootView);

        // The pay method list gets its adapter now, over the still-empty paymethodList; the
        // service list gets its adapter only in initServiceTypes, once its data exists.
        mPaymethodList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPaymethodList.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.recycler_view_divider)));
        payMethodAdapter = new PayMethodAdapter(paymethodList);
        mPaymethodList.setAdapter(payMethodAdapter);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created and registered before any order can be submitted, because the order response for
        // pay type 2 sends its request through this API.
        wxApi =  WXAPIFactory.createWXAPI(getContext(), null);
        wxApi.registerApp("YOUR_WX_APP_ID");

        // The requester reports back to this fragment, and responses are told apart only by equals
        // on the URL string. Every URL passed here must therefore match the literals in
        // onRequestSuccess and onRequestError exactly.
        httpClient = new VolleyHttpRequester(this);
        // The loading view is hidden only by a successful service list response. The progress
        // dialog is closed by the pay list or order response, on success or error.
        hostActivity.showLoadingView(true);
        httpClient.GET("v1.0/ppService/getPpSellerStoreService", true);
        showProgressDialog();

        // Both GETs are in flight together and may complete in either order.
        requestPayList();

    }

    private  void requestPayList(){
        String url = "v1.0/config/getPayList?appType=1&userType=2";
        httpClient.GET(url, true);
    }
    /**
     * Runs after paymentBeans is set from the service list response. With an empty list no adapter
     * is set and the list stays blank, though the agree line is still set up.
     */
    private void initServiceTypes(){

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getResources().getDrawable(R.drawable.recycler_view_divider));
        mServiceTypeRecyclerView.addItemDecoration(dividerItemDecoration);

        if( paymentBeans.size() > 0 ){
            serviceTypeAdapter = new ServiceTypeAdapter();
            mServiceTypeRecyclerView.setAdapter(serviceTypeAdapter);
        }

        // The agree text is wrapped in markup with a font colour and parsed by Html.fromHtml; the
        // resource string appears between << and >>.
        String agreeItemText = "<![CDATA[同意<font color=\\'#1cabed\\'><![CDATA[" + "<<" + getActivity().getResources().getString(R.string.pay_l) + ">>" + "]]><\\/font>]]>";
        txtAgreeItem.setText(Html.fromHtml(agreeItemText));
        // Clicks reach onClick below, which opens the protocol page in Browser.
        txtAgreeItem.setOnClickListener(this);

        // This listener returns true for every touch event.
        agreeItemCheckBox.setOnTouchListener(new AgreeItemTouchListener(this));

        BetterLinearLayoutManager layoutManager = new BetterLinearLayoutManager(getContext(), OrientationHelper.VERTICAL , false);
        mServiceTypeRecyclerView.setLayoutManager(layoutManager);

    }


    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean isJson) {
        // The base class sees the response first; the branches below are told apart by URL, and
        // only one can match.
        super.onRequestSuccess(url, resObj, isJson);

        Log.e("url", url );

        if( "v1.0/ppService/getPpSellerStoreService".equals(url) ){
            if( ResObj.CODE_SUCCESS == resObj.getCode() ){
                hostActivity.showLoadingView(false);

                // Only List data is taken, with its elements assumed to be PaymentBean; any other
                // data leaves paymentBeans unset and the service list empty.
                if( resObj.getData() instanceof List  ){
                    paymentBeans = (List<PaymentBean>)resObj.getData();
                    initServiceTypes();
                }

            }
        }

        // The route taken depends on the pay type as it was when the order was sent.
        if( "v1.0/ppServiceOrder/subSellerStoreOrder".equals(url) ){

            // Closed before the result code is checked, so a failed order also clears the dialog.
            dismissProgressDialog();

            if( ResObj.CODE_SUCCESS == resObj.getCode() ){

                // Starts as an empty map so the cases below still have a map when the data is not
                // a HashMap. A missing key gives null, and + "" turns that into the text "null";
                // for example, orderId becomes "null" when ppOrderId is absent.
                HashMap<String, Object> data = new HashMap<>();

                if( resObj.getData() instanceof HashMap ){

                    data =  (HashMap<String, Object>) resObj.getData();
                }

                // A pay type other than 0, -1, 1, 2 or 10 matches no case, so nothing happens
                // beyond closing the dialog.
                switch ( submittedPayType ){
                    case 0:

                        orderId = data.get("ppOrderId") + "";

                        break;
                    case -1 :

                        orderId = data.get("ppOrderId") + "";
                        // The URL is the current domain plus the path, then orderId, then the
                        // stored token only when it is non-empty, then the price. For order 123
                        // with no token and price 99.00, the query is orderId=123&price=99.00.
                        String fastPayUrl = ServerEnvironment.sharedInstance().currServDomainName() + "v1.0/allpay/toPpPay?" ;
                        fastPayUrl += "orderId=" + orderId ;
                        String token = (String)PreferenceStore.sharedInstance().get("token");
                        if( !TextUtils.isEmpty(token) ){
                            fastPayUrl += "&token=" + token;
                        }

                        // The price comes from the service row selected when the response arrives.
                        fastPayUrl += "&price=" + paymentBeans.get(selectedIndex).getPresentPrice();

                        // These keys are read back by FragmentWebPay.loadFromArguments.
                        // just_finish_curr true makes its back press leave the page at once
                        // instead of walking back through web history.
                        webPayFragment = new FragmentWebPay();
                        Bundle fastPayBundle = new Bundle();
                        fastPayBundle.putString("url" , fastPayUrl);
                        fastPayBundle.putString("title" , getString(R.string.fast_pay));
                        fastPayBundle.putString("order_id" , orderId);
                        fastPayBundle.putBoolean("need_follow_title" , false);
                        fastPayBundle.putBoolean("just_finish_curr" , true);
                        fastPayBundle.putInt("pay_method_id" , -1);

                        webPayFragment.setArguments(fastPayBundle);
                        // The fragment is added to the container of whichever of the two host
                        // activities is present; under any other host only setFragmentNext runs.
                        setFragmentNext(webPayFragment);
                        if (getActivity() instanceof ActivityMyAccount) {
                            addFragment(R.id.activityMyAccountContainer, webPayFragment);
                        }

                        if( getActivity() instanceof ActivityLogin ){
                            addFragment(R.id.activityLoginContainer , webPayFragment);
                        }

                        break;
                    case 1:

                        // The map goes through a JSON round trip with fastjson so its keys fill
                        // AlipayParam's fields.
                        AlipayParam alipayParam = JSONObject.parseObject(JSON.toJSONString(data), AlipayParam.class);
                        if ( null != alipayParam) {
                            orderId = alipayParam.getPpOrderId() + "";
                        }

                        // payByAlipay returns without paying when alipayParam is null.
                        payByAlipay(alipayParam);

                        break;
                    case 2:

                        // When the package is missing, the yes/no dialog's positive button leads
                        // to openWeChatDownload. The return leaves onRequestSuccess at once, and
                        // no other URL branch could match anyway.
                        if( !PackageUtils.isPkgInstalled(getContext() , "com.tencent.mm") ){

                            if( null != hostActivity ){
                                hostActivity.showYesNoDialog(getString(R.string.tip_wx_app_not_installed) ,  new PayDialogClickListener(this));
                            }
                            return;
                        }

                        PayReq wxPayReq = new PayReq();
                        if( null != data ){
                            // For this route the order id is kept in SessionStorage under
                            // order_id, not in the orderId field.
                            SessionStorage.sharedInstance().put("order_id", data.get("ppOrderId") + "");

                            try{
                                // Every field except timeStamp passes through ParamDecoder.decode.
                                // Any exception thrown before sendReq is reported to
                                // CrashReporter, and the request is not sent.
                                wxPayReq.appId = ParamDecoder.decode(data.get("appId") + "");
                                wxPayReq.partnerId = ParamDecoder.decode(data.get("partnerId") + "");
                                wxPayReq.prepayId = ParamDecoder.decode(data.get("prepayId") + "");
                                wxPayReq.nonceStr = ParamDecoder.decode(data.get("nonceStr") + "");
                                wxPayReq.timeStamp = data.get("timeStamp") + "";
                                wxPayReq.sign = ParamDecoder.decode(data.get("sign") + "");
                                wxPayReq.packageValue = ParamDecoder.decode(data.get("packageValue") + "");

                                wxApi.sendReq(wxPayReq);


                            }catch (Exception e){
                                CrashReporter.postCatchedException(e);
                            }

                        }

                        break;
                    case 10:
                        //10 京东支付 -1 快捷支付

                        orderId = data.get("ppOrderId") + "";
                        // The token is optional and appended only when non-empty. This bundle
                        // omits pay_method_id and just_finish_curr, so FragmentWebPay reads them
                        // as 0 and false.
                        String jdToken = (String)PreferenceStore.sharedInstance().get("jd_pay_token");
                        String jdPayUrl = ServerEnvironment.sharedInstance().currServDomainName() + "v1.0/jdPay/pushPpOrderInfo";
                        jdPayUrl += "?orderId=" + orderId;
                        if( !TextUtils.isEmpty(jdToken) ){
                            jdPayUrl += "&jdToken=" + jdToken;
                        }

                        webPayFragment = new FragmentWebPay();

                        Bundle jdPayBundle = new Bundle();
                        jdPayBundle.putString("url" , jdPayUrl);
                        jdPayBundle.putString("title" , getString(R.string.jd_pay));
                        jdPayBundle.putString("order_id" , orderId);
                        jdPayBundle.putBoolean("need_follow_title" , false);

                        webPayFragment.setArguments(jdPayBundle);
                        setFragmentNext(webPayFragment);
                        if (getActivity() instanceof ActivityMyAccount) {
                            addFragment(R.id.activityMyAccountContainer, webPayFragment);
                        }

                        if( getActivity() instanceof ActivityLogin  ){
                            addFragment(R.id.activityLoginContainer , webPayFragment);
                        }
                        break;
                }

            }

        }

        // The list is read from the PaymethodList data; any other data type is ignored.
        if( "v1.0/config/getPayList?appType=1&userType=2".equals(url) ){

            dismissProgressDialog();

            if( ResObj.CODE_SUCCESS == resObj.getCode() ){
                if( resObj.getData() instanceof PaymethodList  ){

                    ArrayList<Paymethod> paymethodArrayList = ((PaymethodList) resObj.getData()).getList();

                    // A null or empty list leaves the pay methods already shown unchanged.
                    if( null != paymethodArrayList && paymethodArrayList.size() > 0 ){

                        paymethodList.clear();
                        for( Paymethod paymethod : paymethodArrayList ){
                            // Only the pay types with an icon and a case above (-1, 1, 2, 10) are
                            // offered: 0 never is, even though case 0 above still handles an order
                            // of that type, nor the QR types of FragmentPaymentMode in the same list.
                            if( payIconMap.containsKey(paymethod.getPayType()) ){
                                // The list is cleared first, so a repeated response replaces the
                                // entries.
                                paymethodList.add(paymethod);
                            }
                        }

                        Log.e("aaaaa" , paymethodList.size() + "");
                        // The adapter is given the same list instance it already holds;
                        // notifyDataSetChanged makes it redraw all rows.
                        payMethodAdapter.setPaymethods(paymethodList);
                        payMethodAdapter.notifyDataSetChanged();
                    }



                }
            }
        }

    }

    /**
     * The app store page is tried first. If startActivity throws, for example when no activity
     * handles the URI, the web download page is tried next; if that also fails, nothing happens.
     */
    final void openWeChatDownload() {
        try {
            Uri uri = Uri.parse("market://details?id=com.tencent.mm");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            return;
        } catch (Exception e) {
        }

        try {
            Uri uri = Uri.parse("http://weixin.qq.com/cgi-bin/readtemplate?uin=&stype=&fr=&lang=zh_CN&check=false&t=w_down");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            return;
        } catch (Exception e) {
        }
    }


    /**
     * Parses the present price of the selected service as a float, for example "99.00" becomes
     * 99.0f, and starts the payment. An unparsable price is logged and reported, and no payment
     * starts. The fragment is passed as the listener, so the result arrives in
     * onAlipayPayResultListener.
     */
    private void payByAlipay(AlipayParam alipayParam){
        if ( null == hostActivity || null == alipayParam) {
            return;
        }

        float amount;
        try{
            amount = Float.parseFloat(paymentBeans.get(selectedIndex).getPresentPrice());
        }catch (NumberFormatException numberFormatException){

            LogUtils.e(numberFormatException.getMessage());
            CrashReporter.postCatchedException(new Throwable(numberFormatException.getMessage()));
            return;
        }

        AlipayHelper.pay(hostActivity,alipayParam,alipayParam.getPpOrderId(), amount, "年费支付", FragmentPay.this) ;

    }

    /**
     * Only the pay list and order requests close the dialog on error; a failed service list
     * request leaves the loading view as it was.
     */
    @Override
    public void onRequestError(String url, int errorCode, String errorMsg) {
        super.onRequestError(url, errorCode, errorMsg);

        if(  "v1.0/config/getPayList?appType=1&userType=2".equals(url) ){
            dismissProgressDialog();
        }

        if( "v1.0/ppServiceOrder/subSellerStoreOrder".equals(url) ){
            dismissProgressDialog();
        }
    }


    /**
     * Rows come from paymentBeans. Each row's radio button is checked only when its position
     * equals selectedIndex.
     */
    class ServiceTypeAdapter extends RecyclerView.Adapter {
        final FragmentPay fragmentPay = FragmentPay.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_service_type, parent, false);
            return new ServiceTypeViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            if( holder instanceof ServiceTypeViewHolder ){

                ServiceTypeViewHolder serviceTypeHolder = (ServiceTypeViewHolder)holder;
                // Both states are set on every bind because holders are recycled; otherwise a
                // reused row could keep an old check mark.
                if( selectedIndex == position ){
                    serviceTypeHolder.radioButton.setChecked(true);
                }else{
                    serviceTypeHolder.radioButton.setChecked(false);
                }

                serviceTypeHolder.radioButton.setText(paymentBeans.get(position).getName());

                // Touch and click listeners receive this adapter and the row position.
                serviceTypeHolder.radioButton.setOnTouchListener(new PayItemTouchListener(this, position));

                // The strike-through flag is ORed into the existing paint flags so the other flags
                // are kept.
                serviceTypeHolder.oldPriceText.setPaintFlags(serviceTypeHolder.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The #amount placeholder in each price string is replaced with the price value.
                serviceTypeHolder.oldPriceText.setText(getString(R.string.place_holder_origin_price).replace("#amount", paymentBeans.get(position).getOriginalPrice() + ""));

                serviceTypeHolder.priceText.setText(getString(R.string.place_holder_amount).replace("#amount", paymentBeans.get(position).getPresentPrice() + ""));

                serviceTypeHolder.itemView.setOnClickListener(new PayItemClickListener(this, position));

            }
        }

        @Override
        public int getItemCount() {
            // Dereferences paymentBeans, which is set before this adapter is created.
            return paymentBeans.size();
        }
    }

    /**
     * Looks up the three row views once per holder so binding needs no further searches.
     */
    class ServiceTypeViewHolder extends RecyclerView.ViewHolder{

        private RadioButton radioButton;
        private TextView priceText;
        private TextView oldPriceText;

        public ServiceTypeViewHolder(View itemView) {
          super(itemView);

            radioButton = (RadioButton)itemView.findViewById(R.id.radio_service_name);
            priceText = (TextView)itemView.findViewById(R.id.txt_service_price);
            oldPriceText = (TextView)itemView.findViewById(R.id.txt_service_old_price);

        }



    }

    /**
     * Rows come from the list it holds, which the pay list response refills.
     */
    class PayMethodAdapter extends RecyclerView.Adapter{
        final FragmentPay fragmentPay = FragmentPay.this;

        List<Paymethod> paymethods;

        public PayMethodAdapter(List<Paymethod> paymethods){
            this.paymethods = paymethods;
        }

        @Override
        public PayMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_pay_method, parent, false);
            return new PayMethodViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            PayMethodViewHolder payMethodHolder = (PayMethodViewHolder)holder;

            ImageLoader.getInstance().displayImage("drawable://" + payIconMap.get(paymethods.get(position).getPayType()) , payMethodHolder.icon);
            payMethodHolder.name.setText(paymethods.get(position).getCation());

            Log.e("name" ,  paymethods.get(position).getCation()) ;

            payMethodHolder.itemView.setOnClickListener(new PayMethodClickListener(this, position));
        }

        /**
         * Uses the pay type as the row id.
         */
        @Override
        public long getItemId(int position) {
            return (long)paymethods.get(position).getPayType();
        }

        @Override
        public int getItemCount() {
            return this.paymethods.size();
        }

        /**
         * Replaces the held list only; the caller must notify the adapter afterwards.
         */
        public void setPaymethods(List<Paymethod> paymethods) {
            this.paymethods = paymethods;
        }
    }

    class PayMethodViewHolder extends RecyclerView.ViewHolder{

        ImageView icon;
        TextView name;

        public PayMethodViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView)itemView.findViewById(R.id.img_pay_method);
            name = (TextView)itemView.findViewById(R.id.txt_pay_method_name);
        }
    }

    /**
     * Unbinds the views, finishes and drops the requester, and closes the dialog. A new requester
     * is made only in onActivityCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(FragmentPay.this);

        if ( null != httpClient ) {
            httpClient.finish();
            httpClient = null;
        }

        dismissProgressDialog();
    }

    /**
     * Redraws the pay method rows after selectedPayType changed.
     */
    final void updatePayMethodViews() {
        if (payMethodAdapter != null) {
            payMethodAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the order only when selectedIndex is within paymentBeans. With 3 rows, indices 0 to 2
     * pass; with an empty list, -1 >= 0 fails and nothing is sent. paymentBeans must already be
     * set.
     */
    final  void submitOrder(){

        if( paymentBeans.size() - 1 >= selectedIndex  ){
            MakeOrderReqObj makeOrderReqObj = new MakeOrderReqObj();
            makeOrderReqObj.setType("2");
            makeOrderReqObj.setPgId(paymentBeans.get(selectedIndex).getDmId() + "");
            makeOrderReqObj.setPayType(selectedPayType + "");
            // Copied just before the POST so the response is routed by the type that was actually
            // sent.
            submittedPayType = selectedPayType;
            httpClient.POST("v1.0/ppServiceOrder/subSellerStoreOrder", makeOrderReqObj);
        }


    }

    /**
     * The base class handles the click first; of the views here, only the agree text is handled.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);;
        switch (v.getId()){

            case R.id.txt_agree_item:
                Intent intent = new Intent(getContext(), Browser.class);
                intent.putExtra("default_url", ServerEnvironment.sharedInstance().currServDomainName() +  getString(R.string.url_pp_seller_protocol));
                startActivity(intent);
                break;
        }

    }



    /**
     * Acts only while visible, creating the config on first use; it runs from onResume and
     * onHiddenChanged, so the title is restored when the fragment is shown again.
     */
    private void updateToolbar() {
        if (!isHidden()) {
            if (null == toolbarConfig) {
                toolbarConfig = new ToolbarConfig();
            }
            toolbarConfig.title = getString(R.string.title_pay_service_fee);
            setToolbar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateToolbar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateToolbar();
    }

    /**
     * Alipay result: on success opens the main screen, otherwise shows the message.
     */
    @Override
    public void onAlipayPayResultListener(boolean isSuccess , String msg) {
        // A detached fragment ignores the result. Both outcomes are posted with runOnUiThread, and
        // a failure with an empty message shows nothing.
        if( isDetached() )return;
        if( isSuccess ){
            if( null != hostActivity ){
                hostActivity.runOnUiThread(new PaySuccessRunnable(this));
            }
        }else{
            if( null != hostActivity && !TextUtils.isEmpty(msg) ){
                hostActivity.runOnUiThread(new PayTipDialogRunnable(this, msg));
            }
        }

    }
}
