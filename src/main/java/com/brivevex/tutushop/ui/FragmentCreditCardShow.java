/*
 * Displays a bound card with a masked number and its bank name, and offers deletion through the
 * menu. A menu click opens a one-entry action sheet. Choosing that entry opens a confirm dialog
 * whose two buttons both go to DeleteCreditCardListener. A successful response with id 23 posts an
 * unbound event and moves to the add-card fragment, creating it on first use. A failing response
 * shows the message for its code, and both outcomes hide loading.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.fragment.me.FragmentAddCardIndex;
import com.brivevex.tutushop.model.CreditCard;
import com.brivevex.tutushop.model.eventbus.BindCardEvent;
import com.brivevex.tutushop.wigdet.ActionSheetDialog;
import com.brivevex.tutushop.network.NetworkResponse;

import io.rong.eventbus.EventBus;

public class FragmentCreditCardShow extends FragmentBase implements ActionSheetDialog.OnPositionClickListener {

    /**
     * Read from the creditCard argument in onActivityCreated.
     */
    CreditCard creditCard;

    /**
     * Created on the first menu click and reused afterwards.
     */
    private ActionSheetDialog actionDialog;

    /**
     * Created on the first successful deletion and shown again on later ones.
     */
    private FragmentAddCardIndex addCardFragment;

    public FragmentCreditCardShow() {

    }

    public static FragmentCreditCardShow newInstance(CreditCard creditCard) {

        Bundle args = new Bundle();
        FragmentCreditCardShow fragment = new FragmentCreditCardShow();
        args.putSerializable("creditCard", creditCard);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_credit_card_show, container, false);
        ImageView imgBackground = (ImageView) rootView.findViewById(R.id.img_bank_card);
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.bank_card_bg, imgBackground, ImageOptionsUtils.getDisplayImageOptions());
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle b = getArguments();
        // Without a card argument, the views stay unset and the activity's loading view is shown.
        if (b != null && b.get("creditCard") != null) {
            creditCard = (CreditCard) b.get("creditCard");
            TextView cardNumView = (TextView) rootView.findViewById(R.id.creditCardNumView);
            TextView bankNameView = (TextView) rootView.findViewById(R.id.bankNameView);
            // The card number is turned into text with + "" before hideCreditNumber masks it.
            cardNumView.setText(StringUtils.hideCreditNumber(creditCard.getCardNum() + ""));
            bankNameView.setText(creditCard.getBankName());
        } else {
            activity.showLoadingView(true);
        }
    }

    @Override
    public void onResume() {
        // The title and account-detail menu are set only while visible and when a title bar
        // exists.
        if (!isHidden() && titleBar != null) {
            titleBar.title = "银行卡";
            titleBar.menuResId = R.menu.menu_fragment_person_account_detail;
            titleBar.showMenu = true;
        }
        super.onResume();
    }

    @Override
    public void onNetworkResponse(int requestId, NetworkResponse response) {
        super.onNetworkResponse(requestId, response);
        if (isDetached()) return;
        int resultCode = response.getCode();
        if (resultCode == 0) {
            switch (requestId) {
                case 23:
                    hideLoading();
                    // 删除改变绑卡状态
                    // 删除卡成功并走到添加卡页面
                    BindCardEvent bindCardEvent = new BindCardEvent();
                    bindCardEvent.setBindCard(false);
                    EventBus.getDefault().post(bindCardEvent);

                    // The add-card fragment is added to activityPurseContainer once. Later
                    // deletions only show it again.
                    if (addCardFragment == null) {
                        addCardFragment = new FragmentAddCardIndex();
                        setFragmentNext(null);
                        addFragment(R.id.activityPurseContainer, addCardFragment);
                    }else {
                        showFragment(addCardFragment, false);
                    }
                    break;
                default:
                    break;
            }
        } else {
            switch (requestId) {
                case 23:
                    hideLoading();
                    // The message comes from ERROR_MESSAGES, keyed by the result code.
                    ToastManager.getInstance().makeToast(activity, Constants.ERROR_MESSAGES.get((resultCode)));
                    break;
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any menu item opens the sheet, because the item id is not checked.
        showActionDialog();
        return super.onMenuItemClick(item);
    }

    private void showActionDialog() {
        if (actionDialog == null) {
            // The sheet has one entry, so position 0 is the only delete choice.
            actionDialog = new ActionSheetDialog(getContext(), new String[]{getString(R.string.delete)}, this);
        }
        if (!actionDialog.isShowing()) {
            actionDialog.show();
        }
    }


    @Override
    public void onPositionClick(int position) {
        actionDialog.dismiss();
        switch (position) {
            case 0:
                DialogInterface.OnClickListener delCardListener = new DeleteCreditCardListener(this);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle(R.string.tips)
                        .setMessage("确定要删除银行卡吗？");
                builder.setPositiveButton(R.string.sure, delCardListener);
                builder.setNegativeButton(R.string.cancel, delCardListener);
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
        }
    }
}
