/*
 * Deposit screen with a two-tab toolbar switch between the deduction record and deposit record
 * fragments, shown in R.id.container. A menu item asks the server whether an authorization code
 * already exists, and onRequestSuccess handles each reply according to its API path. When no code
 * exists, an AuthCodeDialog opens; its positive button hashes the entered password and posts it to
 * the set endpoint. This activity listens for tab changes, both dialog buttons and request
 * replies, and all requests share one VolleyHttpRequester.
 */
package com.brivevex.tutushop.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.DensityUtils;
import com.brivevex.tutushop.Utils.PreferenceUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.activity.FragmentActivityBase;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.view.AbsToolbar;
import com.brivevex.tutushop.wigdet.AuthCodeDialog;
import com.brivevex.tutushop.wigdet.ToastUtil;

import java.util.HashMap;

public class ActivityDepositDetails extends FragmentActivityBase implements CompoundButton.OnCheckedChangeListener, AuthCodeDialog.NegativeClickListener, AuthCodeDialog.PositiveClickListener {

    private RadioGroup tabGroup;

    /**
     * A single requester, created in initViews, serves both endpoints; its replies arrive in
     * onRequestSuccess.
     */
    private VolleyHttpRequester httpClient;

    private Long userId;

    /**
     * Created only when the existence check reports that no code is set; both dialog callbacks
     * dismiss this instance.
     */
    private AuthCodeDialog authDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before switchTo, because the fragment goes into a container from
        // that layout; the deduction record is the starting tab.
        initViews();
        switchTo(FragmentDeductionRecord.class);
    }

    private void initViews() {
        setContentView(R.layout.activity_deposit_manager);
        httpClient = new VolleyHttpRequester(this);
        AbsToolbar toolbar = getToolbar();
        tabGroup = createTabGroup();
        // The tab group is added to the toolbar itself, not to the content layout.
        toolbar.addView(tabGroup);
        inflateMenu(R.menu.deposit_menu);
    }


    private RadioGroup createTabGroup() {
        RadioGroup radioGroup = new RadioGroup(this);
        // Fixed at 26dp tall; the width follows the two buttons.
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(26));
        lp.gravity = Gravity.CENTER;
        radioGroup.setLayoutParams(lp);
        radioGroup.setGravity(Gravity.CENTER);
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);
        radioGroup.setBackgroundResource(R.drawable.bg_tab_prd_mgr);
        // ---------------- 创建radio button的TextColor -----------
        ColorStateList csl = new ColorStateList(new int[][]{{android.R.attr.state_checked},
                {-android.R.attr.state_checked}}, new int[]{Color.parseColor("#ff2e4a"), 0xffffffff});
        // Checked tab text is red and unchecked text is white; both buttons share this color list.
        RadioButton goods = new RadioButton(this);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(DensityUtils.dip2px(1), DensityUtils.dip2px(1), DensityUtils.dip2px(1), DensityUtils.dip2px(1));
        goods.setLayoutParams(layoutParams);
        goods.setId(R.id.rb_deduction_record);
        goods.setText(R.string.deduction_record);
        goods.setTextSize(14);
        goods.setBackgroundResource(R.drawable.selector_tab_prd_mgr);
        goods.setButtonDrawable(android.R.color.transparent);// 去掉单选框
        goods.setPadding(DensityUtils.dip2px(10), 0, DensityUtils.dip2px(8), 0);
        goods.setTextColor(csl);
        goods.setOnCheckedChangeListener(this);
        radioGroup.addView(goods);

        RadioButton category = new RadioButton(this);
        // Reuses the same LayoutParams object as goods, so both tabs get the same size and 1dp
        // margins.
        category.setLayoutParams(goods.getLayoutParams());
        category.setId(R.id.rb_deposit_record);
        category.setText(R.string.deposit_record);
        category.setOnCheckedChangeListener(this);
        category.setTextSize(14);
        category.setBackgroundResource(R.drawable.selector_tab_category_mgr);
        category.setButtonDrawable(android.R.color.transparent);// 去掉单选框
        category.setPadding(DensityUtils.dip2px(10), 0, DensityUtils.dip2px(8), 0);
        category.setTextColor(csl);
        radioGroup.addView(category);
        // Selects the deduction tab, which matches the fragment onCreate shows first.
        radioGroup.check(R.id.rb_deduction_record);
        return radioGroup;
    }


    @Override
    public int containerId() {
        return R.id.container;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The callback also fires for the button being unchecked; only the newly checked one
        // switches, so each tab change switches fragments once.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rb_deduction_record:
                    switchTo(FragmentDeductionRecord.class);
                    break;
                case R.id.rb_deposit_record:
                    switchTo(FragmentDepositDetails.class);
                    break;
            }
        }
    }


    @Override
    protected void onOptionMenuItemSelected(MenuItem item) {
        super.onOptionMenuItemSelected(item);
        switch (item.getItemId()) {
            case R.id.deposit_pw:
                // The user id comes from stored preferences. The check is sent only for a positive
                // id; otherwise the menu item does nothing.
                userId = PreferenceUtils.getLong("user_id");
                Log.e("userDmid", "" + userId);
                if (userId > 0) {
                    HashMap paramsCode = new HashMap<>();
                    paramsCode.put("userShopCode", "" + userId);
                    httpClient.POST("v1.0/userwallet/checkExistAthorizationCode", true, paramsCode);
                }
                break;
        }
    }

    @Override
    public void oNegativeButtonClick() {
        authDialog.dismiss();
    }

    @Override
    public void onPositiveButtonClick(String pwd) {
        authDialog.dismiss();
        // The password is sent only as its SHA-256 digest, produced by StringUtils.
        pwd = StringUtils.encodeToSHA256(pwd);
        HashMap paramsSet = new HashMap<>();
        paramsSet.put("pwd", "" + pwd);
        httpClient.POST("v1.0/wallet/setAthorizationCode", true, paramsSet);
    }


    @Override
    public void onRequestSuccess(String api, ResObj resObj, boolean isCache) {
        super.onRequestSuccess(api, resObj, isCache);
        // Both checks compare against the exact paths that were posted, so these strings must stay
        // in step with the POST calls.
        if ("v1.0/userwallet/checkExistAthorizationCode".equals(api)) {
            // Success means a code already exists, so only a reminder is shown. Otherwise, an
            // empty message does nothing, the low-deposit message is shown as a toast, and any
            // other message opens the dialog for setting a code.
            if (ResObj.CODE_SUCCESS == resObj.getCode()) {
                ToastUtil.showToast(ActivityDepositDetails.this, "您已设置授权码?如有遗忘请联系客服。", Toast.LENGTH_SHORT);
            } else if (!TextUtils.isEmpty(resObj.getMsg())) {
                if (resObj.getMsg().equals("商家的消费保障金过低!")) {
                    ToastUtil.showToast(ActivityDepositDetails.this, resObj.getMsg(), Toast.LENGTH_SHORT);
                } else {
                    authDialog = new AuthCodeDialog(ActivityDepositDetails.this, this, this);
                    authDialog.show();
                }

            }
        }

        if ("v1.0/wallet/setAthorizationCode".equals(api)) {
            // Success shows a confirmation; a failure shows the server's message when there is
            // one.
            if (ResObj.CODE_SUCCESS == resObj.getCode()) {
                ToastUtil.showToast(ActivityDepositDetails.this, "密码设置成功", Toast.LENGTH_SHORT);
            } else if (!TextUtils.isEmpty(resObj.getMsg())) {
                ToastUtil.showToast(ActivityDepositDetails.this, resObj.getMsg(), Toast.LENGTH_SHORT);
            }
        }

    }
}
