/*
 * Collects a seller's real name, ID number, business licence name and three photos (ID front, ID
 * back, licence), then submits them for verification. submit validates the form, compresses each
 * photo, and starts three OSS uploads. Each upload callback finds its photo by comparing
 * sourcePath with compressedPaths. When the third success arrives, the image URLs and the
 * registration data cached under "regist_info" are posted to "v1.2/user/perfectSellerInfo". On a
 * successful reply the seller fields are cached and ActivityMain is opened. The arrays
 * selectedImages, compressedPaths and uploadedUrls all share one slot order: 0 front, 1 back, 2
 * licence.
 */
package com.brivevex.tutushop.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ImageHelper;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.LoginUtils;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.OssUploader;
import com.brivevex.tutushop.Utils.PackageUtils;
import com.brivevex.tutushop.Utils.PreferenceUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.activity.image.ImageSelector;
import com.brivevex.tutushop.bugly.ImageUploadException;
import com.brivevex.tutushop.bugly.RegisterException;
import com.brivevex.tutushop.email.DefaultEmailSender;
import com.brivevex.tutushop.model.ImageVO;
import com.brivevex.tutushop.model.LatLon;
import com.brivevex.tutushop.model.RegistData;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.model.UserSeller;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;
import com.brivevex.tutushop.ui.customeview.ProgressWheel;

import java.util.HashMap;

/**
 * Description : 商户认证信息提交页面
 */
public class FragmentSellerAuth extends FragmentBase implements ImageLoadingListener, OssUploader.UploadListener {
    //请求身份证正面照
    private final int frontRequestCode = 1;
    //请求身份证反面照
    private final int backRequestCode = 2;
    //营业执照
    private final int workAuthRequestCode = 3;
    /**
     * Real-name field; submit accepts it only if StringUtils.isChineseName passes on the untrimmed
     * text.
     */
    private EditText nameEdit;
    /**
     * ID number field; it is trimmed before validation and before being posted as "persno".
     */
    private EditText idNumberEdit;

    /**
     * Licence name field; after trimming it must be at least 5 characters long.
     */
    private EditText workAuthNameEdit;


    /**
     * The three image views open the picker when clicked and show the chosen photo as a preview.
     */
    private ImageView frontImageView;
    private ImageView backImageView;
    private ImageView workAuthImageView;
    /**
     * Progress wheels use a 0–360 scale set by onUploadProgress, with a percentage label beside
     * it.
     */
    private ProgressWheel frontProgress;
    private ProgressWheel backProgress;
    private ProgressWheel workAuthProgress;
    /**
     * Submit control; setSubmitEnabled keeps its enabled state and its colour in step.
     */
    private TextView nextText;
    //压缩后的本地图片路径
    private String[] compressedPaths = new String[3];
    //作为请求参数的图片地址
    private String[] uploadedUrls = new String[3];
    //上传的图片数量
    private int uploadCount = 0;
    /**
     * Photos chosen in the picker, indexed 0 front, 1 back, 2 licence. A null slot blocks submit
     * and keeps isFormComplete false. The array length (3) is also the number of upload successes
     * onUploadSuccess waits for.
     */
    private ImageVO[] selectedImages = new ImageVO[3];

    /**
     * Created in onActivityCreated. postSellerInfo sends through it, and the path string it uses
     * is the one that onRequestSuccess and onRequestError match on.
     */
    private VolleyHttpRequester requester;
    /**
     * The colour is picked from the view's enabled state after setting it: green when enabled,
     * grey when not. It is called with isFormComplete after each edit or photo pick, with false
     * once uploads start, and with true after a failed post.
     */
    private void setSubmitEnabled(boolean enabled) {
        nextText.setEnabled(enabled);
        if (nextText.isEnabled()) {
            nextText.setTextColor(getResources().getColor(R.color.team_color_green));
        } else {
            nextText.setTextColor(getResources().getColor(R.color.gery_99));
        }
    }

    /**
     * 对本地图片进行压缩之后使用Oss上传
     */
    OssUploader uploader = new OssUploader(this);

    /**
     * Only inflates the layout and stores it in rootView; the child views are looked up later in
     * onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_seller_auth, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The requester is rebuilt each time the activity is created, with this fragment as the
        // callback target.
        super.onActivityCreated(savedInstanceState);
        requester = new VolleyHttpRequester(this);
        // onDestroyView sets uploader to null, and the field initializer runs only once per
        // instance, so a fragment whose view is rebuilt needs a new uploader here.
        if (uploader == null) {
            uploader = new OssUploader(this);
        }
        nameEdit = (EditText) rootView.findViewById(R.id.nameView);
        nextText = (TextView) rootView.findViewById(R.id.txt_next);
        idNumberEdit = (EditText) rootView.findViewById(R.id.IDNumberView);
        frontImageView = (ImageView) rootView.findViewById(R.id.IDCardFrontView);
        backImageView = (ImageView) rootView.findViewById(R.id.IDCardBackView);
        workAuthImageView = (ImageView) rootView.findViewById(R.id.workAuthImageView);

        backProgress = (ProgressWheel) rootView.findViewById(R.id.idBackProgressWheel);
        frontProgress = (ProgressWheel) rootView.findViewById(R.id.idFrontProgressWheel);
        workAuthProgress = (ProgressWheel) rootView.findViewById(R.id.workAuthProgressWheel);
        workAuthNameEdit = (EditText)rootView.findViewById(R.id.workAuthNameView);

        // Only the two ID-card wheels are hidden here; the licence wheel keeps the visibility
        // given in the layout.
        backProgress.setVisibility(View.GONE);
        frontProgress.setVisibility(View.GONE);
        // All three image clicks go to this fragment's onClick, which picks a request code from
        // the view id.
        backImageView.setOnClickListener(this);
        frontImageView.setOnClickListener(this);
        workAuthImageView.setOnClickListener(this);
        // All three fields share one watcher, so any edit re-evaluates the whole form.
        nameEdit.addTextChangedListener(textWatcher);
        idNumberEdit.addTextChangedListener(textWatcher);
        workAuthNameEdit.addTextChangedListener(textWatcher);

        nextText.setOnClickListener(new AuthClickListener(this));
    }

    /**
     * Only afterTextChanged does anything: it recomputes whether submit may be enabled after every
     * edit.
     */
    class SellerAuthTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            setSubmitEnabled(isFormComplete());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips toolbar setup while the fragment is hidden or before a toolbar config exists.
        if (isHidden() || toolbarConfig == null) return;
        toolbarConfig.title = getString(R.string.sellerAuth);
        toolbarConfig.showNavigation = true;
        toolbarConfig.showMenu = false;
        toolbarConfig.backgroundColor = R.color.white;
        toolbarConfig.showRightText = false;
        toolbarConfig.showLeftText = false;
        toolbarConfig.showSubTitle = false;
        toolbarConfig.backgroundColor = R.color.white;
        // showMenu was set to false a few lines above; this later assignment wins, so the next
        // menu is shown.
        toolbarConfig.showMenu = true;
        toolbarConfig.menuRes = R.menu.activity_next_menu;
        toolbarConfig.showSubTitle = false;
        toolbarConfig.rightViewVisibility = View.GONE;
        setToolbar();
    }

    /**
     * Created when the instance is built, so it already exists when onActivityCreated attaches it
     * to the fields.
     */
    TextWatcher textWatcher = new SellerAuthTextWatcher();

    /**
     * The key depends only on the stored user_id and a fresh unique string; the path argument is
     * not part of it. For user 42 the key has the form "42/<unique>.jpeg", so each upload gets its
     * own object name.
     */
    private String buildOssObjectKey(String path) {
        long userId = PreferenceUtils.getLong("user_id");
        return userId + "/" + StringUtils.getUniqueString() + ".jpeg";
    }

    @Override
    public void onClick(View v) {
        // Refreshes loginUser on every click before dispatching.
        loginUser = getLoginUser();
        Intent intent;
        switch (v.getId()) {
            // Each image view starts ImageSelector with its own request code (1, 2 or 3), which
            // onActivityResult uses to choose the slot to fill.
            case R.id.IDCardFrontView:
                intent = new Intent(getContext(), ImageSelector.class);
                startActivityForResult(intent, frontRequestCode);
                break;
            case R.id.IDCardBackView:
                intent = new Intent(getContext(), ImageSelector.class);
                startActivityForResult(intent, backRequestCode);
                break;
            case R.id.workAuthImageView:
                intent = new Intent(getContext(), ImageSelector.class);
                startActivityForResult(intent,workAuthRequestCode);
                break;
            // Navigation returns to previousFragment when one is set; otherwise the base class
            // handles it.
            case R.id.toolbarNavigation:
                if (previousFragment != null) {
                    showFragment(previousFragment, true);
                    return;
                }
                super.onClick(v);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: name, ID number, licence name, then the
     * three photos. Field errors go on the EditText; missing photos show a toast. Only when
     * everything passes are the photos compressed, uploaded and the submit control disabled.
     */
    final void submit() {
        if (!StringUtils.isChineseName(nameEdit.getText().toString())) {
            nameEdit.setError("请输入真实的名字");
            return;
        }
        if (!StringUtils.isValidateIDNumber(idNumberEdit.getText().toString().trim())) {
            idNumberEdit.setError("请输入正确的身份证号");
            return;
        }

        String workNameStr = workAuthNameEdit.getText().toString().trim();

        // Length is measured after trimming, so "  ABCD " becomes "ABCD", 4 characters, and is
        // rejected.
        if(StringUtils.isEmpty(workNameStr) || workNameStr.length() < 5){
            workAuthNameEdit.setError("请输入的营业执照名称不能小于5个字");
            return ;
        }



        if (selectedImages[0] == null) {
            ToastManager.getInstance().makeText(activity, "请上传身份证正面照片", Toast.LENGTH_LONG);
            return;
        }
        if (selectedImages[1] == null) {
            ToastManager.getInstance().makeText(activity, "请上传身份证反面照片", Toast.LENGTH_LONG);
            return;
        }
        if (selectedImages[2] == null) {
            ToastManager.getInstance().makeText(activity, "请上传营业执照", Toast.LENGTH_LONG);
            return;
        }
        // Resets the success counter so a new submission counts from zero before any callback
        // arrives.
        uploadCount = 0;
        // compressedPaths must be filled before the uploads start, because every upload callback
        // identifies its slot by matching sourcePath against these entries.
        compressedPaths[0] = ImageHelper.compress(selectedImages[0].getPath(), 600, 600);
        compressedPaths[1] = ImageHelper.compress(selectedImages[1].getPath(), 600, 600);
        compressedPaths[2] = ImageHelper.compress(selectedImages[2].getPath(), 600, 600);
        showLoading(getString(R.string.tip_image_uploading));
        // Uses the logged-in user's first bucket when available, otherwise the default bucket
        // name.
        String bucket = "tutuimg1";
        if (LoginUtils.isUserLogin()) {
            bucket = LoginUtils.getCachedLoginUser().getAliOos().getBucketOne();
        }
        // The three uploads start back to back and may finish in any order, which is why the
        // callbacks match by path and do not rely on order.
        uploader.upload(compressedPaths[0], buildOssObjectKey(selectedImages[0].getPath()), bucket);
        uploader.upload(compressedPaths[1], buildOssObjectKey(selectedImages[1].getPath()), bucket);
        uploader.upload(compressedPaths[2], buildOssObjectKey(selectedImages[2].getPath()), bucket);
        setSubmitEnabled(false);
    }

    /**
     * Handles only request type 1032. With code 0, a returned User with seller data is cached and
     * ActivityMain is opened, as in onRequestSuccess. With any other code, loading stops, submit
     * is re-enabled, the toolbar menu text is reset, and the message mapped to that code in
     * Constants.ERROR_MESSAGES is shown.
     */
    @Override
    public void onNetworkResponse(int requestType, NetworkResponse response) {
        super.onNetworkResponse(requestType, response);
        int code = response.getCode();
        if (code == 0) {
            switch (requestType) {
                case 1032:
                    dismissLoading();
                    User user = response.getObject(User.class);
                    UserSeller userSeller =null;
                    if(user!=null){
                        userSeller = user.getUserSeller();
                    }

                    if(userSeller!=null){
                        //保存userSeller到本地缓存
                        PackageUtils.saveUserSeller(userSeller);
                        LogUtils.i(logTag,"userSeller:"+userSeller);
                        PreferenceStore.sharedInstance().put("apply_status", userSeller.getApplyStatus());
                        RegistData data = (RegistData) PreferenceStore.sharedInstance().get("regist_info");
                        PreferenceStore.sharedInstance().put("card_holder", userSeller.getName() + "");
                        PreferenceStore.sharedInstance().put("key_card_holder_pno", userSeller.getPersno() + "");
                        PreferenceStore.sharedInstance().put("business_lincenes_name", userSeller.getBusinessLicenseName() + "");
                        // The seller location is stored only when the registration data from the
                        // earlier page is still cached.
                        if (data != null)
                            PreferenceStore.sharedInstance().put("seller_latlon", new LatLon(data.getLat(), data.getLon()));

                        Intent intent = new Intent(activity, ActivityMain.class);
                        startActivity(intent);
                    }

                    break;
            }
        } else {
            switch (requestType) {
                case 1032:
                    dismissLoading();
                    setSubmitEnabled(true);
                    activity.toolbarRightMenu.setText(getString(R.string.submit));
                    String errorMessage = Constants.ERROR_MESSAGES.get(code);
                    ToastManager.getInstance().makeText(activity, errorMessage, Toast.LENGTH_LONG);
                    break;
            }
        }
    }

    /**
     * Returns true when the back press was handled by showing previousFragment; otherwise the base
     * class decides.
     */
    @Override
    public boolean onBackPressed() {
        if (previousFragment != null) {
            showFragment(previousFragment, true);
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Requires non-empty, untrimmed text in all three fields and all three photo slots. An ID
     * field holding only " " still passes here and enables submit; the trimmed check in submit
     * then rejects it.
     */
    final boolean isFormComplete() {
        boolean done = !TextUtils.isEmpty(nameEdit.getText().toString()) && !TextUtils.isEmpty(idNumberEdit.getText().toString()) && !TextUtils.isEmpty(workAuthNameEdit.getText().toString());
        done &= selectedImages[0] != null && selectedImages[1] != null && selectedImages[2] != null;
        return done;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (frontRequestCode == requestCode && Activity.RESULT_OK == resultCode) {
            selectedImages[0] = (ImageVO) data.getSerializableExtra("selected_image");
            ImageLoader.getInstance().displayImage("file://" + selectedImages[0].getPath(), frontImageView, ImageOptionsUtils.getDisplayImageOptions());
            setSubmitEnabled(isFormComplete());
        }
        if (backRequestCode == requestCode && Activity.RESULT_OK == resultCode) {
            selectedImages[1] = (ImageVO) data.getSerializableExtra("selected_image");
            ImageLoader.getInstance().displayImage("file://" + selectedImages[1].getPath(), backImageView, ImageOptionsUtils.getDisplayImageOptions());
            setSubmitEnabled(isFormComplete());
        }
        if (workAuthRequestCode == requestCode && Activity.RESULT_OK == resultCode) {
            selectedImages[2] = (ImageVO) data.getSerializableExtra("selected_image");
            ImageLoader.getInstance().displayImage("file://" + selectedImages[2].getPath(), workAuthImageView, ImageOptionsUtils.getDisplayImageOptions());
            setSubmitEnabled(isFormComplete());
        }
    }

    /**
     * These image-loading callbacks do nothing, and the displayImage calls in this class do not
     * pass a listener.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }


    /**
     * Posts the form to the seller-info path; the reply is handled in onRequestSuccess or
     * onRequestError by matching this same path.
     */
    private void postSellerInfo(HashMap<String, String> postEntity){
        requester.POST("v1.2/user/perfectSellerInfo",true,postEntity);
    }

    /**
     * Each success raises the counter and stores the URL in the slot whose compressed path
     * matches. For example, if the back photo finishes first, the count is 1 and uploadedUrls[1]
     * is set. The third success makes the count equal to selectedImages.length (3) and triggers
     * the post.
     */
    @Override
    public void onUploadSuccess(String sourcePath, String url) {
        uploadCount += 1;
        if (compressedPaths[0].equals(sourcePath)) {
            uploadedUrls[0] = url;
        }
        if (compressedPaths[1].equals(sourcePath)) {
            uploadedUrls[1] = url;
        }
        if (compressedPaths[2].equals(sourcePath)) {
            uploadedUrls[2] = url;
        }
        if (selectedImages.length == uploadCount) {
            //请求数据
            RegistData info = (RegistData) PreferenceStore.sharedInstance().get("regist_info");
            if (info != null) {
                float scale = PackageUtils.getScale();
                HashMap<String, String> postEntity = new HashMap<>();
                postEntity.put("categoryId",info.getCategoryId()+"");
                if(!TextUtils.isEmpty(info.getHeadImg())){
                    postEntity.put("headImg", info.getHeadImg());
                }
                if(!TextUtils.isEmpty(info.getNickName()))
                    postEntity.put("nickName", info.getNickName());
                postEntity.put("contactPhone",info.getContactPhone()+"");
                postEntity.put("loc.lat",info.getLat()+"");
                postEntity.put("loc.lon",info.getLon()+"");
                postEntity.put("signat",info.getSignat()+"");
                // Both ID photos go in one comma-joined value, front first: URLs u0 and u1 are
                // sent as "u0,u1".
                postEntity.put("legal_pnoImg",uploadedUrls[0]+","+uploadedUrls[1]);
                postEntity.put("legal_Img",uploadedUrls[2]);
                postEntity.put("name",nameEdit.getText().toString().trim());
                postEntity.put("persno",idNumberEdit.getText().toString().trim());
                postEntity.put("region",info.getRegion()+"");
                postEntity.put("enterAddress",info.getAddress()+"");
                postEntity.put("businessLicenseName",workAuthNameEdit.getText().toString().trim());
                postEntity.put("scale",scale+"");
                showLoading(getString(R.string.tip_seller_info_completing));
                postSellerInfo(postEntity);
            } else {
                CrashReporter.postCatchedException(new RegisterException("从上级页面传递到提交营业执照信息页面数据丢失,RegistData = " + info));
                dismissLoading();
                setSubmitEnabled(true);
            }
        }
    }

    @Override
    public void onUploadProgress(String sourcePath, String url, int progress, int max) {
        // The max > 0 check avoids dividing by zero. Integer arithmetic maps progress to both
        // scales; progress 50 of max 200 gives 90 on the wheel and "25%" in the label.
        if (max > 0) {
            if (compressedPaths[0].equals(sourcePath)) {
                frontProgress.setProgress(360 * progress / max);
                frontProgress.setText("已上传：" + (100 * progress / max) + "%");
            }
            if (compressedPaths[1].equals(sourcePath)) {
                backProgress.setProgress(360 * progress / max);
                backProgress.setText("已上传：" + (100 * progress / max) + "%");
            }
            if (compressedPaths[2].equals(sourcePath)) {
                workAuthProgress.setProgress(360 * progress / max);
                workAuthProgress.setText("已上传：" + (100 * progress / max) + "%");
            }
        }
    }

    /**
     * For the failed slot, builds an error report from the object name (url), the source path, the
     * OSS host id and message when present, the network details, the Wi-Fi IP and the stored phone
     * number. The report is emailed and also posted to CrashReporter. A yes/no dialog then shows
     * with a slot-specific message and a listener holding sourcePath and url.
     */
    @Override
    public void onUploadFailure(String sourcePath, String url, OSSException exception) {
        //上传失败时上报错误信息并提示用户
        if (compressedPaths[0].equals(sourcePath)) {
            ImageUploadException.UploadErrorBuilder uploadBuilder = new ImageUploadException.UploadErrorBuilder();
            uploadBuilder.setImageName(url);
            uploadBuilder.setSourcePath(sourcePath);
            // The OSS response info is checked before use because the exception may carry none.
            if (null != exception.getOssRespInfo()) {
                uploadBuilder.setUploadUrl(exception.getOssRespInfo().getHostId() + "");
                uploadBuilder.setDescription(exception.getOssRespInfo().getMessage() + "");
            }
            // The two entries returned here are written into the report as the current network and
            // the network name.
            String[] strs = com.d.a.b.a.f.getNetworkState(getContext());
            uploadBuilder.setNetwork("当前网络:" + strs[0] + "," + "网络名称:" + strs[1]);
            uploadBuilder.setIpAddr(com.d.a.b.a.f.getWifiIpAddress(getContext()));
            uploadBuilder.setUserPhoneNum(PreferenceUtils.get("phone_number", "phone_number"));
            DefaultEmailSender sender = new DefaultEmailSender();
            String emailTo = "upload-report@mail.example";
            sender.sendEmail(emailTo, uploadBuilder.toString());
            CrashReporter.postCatchedException(new ImageUploadException("身份证正面照片上传失败", uploadBuilder));
            activity.showYesNoDialog(getString(R.string.sure), getString(R.string.cancel), getString(R.string.tip_upload_id_front_pic_fail), new UploadConfirmListener(FragmentSellerAuth.this, sourcePath, url));
        }
        // Same report and dialog as the front slot, with the back-photo message and
        // UploadDialogListener.
        if (compressedPaths[1].equals(sourcePath)) {
            ImageUploadException.UploadErrorBuilder uploadBuilder = new ImageUploadException.UploadErrorBuilder();
            uploadBuilder.setImageName(url);
            uploadBuilder.setSourcePath(sourcePath);
            if (null != exception.getOssRespInfo()) {
                uploadBuilder.setUploadUrl(exception.getOssRespInfo().getHostId() + "");
                uploadBuilder.setDescription(exception.getOssRespInfo().getMessage() + "");
            }
            String[] strs = com.d.a.b.a.f.getNetworkState(getContext());
            uploadBuilder.setNetwork("当前网络:" + strs[0] + "," + "网络名称:" + strs[1]);
            uploadBuilder.setIpAddr(com.d.a.b.a.f.getWifiIpAddress(getContext()));
            uploadBuilder.setUserPhoneNum(PreferenceUtils.get("phone_number", "phone_number"));
            DefaultEmailSender sender = new DefaultEmailSender();
            String emailTo = "upload-report@mail.example";
            sender.sendEmail(emailTo, uploadBuilder.toString());
            CrashReporter.postCatchedException(new ImageUploadException("身份证反面照片上传失败", uploadBuilder));
            activity.showYesNoDialog(getString(R.string.sure), getString(R.string.cancel), getString(R.string.tip_upload_id_back_pic_fail), new UploadDialogListener(FragmentSellerAuth.this, sourcePath, url));
        }
        // Same report and dialog again for the licence photo, with its own message and
        // UploadFallbackListener.
        if (compressedPaths[2].equals(sourcePath)) {
            ImageUploadException.UploadErrorBuilder uploadBuilder = new ImageUploadException.UploadErrorBuilder();
            uploadBuilder.setImageName(url);
            uploadBuilder.setSourcePath(sourcePath);
            if (null != exception.getOssRespInfo()) {
                uploadBuilder.setUploadUrl(exception.getOssRespInfo().getHostId() + "");
                uploadBuilder.setDescription(exception.getOssRespInfo().getMessage() + "");
            }
            String[] strs = com.d.a.b.a.f.getNetworkState(getContext());
            uploadBuilder.setNetwork("当前网络:" + strs[0] + "," + "网络名称:" + strs[1]);
            uploadBuilder.setIpAddr(com.d.a.b.a.f.getWifiIpAddress(getContext()));
            uploadBuilder.setUserPhoneNum(PreferenceUtils.get("phone_number", "phone_number"));
            DefaultEmailSender sender = new DefaultEmailSender();
            String emailTo = "upload-report@mail.example";
            sender.sendEmail(emailTo, uploadBuilder.toString());
            CrashReporter.postCatchedException(new ImageUploadException("营业执照照片上传失败", uploadBuilder));
            activity.showYesNoDialog(getString(R.string.sure), getString(R.string.cancel), getString(R.string.tip_upload_biz_pic_fail), new UploadFallbackListener(FragmentSellerAuth.this, sourcePath, url));
        }
    }

    /**
     * Acts only on the seller-info path. It closes the loading dialog, and on CODE_SUCCESS with a
     * User payload it caches the seller's status, name, ID number, licence name and location, then
     * opens ActivityMain.
     */
    @Override
    public void onRequestSuccess(String path, ResObj resObj, boolean cache) {
        super.onRequestSuccess(path, resObj, cache);
        if("v1.2/user/perfectSellerInfo".equals(path)) {
            dismissLoading();
            if(ResObj.CODE_SUCCESS == resObj.getCode()) {
                Object usObj = resObj.getData();
                if(usObj instanceof User){
                    User user =(User) usObj;
                    UserSeller userSeller =null;
                    if(user!=null){
                        userSeller = user.getUserSeller();
                    }
                    if(userSeller!=null){
                        //保存userSeller到本地缓存
                        PackageUtils.saveUserSeller(userSeller);
                        LogUtils.i(logTag,"userSeller:"+userSeller);
                        PreferenceStore.sharedInstance().put("apply_status", userSeller.getApplyStatus());
                        RegistData data = (RegistData) PreferenceStore.sharedInstance().get("regist_info");
                        PreferenceStore.sharedInstance().put("card_holder", userSeller.getName() + "");
                        PreferenceStore.sharedInstance().put("key_card_holder_pno", userSeller.getPersno() + "");
                        PreferenceStore.sharedInstance().put("business_lincenes_name", userSeller.getBusinessLicenseName() + "");

                        if (data != null)
                            PreferenceStore.sharedInstance().put("seller_latlon", new LatLon(data.getLat(), data.getLon()));

                        Intent intent = new Intent(activity, ActivityMain.class);
                        startActivity(intent);
                    }
                }
            }
            // Submit is re-enabled after every reply on this path, whether it succeeded or not.
            setSubmitEnabled(true);
        }
    }

    /**
     * Any error on the seller-info path closes the loading dialog and re-enables submit so the
     * form can be sent again.
     */
    @Override
    public void onRequestError(String path, int code, String message) {
        super.onRequestError(path, code, message);
        if("v1.2/user/perfectSellerInfo".equals(path)){
            dismissLoading();
            setSubmitEnabled(true);
        }
    }

    /**
     * removeListener is called before the reference is dropped, and onActivityCreated creates a
     * new uploader if the view is built again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (uploader != null) {
            uploader.removeListener();
            uploader = null;
        }
    }
}
