/*
 * Lets a seller write a text post about the coupon passed in through the launching Intent and
 * publish it. onCreate reads the serialized coupon stored under "coupon", finds the header and
 * text views, and fills the header from the coupon and its user. onResume rebuilds the toolbar
 * menu and wires its publish item to ensureContentView. ensureContentView checks the text, shows
 * sendingDialog and sends the upload with this activity as listener. onNetworkResponse then
 * dismisses the dialog and either finishes on code 0 or shows the error message mapped to the
 * code.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.wigdet.LoadingDialog;

/**
 * 代金券发布动态
 */
public class ActivitySellerPublishCoupon extends ActivityBase implements ApiClient.NetworkResponseListener {

    private ImageView headImageView;
    private TextView nameView;
    private TextView addressView;
    private EditText contentEdit;
    private LoadingDialog sendingDialog;
    private Coupon coupon;

    /**
     * Every upload from this screen passes this fixed value as its type argument.
     */
    private final int defaultType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_seller_publish_coupon);
        // Holds null when the extra is absent, and initUpdateHandler checks for that before
        // touching the coupon.
        coupon = (Coupon)getIntent().getSerializableExtra("coupon");
        headImageView = (ImageView)findViewById(R.id.headImage);
        nameView = (TextView)findViewById(R.id.tvName);
        addressView = (TextView)findViewById(R.id.tvAddress);
        contentEdit = (EditText)findViewById(R.id.editText);
        initUpdateHandler();
    }

    /**
     * Sets the name whenever a coupon exists, but sets the address and avatar only when the coupon
     * also carries a user. A coupon without a user leaves those two views as the layout defined
     * them.
     */
    private void initUpdateHandler() {
        if(coupon != null) {
            nameView.setText(StringUtils.getString(coupon.getName()));
            User user = coupon.getUser();
            if(user != null) {
                addressView.setText(StringUtils.getString(user.getAddress()));
                ImageLoader.getInstance().displayImage(user.getHeadimg(),headImageView);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so the menu is cleared first to keep the
        // items from being inflated again on top of the old ones.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_fragment_friends_dynamic);
        setToolbarMiddleTitle("发布卡券");
        // A long press goes to LongClickCloseListener, and a plain click goes through
        // ensureContentView.
        TextView postDynamic = setOnMenuItemLongClickedListener(R.id.postDynamic, TextView.class, new LongClickCloseListener(this), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureContentView();
            }
        });
        postDynamic.setText("发布");
        postDynamic.setGravity(Gravity.CENTER);
        postDynamic.setTextSize(16f);
        postDynamic.setTextColor(getResources().getColor(R.color.white));
        // The dialog is built on the first resume, so it exists before the publish action can be
        // triggered, and later resumes keep the one a pending send shows.
        if (sendingDialog == null) {
            sendingDialog = new LoadingDialog(this);
        }
        sendingDialog.setTitle(getString(R.string.sending));
    }

    /**
     * Empty text only raises a toast, and nothing is sent. Otherwise the dialog stays up until
     * onNetworkResponse dismisses it.
     */
    final void ensureContentView() {
        String content = contentEdit.getText().toString();
        if (StringUtils.isEmpty(content)) {
            ToastManager.getInstance().makeToast(this, getString(R.string.please_input_content));
        } else {
            sendingDialog.show();
            ApiClient.getHttpUtils().uploadCouponDynamic(content,coupon.getDmId(),defaultType,this);
        }
    }

    @Override
    public void onNetworkResponse(int what, NetworkResponse response) {
        // Dismissed before the code is checked, so the dialog closes on failure as well as on
        // success.
        sendingDialog.dismiss();
        if (response.getCode() == 0) {
            ToastManager.getInstance().makeToast(ActivitySellerPublishCoupon.this,
                    getString(R.string.publish_success));
            finish();
        } else {
            // The message is looked up by response code in Constants.ERROR_CODE_MESSAGES. The
            // activity stays open with the typed text, so the user can try again.
            ToastManager.getInstance().makeText(ActivitySellerPublishCoupon.this, Constants.ERROR_CODE_MESSAGES.get(response.getCode()), Toast.LENGTH_LONG);
        }
    }
}
