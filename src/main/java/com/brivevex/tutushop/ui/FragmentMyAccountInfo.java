/*
 * Shows the signed-in user's profile (head image, nickname, sex, phone number and signature) and
 * lets the user edit it. Values come from the cached login user, which is refreshed from the
 * server at most once a minute, and bindUserInfo writes them into the setting rows. Nickname and
 * signature edits return as activity results, and sex is chosen in a single-choice dialog; the
 * cached user is saved after each success. A new head image goes from camera or gallery to the
 * crop callback, a compression thread, a handler message and then FileUploader, and uploadingImage
 * makes back and navigation ask before leaving.
 */
package com.brivevex.tutushop.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.FileUploader;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.MyUser;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.Utils.ImageHelper;
import com.brivevex.tutushop.ui.customeview.ProgressWheel;
import com.brivevex.tutushop.ui.customeview.SettingItemView;
import com.brivevex.tutushop.wigdet.ActionSheetDialog;

import java.io.File;
import java.io.FileNotFoundException;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher reads this annotation and generates a helper that routes camera permission
 * results to the three annotated methods below.
 */
@RuntimePermissions
public class FragmentMyAccountInfo extends FragmentBase implements ImageHelper.CropCallback {

    /**
     * Handler message code for a compressed image that is ready to upload. onNetworkResponse also
     * treats a response with this tag as the head image update.
     */
    private static final int msgUploadDone = 1;
    /**
     * Network request tags, handled in onNetworkResponse.
     */
    private static final int requestSexUpdate = 3;
    private static final int requestUserInfo = 4;
    /**
     * Activity request codes for the camera and gallery pickers, checked in onActivityResult.
     */
    private static final int requestCamera = 6;
    private static final int requestGallery = 7;
    /**
     * Request codes passed to updateUserInfo; the edited text comes back in onActivityResult under
     * these codes.
     */
    private static final int requestSignature = 90;
    private static final int requestNickname = 100;

    private ImageView headImageView;
    private TextView signatureText;
    private RelativeLayout signatureLayout;

    String headImageUrl;

    /**
     * Server object key for the pending upload, built in handleMessage as "<dmId>/<unique>.jpeg";
     * an empty key makes uploadHeadImage do nothing.
     */
    String uploadObjectKey;
    /**
     * Set to true when an upload starts and reset if the file cannot be opened; while it is true,
     * back and navigation show a confirm dialog instead of finishing.
     */
    boolean uploadingImage;
    private String localImagePath;
    Handler handler;
    private SettingItemView nameItem;
    SettingItemView sexItem;
    private SettingItemView accountItem;

    /**
     * Static, so it is shared by every instance; it is written into the cached user only when the
     * requestSexUpdate response succeeds.
     */
    static int pendingSex = 0;
    private boolean firstLoad = true;
    /**
     * Static flag that allows one server refresh per fragment lifetime; onActivityCreated clears
     * it and onDestroy sets it again.
     */
    protected static boolean needRefreshUserInfo = true;

    View contentContainer;
    ProgressWheel progressWheel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_my_account_info, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        handler = new Handler(this);

        rootView.findViewById(R.id.headImagePareatView).setOnClickListener(this);
        progressWheel = (ProgressWheel) rootView.findViewById(R.id.progressWheel);
        progressWheel.setVisibility(View.GONE);
        headImageView = (ImageView) rootView.findViewById(R.id.headImageView);
        headImageView.setOnClickListener(this);
        nameItem = (SettingItemView) rootView.findViewById(R.id.nameView);
        nameItem.setOnClickListener(this);
        sexItem = (SettingItemView) rootView.findViewById(R.id.sexView);
        sexItem.setOnClickListener(this);
        accountItem = (SettingItemView) rootView.findViewById(R.id.accountView);
        accountItem.setOnClickListener(this);
        rootView.findViewById(R.id.myQRView).setOnClickListener(this);
        signatureLayout = (RelativeLayout) rootView.findViewById(R.id.signatureView);
        signatureLayout.setOnClickListener(this);
        signatureText = (TextView)rootView.findViewById(R.id.signatureContent);

        contentContainer = rootView.findViewById(R.id.viewContainer);
        // Hidden until bindUserInfo has user data, so empty rows never show.
        contentContainer.setVisibility(View.INVISIBLE);

        SharedPreferences preferences = activity.getSharedPreferences("openTime", Context.MODE_PRIVATE);
        long lastTime = preferences.getLong("openTime", 0);
        if (needRefreshUserInfo) {
            // The time check is also stored in shared preferences, so it spans fragment instances.
            // Example: if the last refresh was 30 s ago, 30000 is not more than 60000, so nothing
            // is fetched, but the flag below is still cleared.
            if (lastTime == 0 || System.currentTimeMillis() - lastTime > 60000) {
                // refresh at most once a minute
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong("openTime", System.currentTimeMillis());
                editor.apply();
                ApiClient.getHttpUtils().getMyUserInfo(requestUserInfo, this);
            }
            needRefreshUserInfo = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar title is only set while the fragment is visible and toolbarInfo exists.
        if (!isHidden() && toolbarInfo != null) {
            toolbarInfo.title = "个人信息";
            toolbarInfo.showMenu = false;
            setToolbar();
        }

        // Runs on every resume, so values saved in onActivityResult (which runs just before
        // resume) appear without an extra refresh.
        bindUserInfo();
    }

    @Override
    public void onDestroy() {
        needRefreshUserInfo = true;
        super.onDestroy();
    }

    /**
     * Copies the cached user into the views. If no user or user record is available, it returns
     * and leaves the container hidden.
     */
    private void bindUserInfo() {

        if (loginUser == null)
            loginUser = getCachedLoginUser();

        if (loginUser == null || loginUser.getUser() == null)
            return;

        User userInfo = loginUser.getUser();

        // load head image
        headImageUrl = userInfo.getHeadimg();
        // An empty URL leaves whatever image the view already shows.
        if (!StringUtils.isEmpty(headImageUrl)) {
            ImageLoader.getInstance().displayImage(headImageUrl, headImageView, ImageOptionsUtils.getRoundCornerImageOptions(5));
        }
        if (userInfo == null)
            return;


        sexItem.setVisibility(View.VISIBLE);
        String name = userInfo.getNickname();
        nameItem.setSettingItemCount(name);

        int sex = userInfo.getSex();
        // Sex 0 shows 女; any other value shows 男.
        sexItem.setSettingItemCount(sex == 0 ? "女" : "男");

        String mobile = userInfo.getMphonenum();
        accountItem.setSettingItemCount(mobile);

        if (StringUtils.isEmpty(userInfo.getSignat())) {
            signatureText.setText(getString(R.string.no_sinature));
        } else {
            signatureText.setText(loginUser.getUser().getSignat());
        }

        contentContainer.setVisibility(View.VISIBLE);
        // The entrance animation is posted 300 ms later, once per fragment instance, even though
        // bindUserInfo runs on every resume and refresh.
        if (firstLoad) {
            firstLoad = false;
            contentContainer.postDelayed(new ShowViewAnimRunnable(this), 300);
        }
    }




    @NeedsPermission(Manifest.permission.CAMERA)
    public void getCameraPermission() {
        // Runs only once camera permission is granted; the photo returns to onActivityResult with
        // requestCamera.
        com.brivevex.tutushop.Utils.ImageHelper.captureForResult(this, requestCamera);
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    public void showRationaleForCamera(PermissionRequest request) {
        if (activity != null) {
            // Shows a yes/no dialog; the listener decides whether the pending permission request
            // proceeds.
            activity.showYesNoDialog(
                    getString(R.string.setting),
                    getString(R.string.cancel),
                    getString(R.string.alert_camera_permission),
                    new PermissionProceedListener(this, request));
        }
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    public void deniedCameraPermission() {
        ToastManager.getInstance().showDialog(activity, getString(R.string.denied_camera_permission));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.headImagePareatView:
                final String[] stringItems = {"拍照", "从相册中选择"};
                final ActionSheetDialog dialog = new ActionSheetDialog(activity, stringItems, new AvatarPickerClickListener(this));
                dialog.show();
                break;

            case R.id.headImageView:
                final String[] viewImageItems = {"查看大图"};
                final ActionSheetDialog viewImageDialog = new ActionSheetDialog(activity, viewImageItems, new ShowImageClickListener(this));
                viewImageDialog.show();
                break;

            case R.id.accountView:
                // The account screen only opens when the user has no account yet; otherwise the
                // tap does nothing.
                if (StringUtils.isEmpty(loginUser.getUser().getAccount())) {
                    activity.switchFragment(activity.getBeingOpendFragment(Constants.FRAGMENT_IDS.UPDATE_USER_ACCOUNT),
                            R.id.activityMyAccountContainer, true, false);
                }
                break;

            case R.id.nameView:
                updateUserInfo(this, 9, nameItem.getSettingItemCount(), requestNickname);
                break;

            case R.id.myQRView:
                activity.startActivity(Constants.FRAGMENT_IDS.MY_QR, ActivityDaDongmen.class);
                break;

            case R.id.signatureView:
                updateUserInfo(this, 7, signatureText.getText().toString(), requestSignature);
                break;

            case R.id.sexView:
                // Disabled to stop a second dialog opening. It is re-enabled when the dialog is
                // cancelled or when the requestSexUpdate response arrives.
                sexItem.setEnabled(false);
                showSexDialog();
                break;

            case R.id.toolbarNavigation:
                // While an upload is running, leaving goes through a confirm dialog.
                if (!uploadingImage) {
                    activity.finish();
                } else {
                    confirmCancelUpload();
                }
                break;
        }
    }

    /**
     * If nothing is uploading, it finishes the activity directly, provided the activity is still
     * attached.
     */
    void confirmCancelUpload() {
        if (uploadingImage) {
            final ConfirmDialogListener confirmListener = new ConfirmDialogListener(this);
            AlertDialog.Builder alert = new AlertDialog.Builder(activity)
                    .setMessage("确定要取消正在上传的图像吗?")
                    .setPositiveButton(R.string.sure, confirmListener)
                    .setNegativeButton(R.string.cancel, confirmListener);
            AlertDialog alertDialog = alert.create();
            alertDialog.show();
        } else if (activity != null)
            activity.finish();
    }

    @Override
    public boolean onBackPressed() {
        confirmCancelUpload();
        // Always returns true, so the fragment consumes every back press and the exit decision is
        // made in confirmCancelUpload.
        return true;
    }

    private void showSexDialog() {

        final String[] stringItems = {"女", "男"};

        loginUser = getLoginUser();
        // Preselects item 0 (女) for sex 0 and item 1 (男) for anything else, matching bindUserInfo.
        int checkIndex = (loginUser.getUser().getSex() == 0) ? 0 : 1;

        AlertDialog setSexDialog = new AlertDialog.Builder(activity).setSingleChoiceItems(stringItems, checkIndex,
                new SexDialogListener(this, stringItems)).setTitle("选择性别：").create();
        // Outside taps are ignored, so only an explicit cancel or a choice closes the dialog;
        // cancelling re-enables the row.
        setSexDialog.setCanceledOnTouchOutside(false);
        setSexDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                sexItem.setEnabled(true);
            }
        });
        setSexDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The loading dialog is dismissed and the user reloaded for every result, including
        // cancelled ones.
        dismissLoadingDialog();
        loginUser = getLoginUser();

        // Cancelled or failed results are ignored apart from the steps above.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case requestCamera:
                    // The camera photo goes straight to cropping; the crop ends in onSelectDone or
                    // onSelectFail.
                    ImageHelper.cropImage(this);
                    break;

                case requestGallery:
                    // A gallery result without an Intent is dropped silently.
                    if (data != null) {
                        Uri uri = data.getData();
                        ImageHelper.galleryResultCropImage(this, uri, this);
                    }
                    break;

                case requestNickname:
                    if (data == null) {
                        ToastManager.getInstance().showToast(activity, "操作失败");
                        return;
                    }
                    String nickname = data.getStringExtra(ActivityUpdateUserInfo.EXTRA_RESULT);
                    // An empty result leaves the stored nickname unchanged; bindUserInfo on resume
                    // shows the new value.
                    if (!StringUtils.isEmpty(nickname)) {
                        loginUser.getUser().setNickname(nickname);
                        saveLoginUser();
                    }
                    break;

                case requestSignature:
                    if (data == null) {
                        ToastManager.getInstance().showToast(activity, "操作失败");
                        return;
                    }
                    String signature = data.getStringExtra(ActivityUpdateUserInfo.EXTRA_RESULT);
                    // Same handling as the nickname: an empty signature is ignored and a non-empty
                    // one is saved to the cached user.
                    if (!StringUtils.isEmpty(signature)) {
                        loginUser.getUser().setSignat(signature);
                        saveLoginUser();
                    }
                    break;
            }
        }
    }

    @Override
    public void onSelectDone() {
        File croppedFile = ImageHelper.getCropFile();
        // Compression starts only for a crop file that exists and has non-zero length; anything
        // else shows a retry toast.
        if (croppedFile != null && croppedFile.exists() && croppedFile.length() != 0) {
            ImageCompressThread2 thread = new ImageCompressThread2(this, croppedFile);
            thread.start();
        } else {
            ToastManager.getInstance().showToast(activity, "上传图片失败, 请重试!");
        }
    }

    @Override
    public void onSelectFail() {
        ToastManager.getInstance().showToast(activity, R.string.image_format_fail);
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {

            case msgUploadDone:
                // msg.obj must be the local file path as a String. Example: for dmId 42 the key
                // becomes "42/<unique>.jpeg".
                this.localImagePath = (String) msg.obj;
                loginUser = getLoginUser();
                uploadObjectKey = loginUser.getUser().getDmId() + "/" + StringUtils.getUniqueString() + ".jpeg";
                // The progress wheel is hidden here and shown again by uploadHeadImage.
                progressWheel.setVisibility(View.GONE);
                uploadHeadImage();
                break;
        }
        return false;
    }

    private void uploadHeadImage() {
        loginUser = getLoginUser();
        // With an empty key no upload starts and uploadingImage stays unchanged.
        if (!TextUtils.isEmpty(uploadObjectKey)) {
            progressWheel.setVisibility(View.VISIBLE);
            uploadingImage = true;
            try {
                // Uploads to the bucket taken from the user's stored storage settings; the result
                // goes to AvatarUploadListener.
                FileUploader uploader = new FileUploader(localImagePath, uploadObjectKey, loginUser.getAliOos().getBucketOne(), activity, new AvatarUploadListener(this));
                uploader.upload();
            } catch (FileNotFoundException e) {
                // If the file cannot be opened, the upload state is rolled back so leaving no
                // longer asks for confirmation.
                uploadingImage = false;
                progressWheel.setVisibility(View.GONE);
                LogUtils.e(logTag, "图像上传失败原因：" + e);
                ToastManager.getInstance().showToast(activity, "图像上传失败", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onNetworkResponse(int requestTag, NetworkResponse response) {
        super.onNetworkResponse(requestTag, response);

        // Responses that arrive after the fragment has lost its activity are ignored.
        if (activity == null)
            return;
        int rspCode = response.getCode();
        dismissLoadingDialog();
        loginUser = getLoginUser();
        // The sex row is re-enabled for both success and failure, ending the lock set in onClick.
        if (requestTag == requestSexUpdate) {
            sexItem.setEnabled(true);
        }
        // Code 0 means success; any other code shows the matching text from
        // Constants.ERROR_MESSAGES.
        if (rspCode == 0) {
            dismissLoadingDialog();
            switch (requestTag) {
                case requestSexUpdate:
                    if (loginUser != null && loginUser.getUser() != null) {
                        sexItem.setEnabled(true);
                        // The chosen sex is stored only after the server accepts it, so a failed
                        // request keeps the old value.
                        loginUser.getUser().setSex(pendingSex);
                        saveLoginUser();
                        ToastManager.getInstance().showToast(activity, "性别设置成功", Toast.LENGTH_SHORT);
                    }
                    break;

                case requestUserInfo:
                    if (loginUser == null || loginUser.getUser() == null) {
                        return;
                    }
                    MyUser info = response.getObject(MyUser.class);
                    User u = loginUser.getUser();
                    // Copies the server fields into the cached user, except sex and phone number,
                    // then saves and redraws the views.
                    if (info != null && u != null) {
                        u.setAuthen(info.getAuthen());
                        u.setRegion(info.getRegion());
                        u.setNickname(info.getNickname());
                        u.setHeadimg(info.getHeadImg());
                        u.setAccount(info.getAccount());
                        u.setSignat(info.getSignat());
                        u.setCtrime(info.getCtrime());
                        dismissLoadingDialog();
                        saveLoginUser();
                        bindUserInfo();
                    }
                    break;

                case msgUploadDone:
                    User userInfo = response.getObject(User.class);
                    if (userInfo != null) {
                        String head_pic_url = userInfo.getHeadimg();
                        loginUser = getLoginUser();
                        loginUser.getUser().setHeadimg(head_pic_url);

                        saveLoginUser();
                        // Shows the new head image right away, with a size suffix appended to the
                        // URL and a 10 px corner radius instead of the 5 used in bindUserInfo.
                        ImageLoader.getInstance().displayImage(head_pic_url+"@150h_150w_0e", headImageView, ImageOptionsUtils.getRoundCornerImageOptions(10));
                    }
                    break;
            }

        } else {
            ToastManager.getInstance().showToast(activity, Constants.ERROR_MESSAGES.get(rspCode), Toast.LENGTH_LONG);
            dismissLoadingDialog();
        }
    }


}
