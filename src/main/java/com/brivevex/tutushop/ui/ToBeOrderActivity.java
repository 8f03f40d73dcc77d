/*
 * Lets a seller enter an order price for the static currentUser, optionally attach a receipt
 * image, and submit an in-store order. onCreate binds views, shows the user's name and phone, and
 * requests store info when a user id is stored. Tapping the image opens a camera/album sheet. A
 * camera capture comes back through onActivityResult to cropping, then onSelectDone, which hands
 * the file to a compression thread. The pay button validates the price, sets submitting, and
 * either uploads the receipt first or submits the order directly.
 */
package com.brivevex.tutushop.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.CommonUtils;
import com.brivevex.tutushop.Utils.FileUploader;
import com.brivevex.tutushop.Utils.FileUtils;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.LoginUtils;
import com.brivevex.tutushop.Utils.MyHashMap;
import com.brivevex.tutushop.Utils.PreferenceUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.LoginUser;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.model.response.StoreResult;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.Utils.ImageHelper;
import com.brivevex.tutushop.ui.customeview.ProgressWheel;
import com.brivevex.tutushop.wigdet.ActionSheetDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ToBeOrderActivity extends ActivityBase
        implements ImageHelper.CropCallback{

    /**
     * Reloaded from the cached login in uploadReceipt. Its user's DmId prefixes the upload key,
     * and its AliOos bucket is the upload target.
     */
    LoginUser loginUser;
    String TAG = "ToBeOrderActivity";

    @Bind(R.id.txt_shopname)
    TextView txtShopname;
    @Bind(R.id.txt_shop_id)
    TextView txtShopId;
    @Bind(R.id.et_price)
    EditText etPrice;
    @Bind(R.id.img_pic)
    ImageView imgPic;
    @Bind(R.id.progressWheel)
    ProgressWheel progressWheel;
    @Bind(R.id.btn_to_pay)
    Button btnToPay;
    @Bind(R.id.titleview)
    RelativeLayout titleview;
    @Bind(R.id.cb_israngli)
    CheckBox cbIsrangli;
    @Bind(R.id.et_relprice)
    EditText etRelprice;

    /**
     * Static, so it is set outside this activity. When null, the name and phone stay unset and the
     * submission omits userId.
     */
    public static User currentUser;
    StoreResult storeResult;
    String storeId;
    /**
     * Guards against double submission. It is set when the pay button passes validation, and reset
     * on the upload failure path.
     */
    boolean submitting = false;
    /**
     * Object key of the uploaded receipt. A non-empty key means the upload already happened, so a
     * later tap skips uploading and sends the key as "receipt".
     */
    String uploadKey ;
    /**
     * Path of the picked receipt image; uploadReceipt runs only when this is set.
     */
    String imagePath;
    /**
     * Formats to two decimals with no grouping, e.g. 12.5 becomes "12.50" and 1234 becomes
     * "1234.00".
     */
    DecimalFormat priceFormat = new DecimalFormat("###0.00");
    Handler handler = new ToBeOrderHandler(this);
    Handler imageHandler = new ToBeOrderImageHandler(this);
    Double amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_to_be_order);
        ButterKnife.bind(this);

        if (currentUser != null){
            txtShopname.setText(currentUser.getNickname());
            txtShopId.setText("电话号码："+currentUser.getMphonenum());
        }
        etPrice.addTextChangedListener(new ToBeOrderPriceWatcher(this));
        cbIsrangli.setOnCheckedChangeListener(new ToBeOrderRelPriceCheckListener(this));
        initUpdateHandler();
    }

    private void initUpdateHandler() {
        long userId = PreferenceUtils.getLong("user_id");
        // Store info is requested only for a positive stored user id, which is passed as the
        // single string argument.
        if (userId > 0) {
            VolleyHttpRequester httpRequester = new VolleyHttpRequester(new ToBeOrderStoreCallback(this));
            httpRequester.GET("v1.0/store/getStoreInfo", true, new String[]{"" + userId});
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The toolbar is hidden on every resume, not just on creation.
        setToolbarVisibility(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 6048 is the same request code showCamera uses, so only a successful capture goes
                // on to cropping. Other codes and non-OK results skip it, and super is called in
                // every case.
                case 6048:
                    ImageHelper.cropImage(this);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }



    @OnClick({R.id.img_back, R.id.img_pic,R.id.btn_to_pay,R.id.toolbarNavigation})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_pic:
                // The options and the dialog are created once, on the first tap, and reused
                // afterwards.
                if (pickOptions == null) {
                    pickOptions = new String[]{ "拍照", "从相册中选择"};
                }

                if (pickDialog == null) {
                    pickDialog = new ActionSheetDialog(this, pickOptions, new ToBeOrderPositionListener(this));
                }
                pickDialog.show();
                break;
            case R.id.btn_to_pay:
                // An empty price, or a submission already in progress, makes the tap do nothing.
                if(!ensureContentView() || submitting){
                    return;
                }
                // Set before either branch, so a second tap while the upload or request is running
                // is ignored by the check above.
                submitting = true;
                // A picked receipt image is uploaded first; the order is submitted afterwards
                if(TextUtils.isEmpty(uploadKey) && !TextUtils.isEmpty(imagePath)){
                    uploadReceipt();
                }else{
                    submitOrder();
                }
                break;
        }
    }

    private boolean ensureContentView(){
        // Trimmed first, so a price of only spaces counts as empty.
        String price = etPrice.getText().toString().trim();
        if(TextUtils.isEmpty(price)){
            ToastManager.getInstance().showToast(this,"请输入提额金额");
            return false;
        }
        return true;
    }

    /**
     * Shows the loading dialog and POSTs the order. orderPrice is the trimmed text. userId is
     * added only with a currentUser, and receipt only with an uploadKey. isProFits is "1" when the
     * checkbox is checked, else "2". For example, price " 50 " checked with no receipt sends
     * orderPrice "50" and isProFits "1".
     */
    final void submitOrder(){
        showLoadingDialog();
        MyHashMap paramsMap = new MyHashMap();
        if(currentUser!=null){
            paramsMap.put("userId",currentUser.getDmId()+"");
        }
        paramsMap.put("orderPrice", etPrice.getText().toString().trim());
        if(!TextUtils.isEmpty(uploadKey)){
            paramsMap.put("receipt", uploadKey);
        }
        paramsMap.put("isProFits",cbIsrangli.isChecked() ?"1":"2");
        VolleyHttpRequester httpRequester = new VolleyHttpRequester(new ToBeOrderSubmitCallback(this));
        httpRequester.POST("v1.0/order/orderInStoreBySeller", true, paramsMap);
    }

    @Override
    public void onSelectDone() {
        File cropFile = ImageHelper.getCropFile();
        // If ImageHelper's crop file is missing or empty, the file named cropFileName in the temp
        // cache dir is tried. If that is also missing or empty, a failure toast ends the call.
        if (cropFile == null || !cropFile.exists() || cropFile.length() == 0) {
            cropFile = new File(FileUtils.getTempCacheDir(), ImageHelper.cropFileName);
            if (cropFile == null || !cropFile.exists() || cropFile.length() == 0) {
                ToastManager.getInstance().showToast(this, "上传图片失败, 请重试!");
                return;
            }
        }

        // Compression runs on its own thread with the chosen file, keeping it off the UI thread.
        new ToBeOrderCompressThread(this, cropFile).start();
    }

    @Override
    public void onSelectFail() {
        ToastManager.getInstance().showToast(this, R.string.image_format_fail);
    }

    private void uploadReceipt(){
        showLoadingDialog();
        final File headFile = new File(imagePath);
        loginUser = LoginUtils.getCachedLoginUser();
        // The key is the user's DmId, a slash, a unique string and ".jpeg", e.g. DmId 42 gives
        // "42/<unique>.jpeg". It is set before the upload starts.
        uploadKey = loginUser.getUser().getDmId()+"/"+ StringUtils.getUniqueString()+".jpeg";
        try {
            FileUploader uploader = new FileUploader(imagePath,
                    uploadKey, loginUser.getAliOos().getBucketOne(), this, new ToBeOrderUploadListener(this));
            uploader.upload();
        } catch (FileNotFoundException e) {
            LogUtils.e(TAG, e.getMessage());
            uploadKey = null;
            ToastManager.getInstance().showToast(this, "上传图片失败, 请重试!");
            dissmissLoadingDialog();
            submitting = false;
        }
    }
    private List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
    ActionSheetDialog pickDialog;
    private String[] pickOptions;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and grant results are also passed to MediaPermissions along with this
        // activity.
        MediaPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void showAlbum() {
        // The list is cleared before each album request, and at most one photo is asked for.
        photos.clear();
        CommonUtils.getPhotos(1, photos, new AlbumPhotoCallback(this));
    }

    @OnShowRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void showRationaleForAlbum(PermissionRequest request) {
        // The rationale step proceeds at once, without showing an explanation first.
        request.proceed();
    }

    /**
     * On album permission denied.
     */
    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void onAlbumDenied() {

    }

    @NeedsPermission(Manifest.permission.CAMERA)
    public void showCamera() {
        // Uses request code 6048, which onActivityResult matches to start cropping.
        ImageHelper.captureForResult(this, 6048);
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    public void showRationaleForCamera(PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    public void onCameraDenied() {
        // A camera denial shows a dialog with the denial text, whereas an album denial does
        // nothing.
        ToastManager.getInstance().showDialog(this, getString(R.string.denied_camera_permission));
    }


}
