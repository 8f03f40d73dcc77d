/*
 * Collects a merchant's store details (head image, store name, phone, trade category and map
 * location), checks them, and saves a RegistData before moving to FragmentSellerAuth or first
 * uploading the head image. Clicks go through onClick to the image selector, the trade picker or
 * the map selector. The results come back through onActivityResult, onNetworkResponse and
 * onRequestPermissionsResult, which fill the shared fields localImagePath, headImagePath,
 * locationInfo and categories that submitRegister later reads. The trade picker is built lazily:
 * the first open sends a category request, and the picker is filled and shown only when response
 * 1026 arrives.
 */
package com.brivevex.tutushop.ui;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.DensityUtils;
import com.brivevex.tutushop.Utils.FileUploader;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.LoginUtils;
import com.brivevex.tutushop.Utils.PackageUtils;
import com.brivevex.tutushop.Utils.PermissionUtils2;
import com.brivevex.tutushop.Utils.PreferenceUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.Utils.BitmapUtils.BitmapCompressor;
import com.brivevex.tutushop.activity.image.ImageSelector;
import com.brivevex.tutushop.activity.map.ActivityMapAddrSelector;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.model.CatetoryTrade;
import com.brivevex.tutushop.model.CatetoryTradeBean;
import com.brivevex.tutushop.model.ImageVO;
import com.brivevex.tutushop.model.LocationInfo;
import com.brivevex.tutushop.model.LoginUser;
import com.brivevex.tutushop.model.RegistData;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.helper.CouponStatusHelper;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;
import com.brivevex.tutushop.Utils.ImageHelper;
import com.brivevex.tutushop.ui.customeview.ProgressWheel;
import com.brivevex.tutushop.wigdet.ActionSheetDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper objects such as RegisterTextWatcher, BusinessClickListener, TradeSelectListener and
 * AliyunUploadCallback are each constructed with this fragment, so they can reach its
 * package-level fields and final methods.
 */
public class FragmentRegister3Business extends FragmentBase implements ImageHelper.CropCallback, ActionSheetDialog.OnPositionClickListener {
    ImageView headImageView;
    TextWatcher textWatcher;
    private EditText sellerNameEdit;
    private TextView industryCategoryView;
    private TextView regionNameView;
    private TextView mapLocationView;
    private LinearLayout tradeParentView;
    private EditText phoneEdit;
    ProgressWheel progressWheel;
    RelativeLayout photoIconContainer;

    TextView nextText;

    /**
     * Remote object key shaped "<id>/<unique>.jpeg", built in onActivityResult; if it is null or
     * empty, submitRegister skips the upload.
     */
    String headImagePath;                       //阿里云路径
    String localImagePath;                      //本地图片路径
    String phoneNum;                                //联系电话
    long categoryId;                              //业务分类
    private boolean fromPersonAccount;          //个人账号转商家

    /**
     * Set only from the map selector result (request code 3); submitRegister refuses to continue
     * while it is null or its latitude is out of range.
     */
    private LocationInfo locationInfo;          //地图定位信息
    private final int countFive = 5;

    /**
     * Passed to getAllCatetory as the category type when the trade list is fetched.
     */
    private final int typeOne = 1;

    private final int typeTwo = 2;

    /**
     * Must equal the literal case 3 in onActivityResult, which reads the map result.
     */
    private final int requestCodeMap = 3;

    private ActionSheetDialog selectDialog;
    /**
     * Matches the requestCodeImageSelect case in onActivityResult; the camera, gallery, crop and
     * reload flows use the separate literal codes 6048, 6049, 6050 and 1001.
     */
    private final int requestCodeImageSelect = 6051;

    private final int permissionRequestCamera = 1;
    private final int permissionRequestLocation = 2;

    /**
     * One watcher instance is shared by the store name, phone and map location fields, which are
     * registered in onActivityCreated.
     */
    public FragmentRegister3Business() {
        textWatcher = new RegisterTextWatcher(this);
    }

    public void setFromPersonAccount() {
        this.fromPersonAccount = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_register3_business, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are looked up here rather than in onCreateView, relying on rootView having been
        // inflated there first.
        headImageView = (ImageView) rootView.findViewById(R.id.headImageView);
        sellerNameEdit = (EditText) rootView.findViewById(R.id.sellerNameView);
        industryCategoryView = (TextView) rootView.findViewById(R.id.industryCatergoryNameView);
        regionNameView = (TextView) rootView.findViewById(R.id.regionNameView);
        mapLocationView = (TextView) rootView.findViewById(R.id.mapLocationView);
        nextText = (TextView) rootView.findViewById(R.id.txt_next);
        tradeView = (TextView) rootView.findViewById(R.id.tradeView);
        progressWheel = (ProgressWheel) rootView.findViewById(R.id.progressWheel);
        photoIconContainer = (RelativeLayout) rootView.findViewById(R.id.photo_icon_text_container);
        tradeParentView = (LinearLayout) rootView.findViewById(R.id.tradeParentView);
        phoneEdit = (EditText) rootView.findViewById(R.id.phoneNumView);

        // Head image, map and trade rows dispatch to this fragment's onClick; the next button gets
        // its own listener below.
        headImageView.setOnClickListener(this);
        rootView.findViewById(R.id.regionParentView).setOnClickListener(this);
        rootView.findViewById(R.id.mapLocationParentView).setOnClickListener(this);
        rootView.findViewById(R.id.tradeParentView).setOnClickListener(this);

        // Input is capped at 20 characters, while submitRegister separately checks the name with
        // StringUtils.isValidateNickname.
        CouponStatusHelper.setMaxInputWords(sellerNameEdit, 20);
        sellerNameEdit.addTextChangedListener(textWatcher);
        phoneEdit.addTextChangedListener(textWatcher);
        mapLocationView.addTextChangedListener(textWatcher);

        // The picker starts empty and is given data only in the 1026 branch of onNetworkResponse.
        tradePicker = new OptionsPickerView(getContext());

        nextText.setOnClickListener(new BusinessClickListener(this));
    }

    /**
     * The text colour follows the enabled state, green when enabled and grey otherwise, so callers
     * need only pass the flag.
     */
    final void setNextEnabled(boolean b) {
        nextText.setEnabled(b);
        nextText.setTextColor(getResources().getColor(nextText.isEnabled() ? R.color.team_color_green : R.color.gery_99));
    }


    /**
     * The toolbar is configured only while this fragment is visible; showBack ends up false and
     * the whole toolbar is set to GONE.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && toolbarConfig != null) {
            toolbarConfig.showBack = true;
            toolbarConfig.showBack = false;
            toolbarConfig.showSearch = false;
            toolbarConfig.backgroundColor = R.color.white;
            toolbarConfig.showMenu = true;
            toolbarConfig.menuRes = R.menu.activity_next_menu;
            toolbarConfig.showRightText = false;
            toolbarConfig.visibility = View.GONE;
            setToolbar();
        }
    }

    private void openImageSelector() {
        Intent intent = new Intent(getContext(), ImageSelector.class);
        startActivityForResult(intent, requestCodeImageSelect);
    }

    ArrayList<CatetoryTrade> categories;

    /**
     * Hides the keyboard first so it does not cover the picker. If no categories are cached, it
     * shows a loading dialog and requests type-2 categories with this fragment as callback, and
     * the picker is shown from onNetworkResponse. Otherwise it reopens the existing picker unless
     * it is already showing.
     */
    private void showTradePicker() {
        hideSoftKeyboard();
        if (categories == null || categories.size() <= 0) {
            showLoadingDialog();
            ApiClient.getHttpUtils().getAllCatetory(typeTwo, this);
        } else {
            if (tradePicker != null && !tradePicker.isShowing()) {
                tradePicker.show();
            }
        }
    }

    /**
     * Parallel lists: tradeNames.get(i) is the name of categories.get(i), and
     * tradeCategoryNames.get(i) holds its sub-category names, so the picker's two columns stay
     * index-aligned.
     */
    ArrayList<String> tradeNames = new ArrayList<>();
    ArrayList<ArrayList<String>> tradeCategoryNames = new ArrayList<>();

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.headImageView:
                openImageSelector();
                break;

            case R.id.tradeParentView:
                showTradePicker();
                break;

            // Both fine location and storage write must be granted. If the rationale applies to
            // both, the user is sent toward settings; otherwise both are requested under code 2
            // and the map opens from onRequestPermissionsResult. The return keeps the map selector
            // from starting without permission.
            case R.id.mapLocationParentView:
                if (!PermissionUtils2.isGranted(getContext(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                            && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (activity != null) {
                            activity.showYesNoDialog(getString(R.string.to_setting), getString(R.string.cancel), getString(R.string.tip_grant_location_permission),
                                    new BusinessPermissionSettingsListener(this));
                        }
                    } else {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION
                                , Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestLocation);
                    }
                    return;
                }

                Intent intent = new Intent(getContext(), ActivityMapAddrSelector.class);
                startActivityForResult(intent, requestCodeMap);
                break;
        }
    }

    /**
     * Checks run in order, and only the first failure is reported. Latitude must lie in (0, 90],
     * so for example 0 or any negative latitude stops the flow with a toast. When all checks pass,
     * it persists the data and either moves on or uploads.
     */
    final void submitRegister() {
        String storeName = sellerNameEdit.getText().toString();
        String mapLoc = mapLocationView.getText().toString();
        phoneNum = phoneEdit.getText().toString();

        if (phoneNum.isEmpty()) {
            phoneEdit.setError("请输入正确的号码");
        } else if (!StringUtils.isValidateNickname(storeName)) {
            sellerNameEdit.setError("商家名称长度应该在2和12之间");
        } else if (locationInfo == null || locationInfo.getLatitude() <= 0 || locationInfo.getLatitude() > 90) {
            ToastManager.getInstance().makeText(activity, "未获取到地图定位信息", Toast.LENGTH_SHORT);
        } else if (StringUtils.isEmpty(phoneNum)) {
            ToastManager.getInstance().makeText(activity, "请填写联系电话", Toast.LENGTH_SHORT);
        } else {

        /*保存数据*/
            PreferenceStore.sharedInstance()
                    .put("store_name", sellerNameEdit.getText().toString());

            String nickName = sellerNameEdit.getText().toString();
            String address = locationInfo.getAreaName();
            // The category id is read from PackageUtils rather than from any picker state held in
            // this class.
            categoryId = PackageUtils.getTradeSelectInfo();
            RegistData registData = new RegistData();
            registData.setCategoryId(categoryId);
            registData.setContactPhone(phoneNum);
            registData.setHeadImg(headImagePath);
            registData.setLat(locationInfo.getLatitude());
            registData.setLon(locationInfo.getLongitude());
            registData.setNickName(nickName);
            registData.setAddress(locationInfo.getAddress());
            registData.setRegion(address);

            // RegistData is persisted under "regist_info" before branching, so both the direct and
            // the upload paths leave it stored.
            PreferenceStore.sharedInstance().put("regist_info", registData);

            // Taken when either image path is null or empty, which includes the case where a crop
            // produced an empty headImagePath because no user was logged in. It goes straight to
            // the seller-auth step without uploading.
            if (StringUtils.isEmpty(headImagePath) || StringUtils.isEmpty(localImagePath)) {
                setNextEnabled(false);
                headImageView.setEnabled(false);
                progressWheel.setVisibility(View.VISIBLE);

                headImageView.setEnabled(true);
                setNextEnabled(true);
                progressWheel.setVisibility(View.GONE);

                // The new fragment is linked as next before it is added into the login container.
                FragmentBase fragment = new FragmentSellerAuth();
                setFragmentNext(fragment);
                addFragment(R.id.activityLoginContainer, fragment);
            } else {
                showLoadingDialog();
                uploadImageAndRegister();
            }
        }
    }

    /**
     * Shown when the device clock differs from server time by more than ten minutes; both buttons
     * share one DateSettingsDialogListener.
     */
    public static void showTimeErrorDialog(ActivityBase activity) {
        DialogInterface.OnClickListener listener = new DateSettingsDialogListener(activity);
        new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.tips))
                .setMessage("检测到您当前设备的时间与标准时间误差较大，必须设置为正确时间才能继续接下来的操作，是否现在去设置？")
                .setPositiveButton(R.string.sure, listener)
                .setNegativeButton(R.string.cancel, listener)
                .create()
                .show();
    }

    /**
     * Does nothing unless localImagePath is not digits-only, headImagePath is non-empty and
     * activity is attached. TextUtils.isDigitsOnly returns true for an empty string, so an empty
     * local path is skipped. While the upload runs, inputs are disabled and the loading dialog
     * cannot be cancelled. The bucket comes from the logged-in user's storage config, or a fixed
     * name when no user is logged in. The completion is handled by AliyunUploadCallback with the
     * store name and area.
     */
    private void uploadImageAndRegister() {
        if (!TextUtils.isDigitsOnly(localImagePath) && !TextUtils.isEmpty(headImagePath) && activity != null) {
            setNextEnabled(false);
            headImageView.setEnabled(false);
            progressWheel.setVisibility(View.VISIBLE);
            loadingDialog.setCancelable(false);
            String storeName = sellerNameEdit.getText().toString();
            String address = locationInfo.getAreaName();
            String bucketName = LoginUtils.isUserLogin() ? LoginUtils.getCachedLoginUser().getAliOos().getBucketOne() : "tutuimg1";
            FileUploader fileUploader = null;
            try {
                fileUploader = new FileUploader(localImagePath, headImagePath, bucketName
                        , activity, new AliyunUploadCallback(this, storeName, address));
                fileUploader.upload();
            } catch (FileNotFoundException e) {
                dismissLoadingDialog();
                headImageView.setEnabled(true);
                setNextEnabled(true);
                nextText.setText(getString(R.string.done));
                progressWheel.setVisibility(View.GONE);
                ToastManager.getInstance().makeToast(activity, getString(R.string.upload_img_failed));
                LogUtils.e(logTag, e.getMessage());
            }
        }
    }


    /**
     * The loading dialog is dismissed for every response before branching. Code 0 means success;
     * for a failed response, only request 10 is handled, and it still proceeds to the upload.
     */
    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse response) {
        super.onNetworkResponse(requestCode, response);
        dismissLoadingDialog();
        if (response.getCode() == 0) {
            switch (requestCode) {
                case 10:
                    try {
                        // Server time is parsed as epoch milliseconds. The allowed skew is
                        // 10*60*1000 = 600000 ms, so a device 11 minutes off sees the time dialog,
                        // while one 9 minutes off goes on to upload. A parse failure also goes on
                        // to upload.
                        long serverTime = Long.parseLong(response.getData());
                        if (Math.abs(System.currentTimeMillis() - serverTime) > 10 * 60 * 1000) {
                            dismissLoadingDialog();
                            showTimeErrorDialog(activity);
                        } else {
                            uploadImageAndRegister();
                        }
                    } catch (Exception e) {
                        dismissLoadingDialog();
                        uploadImageAndRegister();
                        LogUtils.i(logTag, "系统时间解析失败……" + e.getMessage());
                    }
                    break;

                // Rebuilds both picker lists from the response. A trade with a null or empty
                // sub-list still gets an empty inner list, which keeps the indices aligned;
                // appending "" turns a null name into the text "null".
                case 1026:
                    categories = (ArrayList<CatetoryTrade>) response.getObjectList(CatetoryTrade.class);
                    if (categories != null && !categories.isEmpty()) {
                        tradeNames.clear();
                        tradeCategoryNames.clear();
                        for (CatetoryTrade trade : categories) {
                            tradeNames.add(trade.getName());
                            ArrayList<String> categoryNames = new ArrayList<>();
                            List<CatetoryTradeBean> catetoryTradeBeen = trade.getCategoryList();
                            if (catetoryTradeBeen != null && !catetoryTradeBeen.isEmpty()) {
                                for (CatetoryTradeBean catetoryTradeBean : catetoryTradeBeen) {
                                    categoryNames.add(catetoryTradeBean.getName() + "");
                                }
                            }
                            tradeCategoryNames.add(categoryNames);
                        }
                    }
                    // The picker is configured and shown even when the response held no
                    // categories, using whatever the lists contain at that point; selection starts
                    // at the first trade and its first sub-category.
                    tradePicker.setPicker(tradeNames, tradeCategoryNames, true);
                    tradePicker.setTitle("行业设置");
                    tradePicker.setCyclic(false, false, true);
                    tradePicker.setSelectOptions(0, 0);
                    tradePicker.setOnoptionsSelectListener(new TradeSelectListener(this));
                    if (!tradePicker.isShowing()) {
                        tradePicker.show();
                    }
                    break;
            }
        } else {
            switch (requestCode) {
                case 10:
                    uploadImageAndRegister();
                    break;
            }
        }
    }

    /**
     * Only RESULT_OK results are handled; cancelled or failed results change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case requestCodeImageSelect:
                    ImageVO imageVO = (ImageVO) data.getSerializableExtra("selected_image");
                    localImagePath = imageVO.getPath();
                    // The remote key uses the stored "user_id" preference plus a unique string;
                    // the preview is decoded at 70dp square.
                    headImagePath = PreferenceUtils.getLong("user_id") + "/" + StringUtils.getUniqueString() + ".jpeg";
                    ImageLoader.getInstance().displayImage("file://" + localImagePath, headImageView
                            , ImageOptionsUtils.getDisplayImageOptions(new ImageSize(DensityUtils.dip2px(70.0F), DensityUtils.dip2px(70.0F))));
                    photoIconContainer.setVisibility(View.GONE);
                    break;

                case 3:
                    if(data != null) {
                        locationInfo = (LocationInfo) data.getSerializableExtra("location_info");
                        if (locationInfo != null) {
                            mapLocationView.setText(locationInfo.getDetailAddress());
                            LogUtils.i(logTag, "获取的地图定位信息： " + locationInfo);

                        }
                    }
                    break;

                // Camera capture (6048) and gallery pick (6049) both lead into the crop flow; the
                // crop result arrives as 6050, and the gallery crop also reports through this
                // fragment's CropCallback.
                case 6048:
                    ImageHelper.cropImage(this);
                    break;

                case 6049:
                    Uri uri = data.getData();
                    ImageHelper.galleryResultCropImage(this, uri, this);
                    break;

                case 6050:
                    File cropFile = ImageHelper.getCropFile();
                    // A crop result is accepted only if the file exists and is non-empty. Without
                    // a logged-in user, headImagePath stays "", so submitRegister later skips the
                    // upload.
                    if (cropFile != null && cropFile.exists() && cropFile.length() != 0) {
                        localImagePath = cropFile.getAbsolutePath();
                        LoginUser loginUser = getCachedLoginUser();
                        headImagePath = "";
                        if (loginUser != null && loginUser.getUser() != null) {
                            headImagePath = loginUser.getUser().getDmId() + "/" + StringUtils.getUniqueString() + ".jpeg";
                        }
                        // An out-of-memory error while decoding the preview is reported and
                        // swallowed, so the crop is still accepted and the placeholder is hidden.
                        try {
                            Bitmap bitmap = BitmapFactory.decodeFile(ImageHelper.getCropFile().getPath());
                            if (bitmap != null && !bitmap.isRecycled()) {
                                headImageView.setImageBitmap(bitmap);
                            }
                        } catch (OutOfMemoryError e) {
                            CrashReporter.postCatchedException(new Throwable("" + e.getMessage()));
                        }
                        photoIconContainer.setVisibility(View.GONE);
                    }
                    break;

                case 1001:
                    // Redisplays the current local image; if the file no longer exists, a toast is
                    // shown and nothing is loaded.
                    File imageFile = new File(localImagePath);
                    if (imageFile == null || !imageFile.exists()) {
                        ToastManager.getInstance().makeToast(activity, "图片选择失败");
                        return;
                    }
                    Uri fileUri = Uri.fromFile(imageFile);
                    ImageLoader.getInstance().displayImage(fileUri.toString(), headImageView, new AvatarLoadingListener(this));
                    break;
            }
        }
    }

    /**
     * Crop callback: it skips a missing or empty crop file, refreshes loginUser, then compresses
     * the crop to at most 500x500 and hands the result to BusinessBitmapCompressCallback.
     */
    @Override
    public void onSelectDone() {
        /*压缩*/
        File cropFile = ImageHelper.getCropFile();
        if (cropFile == null || !cropFile.exists() || cropFile.length() == 0) {
            return;
        }
        loginUser = getLoginUser();
        BitmapCompressor.compressBitmap(cropFile.getPath(), 500, 500, false,
                new BusinessBitmapCompressCallback(this, cropFile));

    }

    @Override
    public void onSelectFail() {
        ToastManager.getInstance().makeToast(activity, R.string.image_format_fail);
    }

    TextView tradeView;

    private OptionsPickerView tradePicker;

    /**
     * With a previous fragment, back shows it and reports the event as handled; otherwise an open
     * trade picker is dismissed and the base class decides.
     */
    @Override
    public boolean onBackPressed() {
        boolean res = true;
        if (previousFragment != null) {
            showFragment(previousFragment, true);
        } else {
            if (tradePicker != null && tradePicker.isShowing()) {
                tradePicker.dismiss();
            }
            res = super.onBackPressed();
        }
        return res;
    }

    /**
     * Position 0 is the camera, which needs CAMERA permission and otherwise prompts or requests it
     * under code 1. Position 1 opens the gallery with code 6049. Other positions do nothing.
     */
    @Override
    public void onPositionClick(int position) {
        if (selectDialog != null) {
            selectDialog.dismiss();
        }
        if (position == 0) {
            if (!PermissionUtils2.isGranted(getContext(), Manifest.permission.CAMERA)) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    if (activity != null) {
                        activity.showYesNoDialog(getString(R.string.to_setting), getString(R.string.cancel), getString(R.string.tip_grant_camera_permission),
                                new BusinessPermissionDialogListener(this));
                    }
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, permissionRequestCamera);
                }
            } else {
                ImageHelper.captureForResult(this, 6048);
            }
        } else if (position == 1) {
            ImageHelper.openGalleryForResult(this, 6049);
        }
    }

    /**
     * Checks only that the four visible text fields are non-empty; the head image and locationInfo
     * are not part of this check.
     */
    final boolean isInputComplete() {
        return !TextUtils.isEmpty(sellerNameEdit.getText().toString())
                && !TextUtils.isEmpty(tradeView.getText().toString())
                && !TextUtils.isEmpty(phoneEdit.getText().toString())
                && !TextUtils.isEmpty(mapLocationView.getText().toString())
                ;
    }

    /**
     * The camera capture resumes only if the first result is granted. The map opens only if every
     * location/storage result is granted. An empty grant array, as when the request is cancelled,
     * starts neither.
     */
    @Override
    public void onRequestPermissionsResult(int requestType, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestType, permissions, grantResults);
        if (permissionRequestCamera == requestType) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ImageHelper.captureForResult(this, 6048);
            }
        }

        if (permissionRequestLocation == requestType && grantResults.length > 0) {
            boolean granted = true;
            for (int grantResult : grantResults) {
                granted = granted && grantResult == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                Intent intent = new Intent(getContext(), ActivityMapAddrSelector.class);
                startActivityForResult(intent, requestCodeMap);
            }
        }
    }
}
