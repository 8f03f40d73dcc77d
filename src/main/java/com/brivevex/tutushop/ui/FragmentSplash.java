/*
 * Runs the splash screen. It loads the splash image, sets the push alias from the cached login
 * token, and on Android M and above makes sure storage and fine-location permissions are granted.
 * After a 1500 ms delay it opens the main screen if the user is logged in, or the login screen
 * otherwise. The delay is a Handler message with id delayMessageId that handleMessage answers by
 * calling navigateToNextScreen; checkPermissionsAndNavigate and onResume remove any pending copy
 * before sending a new one, and onDetach removes it. Missing permissions lead to permissionDialog,
 * whose click calls requestMissingPermissions, which either raises the system prompt or shows
 * settingDialog; onResume and onRequestPermissionsResult re-check and resume the flow.
 */
package com.brivevex.tutushop.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.LoginUtils;
import com.brivevex.tutushop.Utils.PermissionUtils2;
import com.brivevex.tutushop.model.LoginUser;
import com.brivevex.tutushop.model.eventbus.EventObj;
import com.brivevex.tutushop.services.SplashService;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;
import com.brivevex.tutushop.view.GreenDialog;
import com.brivevex.tutushop.view.PermissionDialog;

import io.rong.eventbus.EventBus;

import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentSplash extends FragmentBase implements DialogInterface.OnClickListener, Handler.Callback,
        TagAliasCallback {

    private ImageView topImageView;

    private PermissionDialog permissionDialog;

    private GreenDialog settingDialog;

    /**
     * Built with no explicit looper, so it uses the looper of the thread that creates the fragment
     * and calls back into handleMessage, where the delayed navigation runs.
     */
    private Handler handler = new Handler(this);

    /**
     * Request code matched in onRequestPermissionsResult; the message id of the same value belongs
     * to the handler's separate set of message ids.
     */
    private final int permissionRequestCode = 1;
    private final int delayMessageId = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.fragment_splash,container,false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The activity field is set from getActivity before loadSplashImage, the dialogs and
        // navigation use it.
        super.callSuperActivityCreated(savedInstanceState);
        activity = (ActivityBase) getActivity();
        // 初始化各个控件的值
        topImageView = (ImageView) rootView.findViewById(R.id.fragment_splash_top_image);
        loadSplashImage();
        // 设置极光推送的别名
        LoginUser user = getCachedLoginUser();
        // The alias is set only when there is a logged-in user, a non-empty token and a context.
        // Any exception is reported instead of thrown, and the result arrives in gotResult.
        if (null != user && !TextUtils.isEmpty(user.getTokenID()) && getContext() != null) {
            try {
                JPushInterface.setAlias(getContext(), user.getTokenID(), this);
            } catch (Exception e) {
                CrashReporter.postCatchedException(new Throwable("" + e.getMessage()));
            }
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Below M, permissions are granted at install time, so navigation is simply delayed by
        // 1500 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查是否拥有权限，跳转
            checkPermissionsAndNavigate();
        } else {
            // 延迟跳转
            handler.sendEmptyMessageDelayed(delayMessageId, 1500);
        }

    }


    /**
     * 加载启动图片
     */
    private void loadSplashImage() {
        String splashImageUrl = (String) PreferenceStore.sharedInstance().get
                ("uri_splash_Image");
        // 构造路径
        if (TextUtils.isEmpty(splashImageUrl)) {
            splashImageUrl = "drawable://" + R.drawable.splash;
        }
        // RGB_565 uses half the memory per pixel of ARGB_8888, and the image is cached in memory
        // and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).showImageOnFail(R.drawable.splash).showImageOnLoading(R.drawable.img_default).build();
        ImageLoader.getInstance().displayImage(splashImageUrl, topImageView, options);
        // 开启服务
        SplashService.startActionLoadingImg(activity);
    }

    /**
     * 展示权限提示dialog
     */
    private void showPermissionDialog() {
        // The dialog is built once and made non-cancelable so the user must press its button. It
        // is reloaded with the current context each time and shown only when it is not already
        // visible.
        if (null == permissionDialog) {
            permissionDialog = new PermissionDialog(getContext());
            permissionDialog.setOnClickListener(this);
            permissionDialog.setCancelable(false);
            permissionDialog.setCanceledOnTouchOutside(false);
        }
        permissionDialog.reload(getContext());
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    /**
     * 检查是否拥有存储权限和定位权限，有则延迟跳转
     */
    private void checkPermissionsAndNavigate() {
        // A settings dialog left from an earlier round is closed before the permissions are
        // checked again.
        if (null != settingDialog && settingDialog.isShowing()) {
            settingDialog.dismiss();
        }
        // 判断权限
        boolean isPermissionGranted = PermissionUtils2.isGranted(getContext(), new String[]{Manifest.permission
                .WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION});
        // Both permissions are required. When both are granted, any pending navigation message is
        // removed before a new 1500 ms one is sent, so this path keeps at most one pending.
        if (!isPermissionGranted) {
            // 显示dialog
            showPermissionDialog();
        } else {
            // 先移除消息
            handler.removeMessages(delayMessageId);
            // 延迟跳转
            handler.sendEmptyMessageDelayed(delayMessageId, 1500);
        }
    }

    /**
     * Any EventObj reloads the splash image, which also starts SplashService again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventObj evt) {
        // 接收更换启动图片的消息，然后加载
        loadSplashImage();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 跳转到主页面或登录页面
        navigateToNextScreen();
        return true;
    }

    private void navigateToNextScreen() {
        // The splash activity finishes after starting the next screen, so pressing back does not
        // return to it.
        if (LoginUtils.isLogin()) {
            activity.startActivity(new Intent(activity, ActivityMain.class));
        } else {
            activity.startActivity(Constants.FRAGMENT_IDS.LOGIN, ActivityLogin.class);
        }
        activity.finish();
    }

    @Override
    public void gotResult(int i, String s, Set<String> set) {
        // Result 0 means the alias was set; both outcomes are only logged.
        if (i == 0) {
            LogUtils.e(logTag, "JPush别名配置成功");
        } else {
            LogUtils.e(logTag, "JPush别名配置失败");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the drawable callback and the image drops the view's hold on the bitmap.
        if (topImageView != null) {
            Drawable d = topImageView.getDrawable();
            if (d != null) {
                d.setCallback(null);
            }
            topImageView.setImageDrawable(null);
            topImageView.setBackgroundDrawable(null);
            topImageView = null;
        }
        // Removing the pending message keeps a detached fragment from navigating later.
        if (handler != null) {
            handler.removeMessages(delayMessageId);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void requestMissingPermissions(){


        String message;
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
                .WRITE_EXTERNAL_STORAGE};
        boolean needNavigateToSystemSettings;
        // Picks the message, the permissions to request and whether to send the user to settings.
        // If both are missing, it asks for both and goes to settings if either has a rationale. If
        // only storage or only location is missing, that one is asked for alone, with its own
        // message and rationale check. If both are already granted, no branch overrides the
        // defaults, so the message stays empty and the settings dialog is chosen.
        if (!PermissionUtils2.isGranted(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                !PermissionUtils2.isGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            // 如果都没有拥有权限
            message = getString(R.string.tip_grant_primary_permission_all);
            permissions = new String[]{Manifest.permission
                    .ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            needNavigateToSystemSettings = shouldShowRequestPermissionRationale(Manifest.permission
                    .WRITE_EXTERNAL_STORAGE) || shouldShowRequestPermissionRationale(Manifest.permission
                    .ACCESS_FINE_LOCATION);
        } else {
            message = "";
            needNavigateToSystemSettings = true;
        }
        if (!PermissionUtils2.isGranted(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionUtils2
                .isGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            // 如果只是没有读写权限
            message = getString(R.string.tip_grant_primary_permission_storage);
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            needNavigateToSystemSettings = shouldShowRequestPermissionRationale(Manifest.permission
                    .WRITE_EXTERNAL_STORAGE);
        }
        if (PermissionUtils2.isGranted(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) && !PermissionUtils2
                .isGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            // 如果只是没有定位权限
            message = getString(R.string.tip_grant_primary_permission_loc);
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
            needNavigateToSystemSettings = shouldShowRequestPermissionRationale(Manifest.permission
                    .ACCESS_FINE_LOCATION);

        }
        // A true flag shows the settings dialog with SplashPermissionListener; otherwise the
        // system permission prompt is raised with permissionRequestCode and answered in
        // onRequestPermissionsResult.
        if (needNavigateToSystemSettings) {
            if (null != activity) {
                settingDialog = activity.showYesNoDialog(getString(R.string.to_setting), getString(R.string.cancel),
                        message, new SplashPermissionListener(this));
            }
        } else {
            requestPermissions(permissions, permissionRequestCode);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Pressing the permission dialog's button closes it and starts the request flow.
        if (null != permissionDialog && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        // 请求权限
        requestMissingPermissions();
    }

    @Override
    public void onResume() {
        // On M and above the grant state is re-read on each resume. If all are granted, both
        // dialogs close and the 1500 ms delay restarts; otherwise a visible settings dialog is
        // closed and requestMissingPermissions runs again to choose the next step.
        super.callSuperResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 6.0以上的系统检查读写权限和定位权限，缺少时重新请求
            if (PermissionUtils2.isGranted(getContext(), new String[]{Manifest.permission
                    .ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                if (null != permissionDialog && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                if (null != settingDialog && settingDialog.isShowing()) {
                    settingDialog.dismiss();
                }
                handler.removeMessages(delayMessageId);
                handler.sendEmptyMessageDelayed(delayMessageId, 1500);
            } else {
                if (null != settingDialog && settingDialog.isShowing()) {
                    settingDialog.dismiss();
                    requestMissingPermissions();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only replies to permissionRequestCode that carry results count, so an empty result array
        // leaves the screen waiting. If every permission is granted, navigation happens at once
        // without the delay; any denial goes back through checkPermissionsAndNavigate, which shows
        // the permission dialog again.
        if (permissionRequestCode == requestCode && grantResults.length > 0) {
            boolean isPermissionGranted = true;
            for (int grantResult : grantResults) {
                isPermissionGranted = isPermissionGranted && grantResult == PackageManager.PERMISSION_GRANTED;
            }
            if (isPermissionGranted) {
                navigateToNextScreen();
            } else {
                checkPermissionsAndNavigate();
            }
        }
    }
}
