/*
 * Shows the user's wallet totals and routes taps to the point, bill, bank-card, password and
 * withdraw screens. Each resume or unhide, while the fragment is visible, sets the toolbar and
 * posts a wallet request, and onRequestSuccess draws the three amounts through showWalletInfo and
 * setAmountText. Withdrawing depends on bankCardState, which starts unknown and is set either by a
 * bank-list request made on a withdraw tap or by a BindCardEvent. hasPayPwd comes from the wallet
 * response or a SetPwdEvent and is passed on to the withdraw screen. Event registration starts
 * once the activity is created and is undone with the view binding in onDestroyView.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.brivevex.tutushop.ui.ActivityPayPassword;
import com.brivevex.tutushop.ui.ActivityPurse;
import com.brivevex.tutushop.ui.ActivitySenPoint;
import com.brivevex.tutushop.ui.ActivityWithdraw;
import com.brivevex.tutushop.ui.FragmentBase;
import com.brivevex.tutushop.view.ActionPopupMenu;
import com.brivevex.tutushop.wigdet.TipDialog;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 钱包页面
 */
public class FragmentWalletNew2 extends FragmentBase implements AdapterView.OnItemClickListener {
	/**
	 * These fields are filled by ButterKnife.bind in onCreateView and set back to null by
	 * ButterKnife.unbind in onDestroyView, so the views are usable only between those two calls.
	 */
	@Bind(R.id.txt_point)
	TextView txtPoint;
	@Bind(R.id.txt_fenrun)
	TextView txtFenrun;
	@Bind(R.id.ll_fenrun)
	LinearLayout llFenrun;
	@Bind(R.id.txt_huokuan)
	TextView txtHuokuan;
	@Bind(R.id.ll_huokuan)
	LinearLayout llHuokuan;
	@Bind(R.id.btn_tixian)
	Button btnTixian;
	@Bind(R.id.layout_root)
	LinearLayout layoutRoot;
	private ActionPopupMenu popupMenu;
	/**
	 * Created in onActivityCreated with this fragment passed in. Its results are matched in
	 * onRequestSuccess by the same path strings the request methods send.
	 */
	private VolleyHttpRequester apiClient;
	/**
	 * 银行卡已绑定
	 */
	private final int bankCardBound = 1;
	/**
	 * 银行卡未绑定
	 */
	private final int bankCardUnbound = 0;
	/**
	 * 未判定银行卡状态
	 */
	private final int bankCardUnknown = -1;
	/**
	 * Holds one of three values. -1 makes a withdraw tap fetch the bank list first. Once known,
	 * the value stays until a BindCardEvent or a later bank-list response replaces it.
	 */
	private int bankCardState = bankCardUnknown;
	/**
	 * Built lazily on first need and then reused, so its icon, text and listeners are set only
	 * once.
	 */
	TipDialog bindCardDialog;
	private boolean hasPayPwd = false;//是否设置了支付密码

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_fragment_wallet_new2, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		apiClient = new VolleyHttpRequester(this);
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	private void initToolbar() {
		if (toolbarConfig == null) {
			toolbarConfig = new ToolbarConfig();
		}
		// The toolbar is only changed while this fragment is shown, so a hidden fragment does not
		// overwrite the toolbar of the visible one.
		if (!isHidden()) {
			toolbarConfig.title = getString(R.string.wallet);
			toolbarConfig.showRightButton = false;
			toolbarConfig.showNavigationIcon = false;
			toolbarConfig.menuResId = R.menu.activity_tixian_menu;
			toolbarConfig.showMenu = true;
			setToolbar();
		}
	}

	private void requestWalletInfo() {
		// The path string must match the one checked in onRequestSuccess, or the response is
		// ignored there.
		apiClient.POST("v1.0/userwallet/getUserWalletByUserId", new ReqObj());
	}

	private void requestBankList() {
		apiClient.GET("v1.0/wallet/getBankList/1", true);
	}

	private void showBindCardDialog() {
		if (bindCardDialog == null) {
			bindCardDialog = new TipDialog(getContext());
			// The markers, replacement strings, colours and listeners are parallel, one entry each
			// for "@" and "#". The same listener is added twice, so both entries act the same.
			ArrayList<View.OnClickListener> clickListeners = new ArrayList<View.OnClickListener>();
			WalletPurseClickListener click = new WalletPurseClickListener(this);
			clickListeners.add(click);
			clickListeners.add(click);
			bindCardDialog.setIcon(R.drawable.dialog_icon_1);
			bindCardDialog.setText(getString(R.string.tip_bind_card_first), new String[]{"@", "#"}, new String[]{getString(R.string.bank_card_mgr), getString(R.string.do_it_now)}, new int[]{Color.parseColor("#ff0000"), Color.parseColor("#ff0000")}, clickListeners);
		}
		// Avoids calling show again while the dialog is already open, for example after a repeated
		// withdraw tap.
		if (!bindCardDialog.isShowing()) {
			bindCardDialog.show();
		}
	}

	private void onWithdrawClick() {
		// An unknown state opens nothing yet. The bank-list response in onRequestSuccess sets the
		// state and then opens either the withdraw screen or the bind dialog.
		if (bankCardUnknown == bankCardState) {//未判定银行卡状态
			showLoading();
			requestBankList();
		} else if (bankCardBound == bankCardState) {//已绑定
			Intent intent = new Intent(getContext(), ActivityWithdraw.class);
			// hasPayPwd is read at tap time, so it holds whatever the last wallet response or
			// SetPwdEvent set.
			intent.putExtra("set_pay_pwd", hasPayPwd);
			startActivity(intent);
		} else {
			showBindCardDialog();
		}
	}

	@OnClick({R.id.ll_point,R.id.ll_fenrun, R.id.ll_huokuan, R.id.btn_tixian,R.id.ll_bank_manage,R.id.ll_pwd_manage})
	@Override
	public void onClick(View v) {
		// Each case matches one id listed in @OnClick. Any other id falls through and does
		// nothing.
		switch (v.getId()) {
			case R.id.ll_point:
				startActivity(new Intent(context, ActivitySenPoint.class));
				break;
			case R.id.ll_fenrun:
				Intent intent = new Intent(getContext(), ActivityBillList.class);
				intent.putExtra("account_bill_type", 3);
				startActivity(intent);
				break;
			case R.id.ll_huokuan:
				Intent goodsBillIntent = new Intent(getContext(), ActivityBillList.class);
				goodsBillIntent.putExtra("account_bill_type", 4);
				startActivity(goodsBillIntent);
				break;
			case R.id.btn_tixian:
				onWithdrawClick();
				break;
			case R.id.ll_bank_manage:
				startActivity(new Intent(context, ActivityPurse.class));
				break;
			case R.id.ll_pwd_manage:
				startActivity(new Intent(context, ActivityPayPassword.class));
				break;
		}
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Every menu item opens the same bill list with type 2. The item is not inspected before
		// the base handler is called.
		Intent intent = new Intent(getContext(), ActivityBillList.class);
		intent.putExtra("account_bill_type", 2);
		startActivity(intent);
		return super.onMenuItemClick(item);
	}

	@org.greenrobot.eventbus.Subscribe
	public void onEvent(BindCardEvent event) {
		// A bind event sets the state without a request, so the next withdraw tap goes straight to
		// the withdraw screen or the dialog.
		bankCardState = event.isBindCard() ? bankCardBound : bankCardUnbound;
	}

	@org.greenrobot.eventbus.Subscribe
	public void onEvent(SetPwdEvent event) {
		hasPayPwd = event.isSetPwd();
	}

	@org.greenrobot.eventbus.Subscribe
	public void onEvent(WithdrawEvent event) {
		// After a withdrawal the shown totals are out of date, so the wallet is fetched again with
		// the loading indicator up.
		showLoading();
		requestWalletInfo();
	}

	/**
	 * Keeps hasPayPwd in sync with the server so the withdraw screen gets the current state. The
	 * loading indicator is dismissed here after the three amounts are drawn, and also for every
	 * wallet response in onRequestSuccess.
	 */
	private void showWalletInfo(WalletResObj wallet) {
		hasPayPwd = wallet.isHasPayPwd();
		if (wallet != null) {
			setAmountText(txtPoint, wallet.getOnlyPercentTotalAmount(), false);
			setAmountText(txtFenrun, wallet.getRunSubTotalAmount(), true);
			setAmountText(txtHuokuan, wallet.getGoodsTotalAmount(), true);
			dismissLoading();
		}
	}

	private void setAmountText(TextView txt, double amount, boolean isShowYuan) {
		//两位小数显示，四舍五入
		String text = String.format(Locale.CHINA, "%.2f", amount);
		String[] tmp = text.split("[.]");
		// Only NaN or infinite amounts format without a '.'; in that case the text view keeps its
		// old content.
		if (tmp.length > 1) {
			String begin = tmp[0];
			String end = tmp[1];
			StringBuilder content = new StringBuilder("");
			content.append("<font");
			if (isShowYuan) {
				content.append("'>\u00A5<big>");
			} else {
				content.append("'><big>");
			}
			content.append(begin).append("</big>.<small>").append(end).append("</small></font>");
			txt.setText(Html.fromHtml(content.toString()));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		popupMenu.dismiss();
		startActivity(new Intent(getContext(), ActivityHistoryBill.class));
	}

	@Override
	public void onRequestSuccess(String api, ResObj res, boolean isCache) {
		super.onRequestSuccess(api, res, isCache);
		//钱包信息
		if ("v1.0/userwallet/getUserWalletByUserId".equals(api)) {
			dismissLoading();
			WalletResObj data = null;
			// A non-success code, or data of another type, leaves the shown amounts unchanged.
			if (ResObj.CODE_SUCCESS == res.getCode()) {
				if (res.getData() instanceof WalletResObj) {
					data = (WalletResObj) res.getData();
					showWalletInfo(data);
				}
			}
		}
		//银行卡列表
		if ("v1.0/wallet/getBankList/1".equals(api)) {
			dismissLoading();
			List purses = null;
			if (ResObj.CODE_SUCCESS == res.getCode()) {
				if (res.getData() instanceof List) {
					purses = (List) res.getData();
				}
			}
			// A failed, non-list or empty response counts as unbound, so the user gets the
			// bind-card dialog. The result stays in bankCardState for later taps.
			bankCardState = (purses != null && purses.size() > 0) ? bankCardBound : bankCardUnbound;
			if (bankCardBound == bankCardState) {
				Intent intent = new Intent(getContext(), ActivityWithdraw.class);
				intent.putExtra("set_pay_pwd", hasPayPwd);
				startActivity(intent);
			} else {
				showBindCardDialog();
			}
		}
	}

	@Override
	public void onRequestError(String api, int type, String msg) {
		super.onRequestError(api, type, msg);
		// Clears the indicator for any failed request, because both request paths can show it
		// before sending.
		dismissLoading();
	}

	private void refreshData() {
		// Called from both onResume and onHiddenChanged. The visibility check means only the shown
		// fragment requests data, and every unhide fetches the wallet again.
		if (!isHidden()) {
			initToolbar();
			requestWalletInfo();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshData();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		refreshData();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Registration is undone together with the view binding, pairing with the registration in
		// onActivityCreated. The check skips unregistering an instance that is not registered.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		ButterKnife.unbind(this);
	}
}
