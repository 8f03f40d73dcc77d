/*
 * Shows the user's wallet totals. onCreate adds the layout, binds the four TextViews through
 * ButterKnife, shows a loading dialog and sends one GET to the wallet endpoint. When a successful
 * answer carrying a Wallet arrives, the dialog is dismissed. Earnings, balance, spending and
 * frozen amount are then each rendered as HTML through formatMoney. Failures for that endpoint are
 * only logged.
 */
package com.brivevex.tutushop.activity.me;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.model.Wallet;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.ui.ActivityBase;

public class ActivityBalance extends ActivityBase {

    @Bind(R.id.incomeView)
    TextView mIncomeView;
    @Bind(R.id.paymentView)
    TextView mPaymentView;
    @Bind(R.id.balanceView)
    TextView mBlanaceView;
    @Bind(R.id.frozenMoneyView)
    TextView mFrozenView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_balance);
        // Must run after addContentView, because binding looks the views up in the layout just
        // added.
        ButterKnife.bind(this);
        //初始化详情页面
        setToolbarDividerVisibility(false);
        showLoadingDialog();
        new VolleyHttpRequester(this).GET(3, true, "v1.0/wallet/getWallet", new String[0]);
    }

    @Override
    public void onRequestSuccess(String apiName, ResObj resObj, boolean fromCache) {
        super.onRequestSuccess(apiName, resObj, fromCache);
        // Callbacks can arrive for other api names, so each one is filtered on the same path
        // string used in the request.
        if ("v1.0/wallet/getWallet".equals(apiName)) {
            if (resObj.getCode() == 0&&resObj.getData() instanceof Wallet) {
                dissmissLoadingDialog();
                Wallet wallet= (Wallet) resObj.getData();
                //设置结果
                mIncomeView.setText(Html.fromHtml(formatMoney("¥",wallet.getCountEarn())));
                mBlanaceView.setText(Html.fromHtml(formatMoney("¥",wallet.getMoney())));
                mPaymentView.setText(Html.fromHtml(formatMoney("¥",wallet.getCountExpense())));
                mFrozenView.setText(Html.fromHtml(formatMoney("¥",wallet.getCountForzen())));
            } else {
                LogUtils.e("请求订单失败:Data = " + resObj.getData());
            }
        }
    }

    @Override
    public void onRequestError(String apiName, int code, String message) {
        super.onRequestError(apiName, code, message);
        if("v1.0/wallet/getWallet".equals(apiName)){
            LogUtils.e("获取订单数量请求失败,Code = " + code);
        }
    }

    /**
     * Builds HTML with a small currency sign, a doubly enlarged integer part and a small fraction
     * padded to at least two digits. For example, 3.5 gives ¥, big 3, then .5 and 0; 3.25 keeps
     * .25; longer fractions are kept whole.
     */
    private String formatMoney(String currency,float amount){
        String moneyString=amount+"";
        String[] strings=moneyString.split("[.]");
        if(strings.length>1) {
            if(strings[1].length()==1){
                return "<small>"+currency+"</small><big><big>"+strings[0]+"</big></big><small>."+strings[1]+"</small><small>0</small>";
            }else {
                return "<small>"+currency+"</small><big><big>"+strings[0]+"</big></big><small>."+strings[1]+"</small>";
            }
        }else {
            // Reached when the text has no dot; the whole amount goes in the big part, followed by
            // .00.
            return "<small>"+currency+"</small><big><big>"+amount+"</big></big><small>.00</small>";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setToolbarMiddleTitle(R.string.balance_title);
        setToolBarRightMenu(true, "", this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
