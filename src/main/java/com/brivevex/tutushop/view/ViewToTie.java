/*
 * Form for asking a higher trading quota: an amount, a reason and an optional photo, plus a label
 * for the daily trading limit. On commit the input is checked. With a photo, the first one is
 * uploaded and the result goes to ImageUploadCallback; without one, the request is posted at once
 * with no image. submitQuota sends the form, adding the image string when given, and its reply
 * goes to PriceSubmitCallback.
 */
package com.brivevex.tutushop.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.CommonUtils;
import com.brivevex.tutushop.Utils.LoginUtils;
import com.brivevex.tutushop.Utils.MyHashMap;
import com.brivevex.tutushop.Utils.OssUploader2;
import com.brivevex.tutushop.Utils.PreferenceUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.response.StoreIntro;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.ui.ActivityBase;
import com.brivevex.tutushop.ui.FragmentTiE;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ViewToTie extends LinearLayout {

    @Bind(R.id.et_price)
    EditText etPrice;
    @Bind(R.id.et_reason)
    EditText etReason;
    @Bind(R.id.img_pic)
    ImageView imgPic;
    @Bind(R.id.txt_releave_count)
    TextView txtReleaveCount;
    @Bind(R.id.btn_commit)
    Button btnCommit;

    /**
     * Photo list handed to the picker; only the first entry is uploaded.
     */
    List<PhotoInfo> photos = new ArrayList<>();
    /**
     * Always two decimals: 1500 gives 1500.00, 0.5 gives 0.50.
     */
    DecimalFormat priceFormat = new DecimalFormat("###0.00");
    final FragmentTiE fragment;

    public ViewToTie(Context context, FragmentTiE fragment) {
        super(context);
        View rootView = inflate(context, R.layout.view_to_tie, this);
        ButterKnife.bind(rootView);
        this.fragment = fragment;
    }

    @OnClick({R.id.img_pic, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_pic:
                CommonUtils.getPhotos(1, photos, new PhotoSelectCallback(this));
                break;
            case R.id.btn_commit:
                if (checkInput()) {
                    // checkInput runs first, so an empty amount or a bad multiple never reaches
                    // the upload.
                    if (photos.size() > 0) {
                        uploadPhoto();
                    } else {
                        submitQuota("");
                    }
                }
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadPhoto() {
        String filePath = photos.get(0).getPhotoPath();
        // The key is the user id, a slash, a unique string and .jpeg, so each upload gets its own
        // object under the user's prefix.
        String objectKey = PreferenceUtils.getLong("user_id") + "/" + StringUtils.getUniqueString() + ".jpeg";
        String bucketOne = LoginUtils.getCachedLoginUser().getAliOos().getBucketOne();
        new OssUploader2(new ImageUploadCallback(this)).upload(filePath, objectKey, bucketOne + "", 1);
    }

    /**
     * 提交提额申请
     */
    final void submitQuota(String imgs) {
        ((ActivityBase) getContext()).showLoadingDialog();
        // Shows the loading dialog through the context, which must be an ActivityBase.
        MyHashMap params = new MyHashMap();
        params.put("quota", etPrice.getText().toString().trim());
        // Reason and image are sent only when non-empty; the amount is always sent as trimmed
        // text.
        if (!TextUtils.isEmpty(etReason.getText().toString().trim()))
            params.put("desc", etReason.getText().toString().trim());
        if (!TextUtils.isEmpty(imgs))
            params.put("imgs", imgs);
        new VolleyHttpRequester(new PriceSubmitCallback(this)).POST("v1.0/store/applyForTradingQuota", true, params);
    }

    /**
     * 检查输入
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etPrice.getText().toString().trim())) {
            ToastManager.getInstance().showToast(getContext(), "请输入提额金额");
            return false;
        }
        // A reason or a photo is required; either one suffices.
        if ((TextUtils.isEmpty(etReason.getText().toString().trim())) && photos.size() == 0) {
            ToastManager.getInstance().showToast(getContext(), "请填写提额原因或者上传提额图片");
            return false;
        }
        int price;
        try {
            // Only whole numbers pass; "12.5" or "abc" gets the same amount prompt as an empty
            // field.
            price = Integer.valueOf(etPrice.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastManager.getInstance().showToast(getContext(), "请输入提额金额");
            return false;
        }
        // Positive amounts must be multiples of 100: 300 passes, and 250 fails since 250 % 100 is
        // 50. Zero and negative values skip this check.
        if (price > 0 && price % 100 != 0) {
            ToastManager.getInstance().showToast(getContext(), "提额金额需为100的倍数");
            return false;
        }

        return true;
    }

    /**
     * 显示每日交易额度
     */
    public void refreshData(StoreIntro storeIntro) {
        // Shows the daily limit after a currency sign with two decimals.
        txtReleaveCount.setText("¥" + priceFormat.format(storeIntro.getTradingLimitByDay()));
    }

}
