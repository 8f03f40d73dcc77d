/*
 * Shows the user's wallet balances and sends each tapped row to its detail screen. When the
 * fragment resumes or becomes unhidden, it posts a wallet request, and the reply fills the balance
 * labels. A withdraw tap depends on a cached bank-card state: the first tap fetches the bank list
 * and makes the decision in the response handler, while later taps use the cached value. Event-bus
 * messages update the card state and the pay-password flag, or trigger a reload after a
 * withdrawal.
 */
package com.brivevex.tutushop.fragment.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.activity.me.ActivityBillList;
import com.brivevex.tutushop.activity.me.ActivityHistoryBill;
import com.brivevex.tutushop.model.eventbus.BindCardEvent;
import com.brivevex.tutushop.model.eventbus.SetPwdEvent;
import com.brivevex.tutushop.model.eventbus.WithdrawEvent;
import com.brivevex.tutushop.model.request.ReqObj;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.model.response.WalletResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.ui.ActivityMyAccount;
import com.brivevex.tutushop.ui.ActivityPayPassword;
import com.brivevex.tutushop.ui.ActivityPurse;
import com.brivevex.tutushop.ui.ActivityWithdraw;
import com.brivevex.tutushop.ui.FragmentBase;
import com.brivevex.tutushop.view.ActionPopupMenu;
import com.brivevex.tutushop.wigdet.TipDialog;

import io.rong.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 我的钱包
 */
@Deprecated
public class FragmentWalletNew extends FragmentBase implements AdapterView.OnItemClickListener {
    @Bind(R.id.layout_root)
    LinearLayout layoutRoot;
    @Bind(R.id.txt_yinyuan)
    TextView txtYinyuan;
    @Bind(R.id.txt_point)
    TextView txtPoint;
    @Bind(R.id.bankCardBtn)
    TextView bankCardBtn;

    @Bind(R.id.shareMoneyTextView)
    TextView shareMoneyTextView;
    @Bind(R.id.layout_share)
    LinearLayout layoutShare;
    @Bind(R.id.refMoneyTextView)
    TextView refMoneyTextView;
    @Bind(R.id.ll_refMoney)
    LinearLayout llRefMoney;
    @Bind(R.id.txt_gold)
    TextView txtGold;
    @Bind(R.id.ll_glod)
    LinearLayout llGlod;
    @Bind(R.id.payPwdBtn)
    Button payPwdBtn;
    @Bind(R.id.withdrawBtn)
    Button withdrawBtn;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Created in onActivityCreated; loadWalletInfo and loadBankList dereference it, so they must
     * not run before that callback.
     */
    private VolleyHttpRequester httpClient;

    /**
     * The three bank-card states; unknown means no bank list has been fetched and no bind event
     * has arrived yet.
     */
    private final int stateBound = 1;
    private final int stateUnbound = 0;
    private final int stateUnknown = -1;

    /**
     * Nothing shown here sets it back to unknown, so after the first answer later withdraw taps
     * skip the network.
     */
    private int bankCardState = stateUnknown;

    private ActionPopupMenu popupMenu;
    /**
     * Set from the wallet response or a SetPwdEvent and passed along to the withdraw screen.
     */
    private boolean hasPayPwd = false;
    /**
     * Built once on first need and then reused for every later bind-card tip.
     */
    TipDialog tipDialog;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View root = inflater.inflate(R.layout.layout_fragment_wallet_new, container, false);
        // Runs the generated binder, which fills the fields above and wires the click listeners.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        httpClient = new VolleyHttpRequester(this);
        // The check avoids a second registration of this subscriber if the callback runs again
        // before onDestroyView unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initToolbar() {
        // toolbarConfig is inherited and created lazily; it is applied only while this fragment is
        // visible.
        if (null == toolbarConfig) {
            toolbarConfig = new ToolbarConfig();
        }
        if (!isHidden()) {
            toolbarConfig.title = getString(R.string.wallet);
            toolbarConfig.showBackButton = false;
            toolbarConfig.showRightMenu = false;
            setToolbar();
        }
    }

    private void loadWalletInfo() {
        // The reply comes back through onRequestSuccess, which matches it by this exact path
        // string.
        httpClient.POST("v1.0/userwallet/getUserWalletByUserId", new ReqObj());
    }

    private void loadBankList() {
        // The bank-list reply is matched in onRequestSuccess by this path, so the two strings must
        // stay identical.
        httpClient.GET("v1.0/wallet/getBankList/1", true, new String[0]);
    }

    /**
     * The two markers, two replacement strings, two colours and two listeners line up by position;
     * the same listener is added twice, so both highlighted phrases trigger the same action.
     */
    private void showBindCardTip() {
        if (null == tipDialog) {
            tipDialog = new TipDialog(getContext());
            ArrayList<View.OnClickListener> clickListeners = new ArrayList<>();
            WalletNewOpenPurseClickListener openPurseClickListener = new WalletNewOpenPurseClickListener(this);
            clickListeners.add(openPurseClickListener);
            clickListeners.add(openPurseClickListener);
            tipDialog.setIcon(R.drawable.dialog_icon_1);
            tipDialog.setText(getString(R.string.tip_bind_card_first), new String[]{"@", "#"}, new String[]{getString(R.string.bank_card_mgr), getString(R.string.do_it_now)}, new int[]{Color.parseColor("#ff0000"), Color.parseColor("#ff0000")}, clickListeners);
        }
        // Prevents stacking the same dialog on repeated withdraw taps.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    /**
     * With an unknown state, the decision is deferred: the loading dialog stays up until the
     * bank-list reply repeats the bound or unbound choice below.
     */
    private void handleWithdraw() {
        if (stateUnknown == bankCardState) {
            showLoadingDialog();
            loadBankList();
        } else {
            if (stateBound == bankCardState) {
                Intent intent = new Intent(getContext(), ActivityWithdraw.class);
                intent.putExtra("set_pay_pwd", hasPayPwd);
                startActivity(intent);
            } else {
                showBindCardTip();
            }
        }
    }

    @OnClick({R.id.txt_yinyuan, R.id.txt_point, R.id.bankCardBtn, R.id.layout_share, R.id.ll_refMoney, R.id.ll_glod, R.id.payPwdBtn, R.id.withdrawBtn})
    @Override
    public void onClick(View v) {
        // Each bill-list row passes its own account_bill_type code to the same ActivityBillList
        // screen.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.bankCardBtn:
                startActivity(new Intent(activity, ActivityPurse.class));
                break;
            case R.id.txt_yinyuan:
                intent = new Intent(getContext(), ActivityBillList.class);
                intent.putExtra("account_bill_type", 5);
                startActivity(intent);
                break;
            case R.id.txt_point:
                intent = new Intent(getContext(), ActivityBillList.class);
                intent.putExtra("account_bill_type", 6);
                startActivity(intent);
                break;
            case R.id.layout_share:
                intent = new Intent(getContext(), ActivityBillList.class);
                intent.putExtra("account_bill_type", 3);
                startActivity(intent);
                break;
            case R.id.ll_refMoney:
                intent = new Intent(getContext(), ActivityBillList.class);
                intent.putExtra("account_bill_type", 4);
                startActivity(intent);
                break;
            case R.id.ll_glod:
                // Goes through the host activity's helper, which takes a fragment id and target
                // class instead of an Intent.
                activity.startActivity(Constants.FRAGMENT_IDS.COIN_LIST, ActivityMyAccount.class);
                break;
            case R.id.payPwdBtn:
                startActivity(new Intent(activity, ActivityPayPassword.class));
                break;
            case R.id.withdrawBtn:
                handleWithdraw();
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return super.onMenuItemClick(item);
    }

    @Subscribe
    public void onEvent(BindCardEvent event) {
        // Caches the answer, so the next withdraw tap skips the bank-list request.
        bankCardState = event.isBindCard() ? stateBound : stateUnbound;
    }

    @Subscribe
    public void onEvent(SetPwdEvent event) {
        hasPayPwd = event.isSetPwd();
    }

    @Subscribe
    public void onEvent(WithdrawEvent event) {
        // After a withdrawal, the balances are reloaded; updateWallet hides this dialog once a
        // successful reply arrives.
        showLoadingDialog();
        loadWalletInfo();
    }

    /**
     * Called only for a successful wallet reply; the raw amounts are shown as numbers, and the
     * three money amounts are formatted as yuan with two decimals.
     */
    private void updateWallet(WalletResObj walletResObj) {
        hasPayPwd = walletResObj.isHasPayPwd();
        txtYinyuan.setText("银元宝 " + walletResObj.getSilverTotalAmount());
        txtPoint.setText("积分 " + walletResObj.getConsumeTotalAmount());
        setMoneyText(shareMoneyTextView, walletResObj.getRunSubTotalAmount());
        setMoneyText(refMoneyTextView, walletResObj.getGoodsTotalAmount());
        setMoneyText(txtGold, walletResObj.getGoldTotalAmount());
        hideLoadingDialog();
        progressBar.setVisibility(View.GONE);
    }

    private void setMoneyText(TextView textView, double val) {
        // Locale.CHINA formats with a dot separator, so splitting on a literal dot works; for
        // example, 12.5 becomes "12.50", which splits into "12" and "50" and is shown as a large
        // ¥12 followed by a small .50.
        String v = String.format(Locale.CHINA, "%.2f", val);
        String[] array = v.split("[.]");
        String yuan = "";
        String jiao = "";
        // NaN or infinite values format without a dot, which gives a single element, so the label
        // keeps its previous text.
        if (array.length > 1) {
            yuan = array[0];
            jiao = array[1];
            StringBuilder sb = new StringBuilder("");
            sb.append("<font").append("'>")
                    .append("<big>¥").append(yuan).append("</big>")
                    .append(".<small>").append(jiao).append("</small>")
                    .append("</font>");
            v = sb.toString();
            textView.setText(Html.fromHtml(v));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popupMenu.dismiss();
        Intent intent = new Intent(getContext(), ActivityHistoryBill.class);
        startActivity(intent);
    }

    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean isCache) {
        super.onRequestSuccess(url, resObj, isCache);
        if ("v1.0/userwallet/getUserWalletByUserId".equals(url)) {
            if (ResObj.CODE_SUCCESS == resObj.getCode()) {
                Object data = resObj.getData();
                if (data instanceof WalletResObj) {
                    WalletResObj walletResObj = (WalletResObj) data;
                    updateWallet(walletResObj);
                }
            }
        }
        // An error code, a non-list payload, null or an empty list all count as unbound, so any of
        // these shows the bind-card tip instead of the withdraw screen.
        if ("v1.0/wallet/getBankList/1".equals(url)) {
            hideLoadingDialog();
            List cards = null;
            if (ResObj.CODE_SUCCESS == resObj.getCode()) {
                Object data = resObj.getData();
                if (data instanceof List) {
                    cards = (List) data;
                }
            }
            // For example, a successful reply with two cards gives stateBound and opens the
            // withdraw screen with the current hasPayPwd.
            bankCardState = (null != cards && cards.size() > 0) ? stateBound : stateUnbound;
            if (bankCardState == stateBound) {
                Intent intent = new Intent(this.getContext(), ActivityWithdraw.class);
                intent.putExtra("set_pay_pwd", hasPayPwd);
                startActivity(intent);
            } else {
                showBindCardTip();
            }
        }
    }

    @Override
    public void onRequestError(String url, int code, String error) {
        // No local state changes on error, so after a failed bank-list request bankCardState stays
        // unknown and the next withdraw tap fetches the list again.
        super.onRequestError(url, code, error);
    }

    /**
     * Shared by onResume and onHiddenChanged, so each return to a visible state sends a fresh
     * wallet request; hidden fragments skip both the toolbar and the request.
     */
    private void refreshIfVisible() {
        if (!isHidden()) {
            initToolbar();
            loadWalletInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        refreshIfVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onActivityCreated so that events stop reaching the
        // fragment once its views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Nulls the bound view fields through the generated binder's unbind.
        ButterKnife.unbind(this);

    }
}
