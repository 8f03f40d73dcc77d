/*
 * Holds app-wide helpers: phone and ID-card format checks built on java.util.regex, masking of
 * those numbers with asterisks, a GalleryFinal multi-photo picker launcher, default XRefreshView
 * settings, and a dialog that sends users without a payment password to the password screen. The
 * helpers share no state. The dialog passes its click handling to PayPasswordClickListener, which
 * starts the activity and dismisses the dialog.
 */
package com.brivevex.tutushop.Utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.andview.refreshview.XRefreshView;
import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * 验证手机格式
     */
    public static boolean isPhoneNumber(String number) {
        // Accepted forms are 11 digits, or a 7–8 digit number with an optional 3–4 digit area
        // prefix and hyphen and an optional 1–4 digit extension after another hyphen. Because
        // find() is used and only the later alternatives carry ^ and $, any input containing 11
        // consecutive digits returns true.
        String num = "((\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(" +
                "\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}" +
                "|\\d{3}|\\d{2}|\\d{1}))$)";
        Pattern p = Pattern.compile(num);

        Matcher m = p.matcher(number);
        return m.find();
    }

    /**
     * 跳转相册
     */
    public static void getPhotos(int size, List<PhotoInfo> mPhotoList, GalleryFinal.OnHanlderResultCallback callback) {
        FunctionConfig.Builder builder = new FunctionConfig.Builder();
        builder.setMutiSelectMaxSize(size)
                .setSelected(mPhotoList)
                .setMutiSelect(true)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setEnableCamera(true)
                .setEnablePreview(true);
        // 1001 is passed as the request code; the picker allows up to size selections, with
        // mPhotoList preselected.
        GalleryFinal.openGalleryMuti(1001, builder.build(), callback);
    }

    /**
     * 手机号码星号替代
     */
    public static String phineWithStar(String phoneNo) {
        if (phoneNo.length() >= 7) {
            // Each digit with at least three digits before it and four after it is masked, so
            // 13812345678 becomes 138****5678; strings shorter than 7 come back unchanged.
            return phoneNo.replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");
        }
        return phoneNo;
    }

    /**
     * 根据信息初始化上拉刷新，下拉加载控件
     */
    public static void initRefreshView(XRefreshView xRefreshView) {

        xRefreshView.setPullLoadEnable(true);

        xRefreshView.setPinnedTime(1000);
        xRefreshView.setAutoLoadMore(true);
        xRefreshView.setMoveForHorizontal(true);

    }

    //弹出没有支付密码提示框
    public static void popupAlertNoPayPwdDialog(final Context context) {
        View mNoPayPwdDialogView = LayoutInflater.from(context).inflate(R.layout.fragment_no_pay_pwd_dialog, null, false);

        AlertDialog mNoPayPwdDialog = new AlertDialog.Builder(context).setView(mNoPayPwdDialogView)
                .create();
        mNoPayPwdDialog.getWindow().setWindowAnimations(R.style.DialogFadeAnimation);
        mNoPayPwdDialog.getWindow().setBackgroundDrawableResource(R.drawable.btn_radius_rectangle_white_normal);
        // The dialog is 90% of the screen width, for example 972 px on a 1080 px screen; window
        // settings are applied after create() and before show().
        int dialogWidth = (int) (0.9 * Application.instance.getScreentSize().getWidth());
        mNoPayPwdDialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView noPayPwdBottomTextView = (TextView) mNoPayPwdDialogView.findViewById(R.id.noPayPwdBottomTextView);

        noPayPwdBottomTextView.setText(Html.fromHtml(getNoPayPwdHtml()));
        noPayPwdBottomTextView.setOnClickListener(new PayPasswordClickListener(context, mNoPayPwdDialog));
        mNoPayPwdDialog.show();
    }

    private static String getNoPayPwdHtml() {
        String s = "&nbsp;您尚未设定支付密码，如需进行<br/>＂付款＂与＂提现＂操作，请前往＂钱包＂<br/>&nbsp;" +
                "<font color='#ff2d4b'>支付密码管理</font>进行设定！<font color='#ff2d4b'>现在去！</font>";
        return s;
    }

    public static String idCardReplaceWithStar(String idNo) {
        if (idNo.length() >= 7) {
            // Keeps the first six digits and the last character, masking every digit between them:
            // 110101199001011234 becomes 110101***********4. When the last character is X, the
            // digit before it has no following digit, so that digit stays visible as well.
            return idNo.replaceAll("(?<=\\d{6})\\d(?=\\d{1})", "*");
        }
        return idNo;
    }

    /**
     * 正则完整匹配校验
     */
    public static boolean checkData(String regex, String checkData) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(checkData);
        return matcher.matches();
    }

    /**
     * 校验身份证
     */
    public static boolean checkPNO(String pno) {
        // matches() requires the whole string to fit either the 15-character form (non-zero first
        // digit, seven digits, month, day, three digits) or the 18-character form (six digits, a
        // four-digit year not starting with 0, month, day, then four digits or three digits plus X
        // or x).
        String pattern2 = "^(^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$)|(^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])((\\d{4})|\\d{3}[Xx])$)$";
        return checkData(pattern2, pno);
    }
}
