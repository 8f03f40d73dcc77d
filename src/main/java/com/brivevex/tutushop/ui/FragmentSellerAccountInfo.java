/*
 * Shows and edits a seller's profile. When the activity is created it requests the current user's
 * profile and fills the setting rows from the reply. Taps on the rows open an edit dialog, a time
 * picker, the map picker or the photo flow. Each edit goes out through ApiClient with a request
 * code, and onNetworkResponse uses that code to route the reply, updating the cached login user
 * and the matching row. For the head image, ImageHelper crops the photo, onSelectDone compresses
 * it, uploadImage sends the file and updateHeadImage records the new image, while uploadingImage
 * makes back navigation ask before leaving.
 */
package com.brivevex.tutushop.ui;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.FileUploader;
import com.brivevex.tutushop.Utils.ImageUploader;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.LoginUtils;
import com.brivevex.tutushop.Utils.PermissionUtils2;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.Utils.FileUploader;
import com.brivevex.tutushop.Utils.BitmapUtils.BitmapCompressor;
import com.brivevex.tutushop.activity.map.ActivityMapAddrSelector;
import com.brivevex.tutushop.model.LocationInfo;
import com.brivevex.tutushop.model.StoreLocation;
import com.brivevex.tutushop.model.UserInfo;
import com.brivevex.tutushop.model.UserProfile;
import com.brivevex.tutushop.model.UserRegion;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.Utils.ImageHelper;
import com.brivevex.tutushop.ui.customeview.SettingItemView;
import com.brivevex.tutushop.wigdet.ActionSheetDialog;
import com.brivevex.tutushop.wigdet.EditDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements ImageHelper.CropCallback, so ImageHelper reports the outcome of a crop through
 * onSelectDone and onSelectFail.
 */
public class FragmentSellerAccountInfo extends FragmentBase implements ImageHelper.CropCallback{

    ImageView headImageView;
    SettingItemView nameItem;

    SettingItemView addressDetailItem;
    SettingItemView phoneItem;
    TextView sellerDescText;//个人描述


    private SettingItemView accountItem;

    private RelativeLayout sellerItemLayout;
    private SettingItemView mapAddressItem;//地图地址
    private SettingItemView serviceTimeItem;//服务时间

    private ProgressBar loadingProgress;
    /**
     * Controls whether the toolbar's right button is enabled, through refreshToolbar; a successful
     * head image update sets it back to false.
     */
    boolean needsRefresh;
    ActionSheetDialog headImageDialog;
    /**
     * Source path and destination key that uploadImage hands to FileUploader; both must be set
     * before uploadImage runs.
     */
    String localImagePath;
    String remoteImageKey;
    /**
     * Service window as epoch milliseconds; a value of zero or less counts as unset, and the
     * picker then falls back to 09:00 and 18:00.
     */
    long serviceStartTime;
    long serviceEndTime;
    String serviceTimeText;
    FileUploader imageUploader;
    private ActionSheetDialog photoChoiceDialog;
    /**
     * Request codes for ApiClient replies, matched in onNetworkResponse; the value 2 is also used
     * by permissionRequestCode, but that one only reaches onRequestPermissionsResult, so the two
     * never meet.
     */
    private final int nickNameUpdateCode = 1;
    private  final int regionUpdateCode = 2;
    private final int sexUpdateCode = 3;
    private final int userInfoRequestCode = 4;
    private EditDialog textInputDialog;
    private String pendingRegion;
    /**
     * Static, so the value is shared by every instance and survives recreation of the fragment; it
     * is written into the login user when sexUpdateCode succeeds.
     */
    private static int sex = 0;
    /**
     * Codes for startActivityForResult, matched in onActivityResult.
     */
    private final int cameraCropCode = 6;
    private final int galleryCropCode = 7;
    private final int serviceTimeUpdateCode = 100;
    private final int industryRequestCode = 110;
    private final int mapRequestCode = 130;
    private final int sellerLocationUpdateCode = 140;
    private  final int headImageUpdateCode= 170;
    private final int storagePermissionCode= 1000;
    private final int locationPermissionCode = 1001;
    private final int cameraPermissionCode = 1002;
    private final int galleryPermissionCode = 1003;
    private FragmentMyQR myQRFragment;
    private LocationInfo selectedLocation;
    private RelativeLayout headImageContainer;
    /**
     * Cleared once a region update succeeds.
     */
    private String pendingRegionText = "";
    private RelativeLayout myQRView;
    private final int permissionRequestCode = 2;
    /**
     * True while an avatar upload runs; confirmBack checks it before leaving the screen.
     */
    private boolean uploadingImage;
    ImageUploader uploader;

    /**
     * The upload was stopped from the cancel dialog.
     */
    void onUploadCancelled() {
        // Clearing the flag lets the next back press leave the screen at once.
        uploadingImage = false;
        dismissProgressDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in rootView because onActivityCreated looks up every child view from it.
        rootView = inflater.inflate(R.layout.fragment_seller_account_info, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View headImagePareatView = rootView.findViewById(R.id.headImagePareatView);
        headImageView = (ImageView) rootView.findViewById(R.id.iv_headImage);
        nameItem = (SettingItemView) rootView.findViewById(R.id.nameView);
        accountItem = (SettingItemView) rootView.findViewById(R.id.accountView);

        sellerItemLayout = (RelativeLayout) rootView.findViewById(R.id.sellerItemView);
        addressDetailItem = (SettingItemView) rootView.findViewById(R.id.adressDetailView);
        mapAddressItem = (SettingItemView) rootView.findViewById(R.id.mapAddressView);

        phoneItem = (SettingItemView) rootView.findViewById(R.id.phoneView);
        serviceTimeItem = (SettingItemView) rootView.findViewById(R.id.serviceTimeView);

        sellerDescText = (TextView) rootView.findViewById(R.id.seller_desc_content);

        loadingProgress = (ProgressBar) rootView.findViewById(R.id.progressBar);
        headImageContainer = (RelativeLayout) rootView.findViewById(R.id.headImageContainer);
        myQRView = (RelativeLayout) rootView.findViewById(R.id.myQRView);
        // Every row sends its click to this fragment, and onClick dispatches on the view id.
        headImageContainer.setOnClickListener(this);
        headImagePareatView.setOnClickListener(this);
        nameItem.setOnClickListener(this);
        accountItem.setOnClickListener(this);
        sellerItemLayout.setOnClickListener(this);
        addressDetailItem.setOnClickListener(this);
        phoneItem.setOnClickListener(this);
        mapAddressItem.setOnClickListener(this);
        serviceTimeItem.setOnClickListener(this);
        myQRView.setOnClickListener(this);
        // The loading view stays up until the userInfoRequestCode reply arrives; both the success
        // and the failure branch of onNetworkResponse hide it.
        if (activity != null) {
            activity.showLoadingView(true);
        }
        // The reply comes back asynchronously to onNetworkResponse under userInfoRequestCode and
        // is drawn by showProfile.
        ApiClient.getHttpUtils().getMyUserInfo(userInfoRequestCode, this);

    }


    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips toolbar setup so it does not overwrite the toolbar of the
        // visible fragment; a null config ends the method early.
        if (!isHidden()) {
            if (toolbarConfig == null) {
                return;
            }
            toolbarConfig.showNavigation = true;
            toolbarConfig.showRightIcon = false;
            toolbarConfig.title = "个人信息";
            toolbarConfig.rightText = "完成";
            toolbarConfig.rightIconRes = 0;
            // refreshToolbar sets rightEnabled from needsRefresh and then applies the toolbar
            // itself.
            refreshToolbar();
            setToolbar();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the action sheet from staying attached to a window that is being
        // destroyed.
        if (headImageDialog != null) {
            headImageDialog.dismiss();
        }
    }

    /**
     * An empty head image leaves the current image in place, a missing UserRegion leaves the map
     * and address rows unchanged, and an empty signature shows the no_input placeholder.
     */
    private void showProfile(UserProfile userProfile) {
        String headImage = userProfile.getHeadimg();
        if (!TextUtils.isEmpty(headImage)) {
            // The image is drawn with rounded corners of radius 5 through ImageOptionsUtils.
            ImageLoader.getInstance().displayImage(headImage, headImageView, ImageOptionsUtils.getRoundCornerImageOptions(5));
        }
        nameItem.setSettingItemCount(userProfile.getNickname());
        accountItem.setSettingItemCount(userProfile.getAccount());
        UserRegion userRegion = userProfile.getUserRegion();
        if(userRegion!=null){
            mapAddressItem.setSettingItemCount(userRegion.getRegion());
            addressDetailItem.setSettingItemCount(userRegion.getAddress());
        }
        phoneItem.setSettingItemCount(userProfile.getContactWay());
        String desc = userProfile.getSignat();
        if(TextUtils.isEmpty(desc)){
            sellerDescText.setText(getString(R.string.no_input));
        }else {
            sellerDescText.setText(desc);
        }
        serviceTimeItem.setSettingItemCount(userProfile.getServiceTime());
    }

    private void showPhotoChoiceDialog() {
        // Built once on first use and then reused; the listener holds this fragment so it can act
        // on the chosen item.
        if(photoChoiceDialog == null){
            String[] ways =  {"拍照","从相册中选择"};
            photoChoiceDialog = new ActionSheetDialog(getContext(), ways,new PermissionPickerListener(this));
        }

        // The isShowing check stops a second show call on a dialog that is already open.
        if (!photoChoiceDialog.isShowing()) {
            photoChoiceDialog.show();
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The login user is read again on every click, so the account check uses the latest cached
        // data.
        loginUser = getLoginUser();
        switch (v.getId()) {
            case R.id.accountView:
                // The account screen opens only while the account is empty; once an account is
                // set, the tap does nothing.
                if(StringUtils.isEmpty(loginUser.getUser().getAccount())){
                    activity.switchFragment(activity.getBeingOpendFragment(Constants.FRAGMENT_IDS.UPDATE_SELLER_ACCOUNT), R.id.activityMyAccountContainer, true, false);
                }
                break;
            case R.id.phoneView:
                showEditDialog(getString(R.string.update_contact_way), getString(R.string.sure), getString(R.string.cancel),
                        new ContactDialogListener(this));
                break;
            case R.id.headImagePareatView:
                String[] ids =  {"查看图像","修改图像"};
                // Built once and reused; onDestroy dismisses it.
                if (headImageDialog == null) {
                    headImageDialog = new ActionSheetDialog(activity, ids, new AvatarSourcePickListener(this));
                }
                headImageDialog.show();
                break;
            case R.id.nameView:
                showEditDialog(getString(R.string.update_nick_name), getString(R.string.sure), getString(R.string.cancel),
                        new NicknameDialogListener(this));
                break;
            case R.id.myQRView://进入二维码界面
                // Any earlier QR fragment is removed first, so only one instance sits in the
                // container.
                if(myQRFragment!=null){
                    removeFragmentWithNoAnim(myQRFragment);
                }
                myQRFragment = new FragmentMyQR();
                setFragmentNext(myQRFragment);
                addFragment(R.id.activityMyAccountContainer,myQRFragment);
                break;
            case R.id.occupationView:
                // These static flags are read by FragmentIndustryCatergory, so they must be set
                // before the activity starts: open type 2, single selection, and a result returned
                // to the caller.
                FragmentIndustryCatergory.openType = 2;
                FragmentIndustryCatergory.singleSelect = true;
                FragmentIndustryCatergory.forResult = true;
                activity.startActivityForResult(this, Constants.FRAGMENT_IDS.INDUSTRY_CATERGORY, ActivityIndustryCatergory.class, industryRequestCode);
                break;

            case R.id.serviceTimeView:
                Calendar startTime = Calendar.getInstance();
                Calendar endTime = Calendar.getInstance();
                // With no stored start, the picker shows today at 09:00, for example 09:00 on the
                // current date, with seconds taken from the current time; a stored value is shown
                // as that exact moment.
                if (serviceStartTime <= 0) {
                    startTime.set(Calendar.HOUR_OF_DAY, 9);
                    startTime.set(Calendar.MINUTE, 0);//默认早上九点
                } else {
                    startTime.setTime(new Date(serviceStartTime));
                }
                if (serviceEndTime <= 0) {
                    endTime.set(Calendar.HOUR_OF_DAY, 18);
                    endTime.set(Calendar.MINUTE, 0);//默认下午六点
                } else {
                    endTime.setTime(new Date(serviceEndTime));
                }
                // ServiceTimePickListener receives the chosen start and end times.
                TimeUtils.showDoubleHoursAndMinutesPickDialog(activity, startTime, endTime, "选择服务时间", new ServiceTimePickListener(this));
                break;
            case R.id.headImageContainer:

                 showPhotoChoiceDialog();
                break;
            case R.id.mapAddressView:
                // The map needs both location and storage permission; if either is missing the map
                // is not opened.
                if(!PermissionUtils2.isGranted(getContext(),new String[] {Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE}) ){
                    // When the system asks for a rationale on both permissions, the user is
                    // offered a jump to app settings; otherwise both are requested under
                    // permissionRequestCode, and onRequestPermissionsResult opens the map once
                    // both are granted.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) ) {
                        if (activity != null) {
                            activity.showYesNoDialog(getString(R.string.to_setting), getString(R.string.cancel), getString(R.string.tip_grant_location_permission), new OpenAppSettingsListener(this));
                        }
                    } else {
                        requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                    }
                    // Returning here keeps the map from opening before the permissions are
                    // granted.
                    return;
                }
                Intent intent = new Intent(getContext(), ActivityMapAddrSelector.class);
                // The picked place comes back in onActivityResult under mapRequestCode as a
                // LocationInfo extra.
                startActivityForResult(intent, mapRequestCode);
                break;
            case R.id.adressDetailView://详细地址
                showEditDialog(getString(R.string.update_address_detail), getString(R.string.sure), getString(R.string.cancel),
                        new AddressDialogListener(this));
                break;
            case R.id.sellerItemView://商户描述
                showEditDialog(getString(R.string.update_seller_desc), getString(R.string.sure), getString(R.string.cancel),
                        new SignatureDialogListener(this));
                break;
//          当按下actionBar的图标时
            case R.id.toolbarNavigation:
                confirmBack();
                break;
        }
    }

    /**
     * A single EditDialog serves every text field. Each call replaces the title (with " : "
     * added), the buttons and the listener, and clears the previous input. So after tapping the
     * name row and then the phone row, a submit reaches ContactDialogListener only.
     */
    private void showEditDialog(String name, String sure, String cancel , DialogInterface.OnClickListener l) {
        if (textInputDialog == null) {
            textInputDialog = new EditDialog.Builder(getContext())
                    .setTextName(name)
                    .onClickListener(l)
                    .setNegativeButton(sure)
                    .setNegativeButton(cancel)
                    .cancelable(true)
                    .create();
        }
        textInputDialog.setTextName(name + " : ");
        textInputDialog.setPositiveButton(sure);
        textInputDialog.setNegativeButton(cancel);
        textInputDialog.clearUesrInfo();
        textInputDialog.setOnClickListener(l);
        // The isShowing guard stops a second show call while the dialog is already open.
        if (!textInputDialog.isShowing()) {
            textInputDialog.show();
        }
    }

    /**
     * The bucket comes from the cached login user's OSS settings, and the outcome goes to
     * ImageUploadListener. If the local file is missing, the progress dialog closes and a failure
     * toast is shown instead.
     */
    final void uploadImage() {

        try {
        FileUploader fileUploader = new FileUploader(localImagePath, remoteImageKey,
                LoginUtils.getCachedLoginUser().getAliOos().getBucketOne(),
                activity, new ImageUploadListener(this));
            fileUploader.upload();
        } catch (FileNotFoundException e) {
            dismissProgressDialog();
            ToastManager.getInstance().makeToast(activity, getString(R.string.upload_img_failed));
            LogUtils.e(logTag, e.getMessage());
        }
    }

    /**
     * Sends the new head image with the other profile arguments given as null, -1 or 0; the reply
     * is handled under headImageUpdateCode.
     */
    final void updateHeadImage(String headImage) {
        ApiClient.getHttpUtils().updateUserInfo(1,
                headImage,
                null,
                null,
                -1,
                null,
                0L, 0L, 0L,
                headImageUpdateCode, this);
    }

    /**
     * During an upload, back navigation first asks the user to confirm. The same
     * CancelUploadDialogListener handles both buttons, so it has to tell them apart by the button
     * argument that DialogInterface passes.
     */
    private void confirmBack() {
        if(uploadingImage){
            CancelUploadDialogListener listener = new CancelUploadDialogListener(this);
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setMessage("确定要取消正在上传的图像吗?")
                    .setPositiveButton(R.string.sure, listener)
                    .setNegativeButton(R.string.cancel, listener).create();
            dialog.show();
        }else{
            // With no upload running, the base class handles the back press.
            super.onBackPressed();
        }
    }
    @Override
    public boolean onBackPressed() {
        confirmBack();
        // Returns false in every case; confirmBack either navigates or shows the confirmation
        // dialog.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any progress dialog is closed on every activity result, including cancelled ones and
        // codes not handled below.
        dismissProgressDialog();
        loginUser = getLoginUser();
        switch (requestCode) {

            case cameraCropCode:
                // A camera result carries no data. The crop step reads the captured file through
                // ImageHelper instead.
                if (resultCode == Activity.RESULT_OK)
                ImageHelper.cropImage(this);
                break;
            case galleryCropCode:
                // A null Intent, for example after the gallery was cancelled, skips the crop;
                // otherwise the picked Uri goes to ImageHelper with this fragment as the crop
                // callback.
                if (data != null) {
                    Uri uri = data.getData();
                    if (resultCode == Activity.RESULT_OK)
                        ImageHelper.galleryResultCropImage(this, uri, this);
                }
                break;
            case mapRequestCode:
                // The extra key "location_info" must match what ActivityMapAddrSelector puts in;
                // area name, address, latitude and longitude are sent together.
                if(resultCode == Activity.RESULT_OK && data!=null) {
                    selectedLocation = (LocationInfo) data.getSerializableExtra("location_info");
                    if(selectedLocation!=null) {
                        // The progress dialog stays up until onNetworkResponse receives the
                        // sellerLocationUpdateCode reply.
                        showProgressDialog();
                        ApiClient.getHttpUtils().updateSellerMapLocation(selectedLocation.getAreaName(), selectedLocation.getAddress(),
                                selectedLocation.getLatitude(),selectedLocation.getLongitude(),sellerLocationUpdateCode,this);
                    }

                }
                break;
        }
    }


    //裁剪
    @Override
    public void onSelectDone() {
        // Only an existing crop file moves on; it is compressed to fit 300 by 300, and the
        // callback also receives the original crop file.
        File cropFile = ImageHelper.getCropFile();
        if (cropFile != null && cropFile.exists()) {
            loginUser = getLoginUser();
            BitmapCompressor.compressBitmap(cropFile.getPath(), 300, 300, false, new AvatarCompressCallback(this, cropFile));
        }
    }


    @Override
    public void onSelectFail() {
    }

    private void refreshToolbar() {
        toolbarConfig.rightEnabled = needsRefresh;
        setToolbar();
    }

    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse response) {
        super.onNetworkResponse(requestCode, response);
        // A code of 0 means success; any other code is shown to the user as a toast through
        // Constants.ERROR_MESSAGES.
        int code = response.getCode();
        dismissProgressDialog();
        if (code == 0) {
            switch (requestCode) {
                case userInfoRequestCode:
                    // The reply can arrive after the fragment has left its activity; this check
                    // keeps the views from being touched then.
                    if (activity != null && !isDetached()) {
                        if (activity != null) {
                            activity.showLoadingView(false);
                        }
                        UserProfile profile = response.getObject(UserProfile.class);
                        if (profile != null) {
                            showProfile(profile);
                        }
                    }
                    break;
                case regionUpdateCode:
                    dismissProgressDialog();
                    // pendingRegion goes into the cached user only after the server confirms the
                    // change.
                    loginUser.getUser().setRegion(pendingRegion);
                    saveLoginUser();
                    pendingRegionText = "";
                    break;
                case sexUpdateCode:
                    loginUser.getUser().setSex(sex);
                    saveLoginUser();
                    // The confirmation toast appears only when the context is an ActivityBase.
                    if (getContext() instanceof ActivityBase) {
                        ToastManager.getInstance().makeText(getContext(), "性别设置成功", Toast.LENGTH_SHORT);
                    }
                    break;
                case serviceTimeUpdateCode:
                    // The new service time is saved and shown only after a successful reply, so on
                    // failure the row keeps its old text.
                    loginUser.setServiceTime(serviceTimeText);
                    saveLoginUser();
                    serviceTimeItem.setSettingItemCount(serviceTimeText);
                    break;
                case sellerLocationUpdateCode:
                    dismissProgressDialog();
                    StoreLocation userLocation = response.getObject(StoreLocation.class);
                    if (userLocation != null) {
                        // The returned location string is stored under the "seller_latlon"
                        // preference key, and the map and address rows are refreshed from the
                        // returned region.
                        PreferenceStore.sharedInstance().put("seller_latlon",userLocation.getLoc());
                        UserRegion userRegion = userLocation.getUserRegion();
                        if(userRegion!=null) {
                            mapAddressItem.setSettingItemCount(userRegion.getRegion());
                            addressDetailItem.setSettingItemCount(userRegion.getAddress());
                        }
                    }
                    break;
                case headImageUpdateCode:
                    // The head image URL returned by the server goes into the cached login user;
                    // clearing needsRefresh then disables the toolbar's right button.
                    UserInfo userInfo = response.getObject(UserInfo.class);
                    loginUser.getUser().setHeadimg(userInfo.getHeadImg());
                    LogUtils.i(logTag, "图像地址： " + userInfo.getHeadImg());
                    saveLoginUser();
                    needsRefresh = false;
                    dismissProgressDialog();
                    refreshToolbar();
                    break;

            }

        } else {
            dismissProgressDialog();
            // A failed profile load still hides the loading view, so the screen is not left
            // covered.
            if (requestCode == userInfoRequestCode && activity != null) {
                activity.showLoadingView(false);
            }
            switch (requestCode) {
                case headImageUpdateCode:
                    // A failed head image update also hides the inline progress bar before the
                    // error toast appears.
                    loadingProgress.setVisibility(View.GONE);
                    ToastManager.getInstance().makeText(activity, Constants.ERROR_MESSAGES.get(code), Toast.LENGTH_LONG);
                    break;
                default:
                    ToastManager.getInstance().makeText(activity, Constants.ERROR_MESSAGES.get(code), Toast.LENGTH_LONG);
                    break;
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 8 reopens the photo choice dialog when the first permission in the result is
        // granted.
        if (8 == requestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showPhotoChoiceDialog();
        }

        if(permissionRequestCode==requestCode && grantResults.length >0) {
            boolean isAllPass = true;
            // Once any denial is seen, isAllPass stays false; for example, the results [GRANTED,
            // DENIED] end with false and the map is not opened.
            for(int i : grantResults){
                // 有一个没有通过
                if(!isAllPass || i != PackageManager.PERMISSION_GRANTED){
                    isAllPass = false;
                }
            }
            if(isAllPass){
                Intent intent = new Intent(getContext(), ActivityMapAddrSelector.class);
                startActivityForResult(intent, mapRequestCode);
            }
        }

        // 打开相机时的权限
        if(4 == requestCode && grantResults.length > 0 ){
            // Code 4 starts the camera only if every requested permission was granted.
            boolean isAll = true;
            for(int i : grantResults){
                if(!isAll || i != PackageManager.PERMISSION_GRANTED){
                    isAll = false;
                }
            }
            if(isAll ){
                // The captured photo returns under cameraCropCode, and onActivityResult then
                // starts the crop.
                ImageHelper.captureForResult(FragmentSellerAccountInfo.this, cameraCropCode);
            }
        }
    }
}
