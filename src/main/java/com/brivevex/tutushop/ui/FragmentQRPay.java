/*
 * Shows a QR code for a payment URL and lets the user save it to the gallery. onCreateView builds
 * the screen in code: a white, centred vertical column with a header text, a 200dp QR image and a
 * tip. onActivityCreated reads the "pay_qr_url" argument and, when it is not empty, generates the
 * bitmap into the image view and keeps it for saving. A long press writes that bitmap under a
 * timestamp name and reports the result in a toast. The toolbar title is set again on resume and
 * whenever the hidden state changes.
 */
package com.brivevex.tutushop.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.DensityUtils;
import com.brivevex.tutushop.Utils.FileUtils;
import com.brivevex.tutushop.Utils.QRCodeUtils;
import com.brivevex.tutushop.Utils.ToastManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FragmentQRPay extends FragmentBase implements View.OnLongClickListener {
    /**
     * Null when no URL was given; the long-press save uses this field rather than reading back
     * from the view.
     */
    private Bitmap qrBitmap;
    private ImageView qrImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout wrapper = new LinearLayout(getContext());
        wrapper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wrapper.setGravity(Gravity.CENTER);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.setBackgroundColor(Color.WHITE);

        TextView header = new TextView(getContext());
        header.setText(R.string.wechat_pay_qr_code);
        header.setTextColor(Color.parseColor("#555555"));
        // The same params object is given to the tip after its topMargin is set to 10dp, so the
        // header shares that margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(layoutParams);
        wrapper.addView(header);

        // 200dp square in pixels, the same size later passed to the QR generator so the bitmap
        // fits the view.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(200.0F), DensityUtils.dip2px(200.0F));
        imageParams.topMargin = DensityUtils.dip2px(10.0F);
        qrImageView = new ImageView(getContext());
        qrImageView.setLayoutParams(imageParams);
        qrImageView.setOnLongClickListener(this);
        qrImageView.setBackgroundResource(R.drawable.selector_list_view);
        // 5dp of padding on every side keeps the QR code off the edges of the selector background.
        qrImageView.setPadding(DensityUtils.dip2px(5.0F), DensityUtils.dip2px(5.0F), DensityUtils.dip2px(5.0F), DensityUtils.dip2px(5.0F));
        wrapper.addView(qrImageView);

        TextView tip = new TextView(getContext());
        tip.setText(R.string.tip_save_qr_pay_image);
        tip.setTextColor(Color.parseColor("#555555"));
        layoutParams.topMargin = DensityUtils.dip2px(10.0F);
        tip.setLayoutParams(layoutParams);
        wrapper.addView(tip);
        return wrapper;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String payUrl = null;
        if(getArguments()!=null){
            payUrl = getArguments().getString("pay_qr_url");
        }
        // A missing or empty URL leaves the image empty and qrBitmap null.
        if(!TextUtils.isEmpty(payUrl)){
            qrBitmap = QRCodeUtils.generateQRBitmap(payUrl, qrImageView, DensityUtils.dip2px(200.0F));
        }
    }

    @Override
    public boolean onLongClick(View view) {
        Date date = new Date();
        // The name is year_month_day_hour_minute_second plus ".jpeg", so two saves within the same
        // second get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String fileName = dateFormat.format(date) + ".jpeg";
        if(FileUtils.saveToGallery(fileName, qrBitmap)) {
            // The "#name" placeholder in the message is replaced by the saved file name.
            ToastManager.getInstance().makeToast(getContext(), getString(R.string.place_holder_bitmap_save_to_gallery).replace("#name", fileName));
        } else {
            ToastManager.getInstance().makeToast(getContext(), getString(R.string.save_bitmap_err));
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    /**
     * Only a visible fragment touches the toolbar; a missing config is created first so the title
     * can always be set.
     */
    private void refreshToolbar() {
        if (!this.isHidden()) {
            if (toolbarConfig == null) {
                toolbarConfig = new ToolbarConfig();
            }
            toolbarConfig.showNavigation = true;
            toolbarConfig.title = getString(R.string.wechat_pay_qr_code);
            setToolbar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshToolbar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs on both show and hide; refreshToolbar acts only when shown, restoring the title
        // after another fragment changed it.
        super.onHiddenChanged(hidden);
        refreshToolbar();
    }
}
