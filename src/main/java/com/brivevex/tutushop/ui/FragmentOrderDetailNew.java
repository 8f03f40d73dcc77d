package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.PackageUtils;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.model.response.OrderInfo;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.ui.adapter.GoodsAdapter;
import com.brivevex.tutushop.wigdet.InputDialog;
import com.brivevex.tutushop.wigdet.ToastUtil;

import java.util.HashMap;

/**
 * Shows one order's details. Order status 7 offers refuse/agree buttons plus the refund note,
 * status 5 offers refuse/accept buttons, and any other status hides the button row.
 */
public class FragmentOrderDetailNew extends FragmentBase {
    public static String ARG_ORDER_INFO = "orderInfo";

    private View rootView;
    private LinearLayout orderButtonLayout;
    InputDialog reasonDialog;
    private Button leftButton;
    private Button rightButton;
    private TextView usernameView;
    private LinearLayout userRedirectLayout;
    private LinearLayout refundNoteLayout;
    private TextView refundNoteView;
    private TextView sendFeeView;
    private TextView mealFeeView;
    private TextView orderPriceView;
    private TextView couponPriceView;
    private TextView paymentPriceView;
    private TextView receiverNameView;
    private TextView phoneView;
    private TextView addressView;
    private LinearLayout addressContainer;
    private TextView paymentTimeView;
    private TextView hopeTimeLeftView;
    private TextView hopeTimeView;
    private TextView paymentModeView;
    private TextView orderNumberView;
    private TextView remarkView;
    private VolleyHttpRequester requester;
    private LinearLayout orderInLayout;
    private GoodsAdapter ogAdapter;
    private ListView orderListView;
    private ImageView distributionIcon;

    OrderInfo orderInfo;

    /**
     * The order travels in the arguments bundle as a Serializable, so it comes back with the
     * fragment and OrderInfo has to stay Serializable.
     */
    public static FragmentOrderDetailNew newInstance(OrderInfo orderInfo){
        FragmentOrderDetailNew fragment= new FragmentOrderDetailNew();
        Bundle args= new Bundle();
        args.putSerializable(ARG_ORDER_INFO,orderInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() !=null){
            orderInfo = (OrderInfo) getArguments().getSerializable(ARG_ORDER_INFO);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because onActivityCreated looks up every child view through it.
        rootView = inflater.inflate(R.layout.fragment_sell_order_detail, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        userRedirectLayout = (LinearLayout) rootView.findViewById(R.id.ll_user_redict);
        usernameView = (TextView) rootView.findViewById(R.id.tv_order_username);
        orderInLayout = (LinearLayout) rootView.findViewById(R.id.ll_order_in);
        orderListView = (ListView) rootView.findViewById(R.id.list_order);
        sendFeeView = (TextView) rootView.findViewById(R.id.tv_sendFee);
        mealFeeView = (TextView) rootView.findViewById(R.id.tv_mealFee);
        orderPriceView = (TextView) rootView.findViewById(R.id.tv_orderCountPrice);
        couponPriceView = (TextView) rootView.findViewById(R.id.tv_couponPrice);
        paymentPriceView = (TextView) rootView.findViewById(R.id.tv_paymentPrice);
        receiverNameView = (TextView) rootView.findViewById(R.id.receivePersonNameView);
        phoneView = (TextView) rootView.findViewById(R.id.phoneView);
        addressContainer=(LinearLayout) rootView.findViewById((R.id.addressContainer));
        addressView = (TextView) rootView.findViewById(R.id.addressView);
        paymentTimeView = (TextView) rootView.findViewById(R.id.orderPaymentTimeView);
        hopeTimeLeftView = (TextView) rootView.findViewById(R.id.orderHopeTimeLeftView);
        hopeTimeView = (TextView) rootView.findViewById(R.id.orderHopeTimeView);
        paymentModeView = (TextView) rootView.findViewById(R.id.paymentModeView);
        orderNumberView = (TextView) rootView.findViewById(R.id.orderNumberView);
        remarkView = (TextView) rootView.findViewById(R.id.remarkView);
        refundNoteLayout = (LinearLayout) rootView.findViewById(R.id.ll_refundNote);
        refundNoteView = (TextView) rootView.findViewById(R.id.tv_refundNote);
        distributionIcon = (ImageView) rootView.findViewById(R.id.iv_distribution_icon);
        orderButtonLayout = (LinearLayout) rootView.findViewById(R.id.ll_order_btn);
        leftButton = (Button) rootView.findViewById(R.id.btn_order_left);
        rightButton = (Button) rootView.findViewById(R.id.btn_order_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // Must run after all lookups above, since it writes into every one of these views.
        bindOrderData();
    }

    private void bindOrderData(){
        // Created here and used later by onClick, so the buttons only post after the order has
        // been bound.
        requester=new VolleyHttpRequester(this);

        if (orderInfo.getOrderStatus() == 7) {
            //待处理退款
            leftButton.setText("拒绝");
            rightButton.setText("同意");
            rightButton.setBackgroundResource(R.drawable.btn_order_selecter);
            orderButtonLayout.setVisibility(View.VISIBLE);
            refundNoteLayout.setVisibility(View.VISIBLE);
            // Only null falls back to the placeholder; an empty note is shown as empty.
            if (orderInfo.getRefundNote() != null){
                refundNoteView.setText(orderInfo.getRefundNote());
            }
            else {
                refundNoteView.setText("暂无");
            }
        }
        else if (orderInfo.getOrderStatus() == 5) {
            //待接单
            leftButton.setText("拒绝");
            rightButton.setText("接单");
            orderButtonLayout.setVisibility(View.VISIBLE);
        }
        else {
            orderButtonLayout.setVisibility(View.GONE);
        }

        //用户信息
        usernameView.setText(orderInfo.getUser().getNickname());
        userRedirectLayout.setOnClickListener(new OrderAccountDetailClickListener(FragmentOrderDetailNew.this));

        //订单明细
        ogAdapter = new GoodsAdapter(orderInfo.getOrderGoods(), getActivity(), "", "");
        orderListView.setAdapter(ogAdapter);
        // Order type 1 shows the fee rows, the address and the delivery icon and labels the time
        // as expected delivery. Every other type hides those rows and labels the time as an
        // appointment.
        if (orderInfo.getOrderType() == 1){
            sendFeeView.setText("￥"+ PackageUtils.interceptDecimal(orderInfo.getSendFee()));
            mealFeeView.setText("￥"+ PackageUtils.interceptDecimal(orderInfo.getMealFee()));
            addressView.setText(orderInfo.getReceivingAddress());
            hopeTimeLeftView.setText("期望送达时间:");
            distributionIcon.setVisibility(View.VISIBLE);
        }else{
            orderInLayout.setVisibility(View.GONE);
            addressContainer.setVisibility(View.GONE);
            hopeTimeLeftView.setText("预约时间:");
            distributionIcon.setVisibility(View.GONE);
        }
        orderPriceView.setText("￥"+ PackageUtils.interceptDecimal(orderInfo.getOrderPrice()));
        couponPriceView.setText("￥"+ PackageUtils.interceptDecimal(orderInfo.getCouponPrice()));
        paymentPriceView.setText("￥"+ PackageUtils.interceptDecimal(orderInfo.getPreferentialPrice()));

        //个人信息
        receiverNameView.setText(orderInfo.getReceivingName());
        // Concatenating with "" hands setText a String whatever the getter returns, so the
        // setText(int) resource-id overload is never chosen.
        phoneView.setText(""+orderInfo.getReceivingPhone());

        //交易信息
        paymentTimeView.setText(TimeUtils.getFormatTime(orderInfo.getCrtime(), "yyyy-MM-dd HH:mm:ss"));
        hopeTimeView.setText(TimeUtils.getFormatTime(orderInfo.getMakeTime(), "yyyy-MM-dd HH:mm:ss"));
        // Text supplied with the order takes priority over the local code table.
        if (!TextUtils.isEmpty(orderInfo.getPayTypeContent())){
            paymentModeView.setText(orderInfo.getPayTypeContent());
        }else {
            switch (orderInfo.getPayType()) {
                case 1:
                    paymentModeView.setText("支付宝付款");
                    break;
                case 2:
                    paymentModeView.setText("微信付款");
                    break;
                case 3:
                    paymentModeView.setText("分润消费");
                    break;
                case 4:
                    paymentModeView.setText("补贴支付");
                    break;
                case 5:
                    paymentModeView.setText("退款消费");
                    break;
                case 8:
                    paymentModeView.setText("现金支付");
                    break;
                case 30:
                    paymentModeView.setText("线下POS机(现金)");
                    break;
                case 36:
                    paymentModeView.setText("线下POS机支付");
                    break;
                // Any code not listed, including 6, 7 and 9 to 29, is shown as this label.
                default:
                    paymentModeView.setText("快捷支付");
                    break;
            }
        }

        // Same String conversion as the phone number.
        orderNumberView.setText(""+orderInfo.getDmId());
        if (orderInfo.getNote() != null){
            remarkView.setText(orderInfo.getNote());
        }else{
            remarkView.setText("暂无");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment sets the toolbar, so a hidden one in the stack does not take the
        // title over.
        if(!isHidden()) {
            setToolbar();
        }
    }

    @Override
    public void setToolbar() {
        if(toolbar != null) {
            toolbarConfig.showNavigation = false;
            toolbarConfig.title = "订单详情";
        }
        LogUtils.d(logTag, "activityBase:"+activityBase);
        activityBase.navigation.setOnClickListener(new FinishClickListener(FragmentOrderDetailNew.this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_order_left:
                // Both buttons are disabled before anything is sent so a second tap cannot submit
                // twice. The request callbacks enable them again.
                rightButton.setEnabled(false);
                leftButton.setEnabled(false);
                if (orderInfo.getOrderStatus() == 7){
                    reasonDialog = new InputDialog(activityBase,getString(R.string.alert_input_apply_refund_reason),new RefundNewCallback(this));
                    reasonDialog.show();
                }else{
                    HashMap<String,String> receiveParamsMap = new HashMap<>();
                    // The order id is read from the first goods line, so the goods list must hold
                    // at least one entry here.
                    receiveParamsMap.put("orderId",""+orderInfo.getOrderGoods().get(0).getOrderId());
                    receiveParamsMap.put("isAccept","1");
                    requester.POST("v1.0/order/receiveOrder",true,receiveParamsMap);
                }
                break;
            case R.id.btn_order_right:
                rightButton.setEnabled(false);
                leftButton.setEnabled(false);
                // Only the right button shows the progress dialog; onRequestSuccess dismisses it
                // for every response.
                showProgressDialog();
                if (orderInfo.getOrderStatus() == 7){
                    HashMap<String,String> reParamsMap = new HashMap<>();
                    reParamsMap.put("orderId",""+orderInfo.getOrderGoods().get(0).getOrderId());
                    reParamsMap.put("isAccept","0");
                    requester.POST("v1.0/order/applyRefundOp",true,reParamsMap);
                }else{
                    HashMap<String,String> reParamsMap = new HashMap<>();
                    reParamsMap.put("orderId",""+orderInfo.getOrderGoods().get(0).getOrderId());
                    reParamsMap.put("isAccept","0");
                    requester.POST("v1.0/order/receiveOrder",true,reParamsMap);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestSuccess(String method, ResObj resObj, boolean isSuccess) {
        super.onRequestSuccess(method, resObj, isSuccess);
        dismissProgressDialog();
        // Both endpoints are handled the same way. On success the whole activity finishes,
        // otherwise the server message is shown, or a generic failure text when it has none.
        if ("v1.0/order/applyRefundOp".equals(method)){
            if (ResObj.CODE_SUCCESS == resObj.getCode()){
                ToastUtil.showToast(getActivity(),"处理成功",Toast.LENGTH_SHORT);
                getActivity().finish();
            }else{
                if (resObj.getMsg() != null){
                    ToastUtil.showToast(getActivity(),resObj.getMsg(), Toast.LENGTH_SHORT);
                }else{
                    ToastUtil.showToast(getActivity(),"处理失败",Toast.LENGTH_SHORT);
                }
            }
        }else if ("v1.0/order/receiveOrder".equals(method)){
            if (ResObj.CODE_SUCCESS == resObj.getCode()){
                ToastUtil.showToast(getActivity(),"处理成功",Toast.LENGTH_SHORT);
                getActivity().finish();
            }else {
                if (resObj.getMsg() != null){
                    ToastUtil.showToast(getActivity(),resObj.getMsg(),Toast.LENGTH_SHORT);
                }else{
                    ToastUtil.showToast(getActivity(),"处理失败",Toast.LENGTH_SHORT);
                }
            }
        }
        // Runs for every response, including ones for other methods, so the buttons are never left
        // disabled after a reply.
        rightButton.setEnabled(true);
        leftButton.setEnabled(true);
    }

    @Override
    public void onRequestError(String method, int reason, String msg) {
        super.onRequestError(method, reason, msg);
        rightButton.setEnabled(true);
        leftButton.setEnabled(true);
    }
}
