package com.brivevex.tutushop.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.CommonUtils;
import com.brivevex.tutushop.Utils.FileUtils;
import com.brivevex.tutushop.Utils.ImageHelper;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.LoginUtils;
import com.brivevex.tutushop.Utils.OssUploader2;
import com.brivevex.tutushop.Utils.PackageUtils;
import com.brivevex.tutushop.Utils.PreferenceUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.fragment.FragmentBaseCompat;
import com.brivevex.tutushop.model.GoodsCategory;
import com.brivevex.tutushop.model.ImageVO;
import com.brivevex.tutushop.model.eventbus.ProductEventBus;
import com.brivevex.tutushop.model.request.AddPrdNewReqObj;
import com.brivevex.tutushop.model.response.GoodsInfo;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.model.response.UnitInfo;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;
import com.brivevex.tutushop.ui.adapter.ImageGridAdapter;
import com.brivevex.tutushop.ui.adapter.ImageUploadAdapter;
import com.brivevex.tutushop.wigdet.BottomDeleteDialog;
import com.brivevex.tutushop.wigdet.BottomListDialog;
import com.brivevex.tutushop.wigdet.InputDialog;
import com.brivevex.tutushop.wigdet.UnitPickerDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Fragment that acts as its own listener for clicks, crop results, OSS upload results, the unit,
 * category and delete bottom dialogs, and network replies (through the base class). Camera
 * permission is handled through the PermissionsDispatcher annotations on the methods below.
 */
@RuntimePermissions
public class FragmentAddGoodsNew extends FragmentBaseCompat implements View.OnClickListener,
        ImageHelper.CropCallback, OssUploader2.UploadCallback, UnitPickerDialog.UnitSelectListener,
        BottomListDialog.CategoryClickListener, BottomDeleteDialog.DeleteClickListener {
    /**
     * Inflated layout, kept so that onActivityCreated can look up the child views after
     * onCreateView returns.
     */
    private View rootView;
    private RadioGroup voucherGroup;
    private RadioButton couponYesButton, couponNoButton;
    private TextView statusView, couponTypeView;
    private TextView categoryView;
    private TextView unitView;
    private GridView mainGridView, descGridView;
    private ImageView addImageView;
    private EditText titleEdit, limitedEdit, priceEdit, descEditText;
    private LinearLayout statusLayout;
    private Button submitButton;
    /**
     * Runs the image uploads started in submitGoods and reports each one back through
     * onUploadSuccess or onUploadFailure.
     */
    private OssUploader2 ossUploader;
    //是否新增/编辑/浏览(1-新增,2-编辑,3-浏览)
    private int operateType;
    ImageUploadAdapter descImageAdapter;
    private TextView mainImageLabel;
    private InputDialog inputDialog;
    private BottomListDialog categoryDialog;
    private UnitPickerDialog unitDialog;
    private BottomDeleteDialog imageActionDialog;
    /**
     * Last images returned with the REQUEST_PICK_MAIN and REQUEST_PICK_DESC results; submitGoods
     * only checks mainImage for null in add mode.
     */
    ImageVO mainImage, descImage;
    /**
     * Request codes matched in onActivityResult: the crop and gallery results go to ImageHelper,
     * the pick results carry an ImageVO extra.
     */
    private final int REQUEST_CROP = 6;         //拍照裁剪
    private final int REQUEST_GALLERY = 7;      //相册
    private final int REQUEST_PICK_MAIN = 1;
    private final int REQUEST_PICK_DESC = 2;
    /**
     * Id of the goods to load in browse mode, read from the "goodsId" argument.
     */
    private String goodsId;
    /**
     * Goods loaded by getGoodsInfo. It stays null in add mode, and onClick uses that to tell an
     * add submission from a shelf status change.
     */
    GoodsInfo goodsInfo;
    /**
     * Chosen in onPositionCatagoryClick. It may be the synthetic "添加分类" entry, which only has a
     * name set here.
     */
    private GoodsCategory selectedCategory = null;
    /**
     * Reloaded from the server on each category tap, with the synthetic "添加分类" entry appended as
     * the last item before the dialog is shown.
     */
    private ArrayList<GoodsCategory> categories = null;
    /**
     * Starts empty and is replaced by each unit list reply, with the synthetic "自定义单位" entry
     * appended last.
     */
    private ArrayList<UnitInfo> units = new ArrayList<>();
    private UnitInfo selectedUnit = null;
    ArrayList<String> mainImagePaths = new ArrayList<>();
    /**
     * Description image entries. In add and edit modes the last entry is the add-tile drawable id
     * held as a string, not a real image.
     */
    ArrayList<String> descImagePaths = new ArrayList<>();
    /**
     * Local paths whose uploads were started in the current submission. Their combined size is the
     * number of successes onUploadSuccess waits for.
     */
    private ArrayList<String> pendingMainUploads = new ArrayList<>();
    private ArrayList<String> pendingDescUploads = new ArrayList<>();
    /**
     * Image URLs as loaded from the server. They are compared by size in submitGoods to detect
     * deleted images when nothing new needs uploading.
     */
    private ArrayList<String> originalMainImgs = new ArrayList<>();
    private ArrayList<String> originalDescImgs = new ArrayList<>();
    /**
     * Final ordered lists passed on to the save request: uploaded keys first, then the URLs that
     * were already remote.
     */
    private ArrayList<String> uploadedMainKeys = new ArrayList<>();
    private ArrayList<String> uploadedDescKeys = new ArrayList<>();
    /**
     * Remote URLs kept unchanged in the current submission. They are appended after the new keys
     * once every upload has finished.
     */
    private ArrayList<String> existingMainUrls = new ArrayList<>();
    private ArrayList<String> existingDescUrls = new ArrayList<>();
    /**
     * Keys collected from onUploadSuccess as each upload completes, in completion order.
     */
    private ArrayList<String> mainUploadedKeys = new ArrayList<>();
    private ArrayList<String> descUploadedKeys = new ArrayList<>();
    /**
     * Comma-joined main and description image values sent with the save request after uploads
     * finish.
     */
    private String cloudMainKeys, cloudDescKeys;
    ImageGridAdapter mainImageAdapter;
    /**
     * Grid positions of the image last tapped for delete or replace; set back to -1 after a
     * delete.
     */
    int selectedMainIndex = -1, selectedDescIndex = -1;
    /**
     * Sends the GET and POST calls. Each reply is routed back to onRequestSuccess with the path it
     * was sent to.
     */
    VolleyHttpRequester apiRequest;
    /**
     * Photo lists handed to CommonUtils.getPhotos. descPhotos is cleared before each description
     * pick.
     */
    private List<PhotoInfo> mainPhotos = new ArrayList<>();
    private List<PhotoInfo> descPhotos = new ArrayList<>();
    /**
     * Which image list a pending pick is for: 1 for main, 2 for description. It is set before the
     * camera permission request and read in getCameraPermission.
     */
    int pickMode;

    @Override
    public void onAttach(Context context) {
        // The arguments are read before super.onAttach, so the fragment must be created with a
        // Bundle holding "goodsId" and "operate_type". If no Bundle is set, getArguments() returns
        // null and this line throws.
        goodsId = getArguments().getString("goodsId");
        operateType = getArguments().getInt("operate_type");
        super.onAttach(context);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in rootView because the views are looked up later, in
        // onActivityCreated, not here.
        rootView = inflater.inflate(R.layout.fragment_add_goods_new, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // View lookups run after the activity exists, and initData needs every one of these fields
        // set before it attaches listeners.
        mainImageLabel = (TextView) rootView.findViewById(R.id.tv_goods_image_l);
        addImageView = (ImageView) rootView.findViewById(R.id.iv_add_goods);
        mainGridView = (GridView) rootView.findViewById(R.id.gv_goods_info);
        titleEdit = (EditText) rootView.findViewById(R.id.et_goods_title);
        categoryView = (TextView) rootView.findViewById(R.id.goodsCatergoryNameView);
        categoryView = (TextView) rootView.findViewById(R.id.goodsCatergoryNameView);
        priceEdit = (EditText) rootView.findViewById(R.id.et_goods_price);
        limitedEdit = (EditText) rootView.findViewById(R.id.et_goods_num);
        unitView = (TextView) rootView.findViewById(R.id.tv_goods_unit);
        statusLayout = (LinearLayout) rootView.findViewById(R.id.ll_goods_status);
        couponYesButton = (RadioButton) rootView.findViewById(R.id.rb_voucher_true);
        couponNoButton = (RadioButton) rootView.findViewById(R.id.rb_voucher_false);
        couponTypeView = (TextView) rootView.findViewById(R.id.tv_voucher_type);
        voucherGroup = (RadioGroup) rootView.findViewById(R.id.rb_voucher);
        statusView = (TextView) rootView.findViewById(R.id.tv_goods_status);
        descGridView = (GridView) rootView.findViewById(R.id.gv_goods_description);
        descEditText = (EditText) rootView.findViewById(R.id.et_goods_desc);
        submitButton = (Button) rootView.findViewById(R.id.btn_add_goods);
        initData();
    }

    /**
     * Wires the listeners and adapters, creates the network and upload helpers, then prepares the
     * screen for the mode. Browse mode requests the goods details; add mode shows the dropdown
     * arrows, the coupon prompt and the description add tile, and hides the status row. Mode 2
     * gets no extra setup here because it is entered later from browse mode.
     */
    public void initData() {
        submitButton.setOnClickListener(this);
        categoryView.setOnClickListener(this);
        unitView.setOnClickListener(this);
        addImageView.setOnClickListener(this);

        priceEdit.addTextChangedListener(new DecimalInputWatcher(this));
        descEditText.setOnTouchListener(new DescEditTouchListener(this));
        //初始化主图列表
        mainImageAdapter = new ImageGridAdapter(getActivity(),
                mainImagePaths, 200, 200, new MainImageChooseListener());
        mainGridView.setAdapter(mainImageAdapter);

        //初始化描述图列表
        descImageAdapter = new ImageUploadAdapter(getActivity(), descImagePaths, 200, 200, new DescImageChooseListener());
        descGridView.setAdapter(descImageAdapter);
        apiRequest = new VolleyHttpRequester(this);
        ossUploader = new OssUploader2(this);
        //operate type
        if (operateType == 3) {
            //浏览
            setTitle("商品详情", getResources().getColor(R.color.white));
            // The edit menu item added here is what later switches browse mode to edit mode in
            // onMenuItemSelected.
            inflateMenu(R.menu.goods_menu_edit);
            if (!StringUtils.isEmpty(goodsId)) {
                // The reply is handled in onRequestSuccess, which fills the form through
                // displayGoodsInfo.
                apiRequest.GET("v1.0/goods/getGoodsInfo", true, new String[]{"" + goodsId});
            }
        } else if (operateType == 1) {
            //新增
            setTitle("添加商品", getResources().getColor(R.color.white));
            // Bounds must be set before setCompoundDrawables, which draws using the drawable's own
            // bounds; here the bounds are its minimum size.
            Drawable drawable = getResources().getDrawable(R.drawable.arrow_small);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            categoryView.setCompoundDrawables(null, null, drawable, null);
            unitView.setCompoundDrawables(null, null, drawable, null);
            couponTypeView.setText("是否开通券类");
            statusLayout.setVisibility(View.GONE);
            // The add tile goes in as the drawable resource id turned into a string. submitGoods
            // later recognises it by this same string, and DescImageChooseListener treats the last
            // position as the add tile.
            descImagePaths.add(0, String.valueOf(R.drawable.iv_add_goodsdes_img));
            descImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The category list is requested only when a user_id above 0 is stored. Otherwise the tap does
     * nothing.
     */
    public void initCatagoryInfo() {
        long id = PreferenceUtils.getLong("user_id");
        if (id > 0) {
            // The reply path must stay equal to the string checked in onRequestSuccess, which then
            // shows the category dialog or the custom input dialog.
            apiRequest.GET(3, true, "v1.0/goods/category/getCategoryList/1", new String[]{"" + id});
        }
    }

    public void initUnitInfo() {
        // The unit list is fetched on each unit tap; the reply opens the unit dialog or the custom
        // input dialog.
        apiRequest.GET(3, true, "v1.0/goods/unit/getUnitList", new String[]{"1"});
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on each resume because returning from another screen may have
        // changed it; mode 2 gets the edit title.
        if (operateType == 3) {
            setTitle("商品详情");
        } else if (operateType == 1) {
            setTitle("添加商品");
        } else if (operateType == 2) {
            setTitle("编辑商品");
        }
    }

    /**
     * Checks the form for the current mode, then starts image uploads or saves right away. In add
     * mode a category and a unit must have been chosen; in edit mode the values already on
     * goodsInfo are accepted instead. Title, price and description must be non-blank. The save
     * request is sent from one of three places: here when images were only deleted, here when
     * images are unchanged, or from onUploadSuccess once the last pending upload completes.
     */
    private void submitGoods() {
        //添加商品
        if (1 == operateType) {
            if (mainImage == null) {
                //商品没有图片
                Toast.makeText(getActivity(), "请选择上传图片", Toast.LENGTH_SHORT).show();
            }
            if (selectedCategory == null || selectedCategory.getDmId() <= 0) {
                //商品没有选分类
                Toast.makeText(getActivity(), "请选择产品分类", Toast.LENGTH_SHORT).show();
                return;
            }
            if (selectedUnit == null || selectedUnit.getDmId() <= 0) {
                //商品没有选单位
                Toast.makeText(getActivity(), "请选择商品单位", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        //编辑商品
        if (2 == operateType) {
            // In edit mode goodsInfo supplies the unit, category and id for the update request, so
            // without it the screen closes.
            if (goodsInfo == null) {
                finish();
                Toast.makeText(getActivity(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                return;
            }
            // A unit missing both on the stored goods and in the current selection stops the edit;
            // either one is enough for requestSaveGoods to pick an id.
            if (goodsInfo.getGoodsUnit() == null && (selectedUnit == null || selectedUnit.getDmId() <= 0)) {
                Toast.makeText(getActivity(), "请选择商品单位", Toast.LENGTH_SHORT).show();
                return;
            }
            if (goodsInfo.getGoodsCategory() == null && (selectedCategory == null || selectedCategory.getDmId() <= 0)) {
                Toast.makeText(getActivity(), "请选择产品分类", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // With no main images, this branch only shows a toast, and the later checks and the upload
        // are skipped for this tap.
        if (mainImagePaths.size() == 0) {
            Toast.makeText(getActivity(), "请选择商品图片", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(titleEdit.getText().toString().trim())) {
            //商品没有填名称
            Toast.makeText(getActivity(), "请输入商品标题", Toast.LENGTH_SHORT).show();
            return;
        } else if (StringUtils.isEmpty(priceEdit.getText().toString().trim())) {
            //商品没有填价格
            Toast.makeText(getActivity(), "请输入商品价格", Toast.LENGTH_SHORT).show();
            return;
        } else if (StringUtils.isEmpty(descEditText.getText().toString().trim())) {
            //商品没有填描述
            Toast.makeText(getActivity(), "请输入商品描述", Toast.LENGTH_SHORT).show();
            return;
        } else {
            //上传图片
            showLoadingDialog();
            // The button stays disabled until a reply to addGoods or updateGoods arrives or an
            // upload fails, which stops a double submission.
            submitButton.setEnabled(false);
            // Every tracking list is cleared so that the upload count in onUploadSuccess starts
            // from zero for this submission.
            pendingMainUploads.clear();
            pendingDescUploads.clear();
            existingMainUrls.clear();
            existingDescUrls.clear();
            mainUploadedKeys.clear();
            descUploadedKeys.clear();
            uploadedMainKeys.clear();
            uploadedDescKeys.clear();
            //上传主图，描述图
            for (int i = 0; i < mainImagePaths.size(); i++) {
                if (!(mainImagePaths.get(i).contains("http://"))) {
                    String mainCompressPath = ImageHelper.compress(
                            mainImagePaths.get(i), 600, 600);
                    String mainFileName = PreferenceUtils.getLong("user_id")
                            + "/" + StringUtils.getUniqueString() + ".jpeg";
                    // "tutuimg1" is used when nobody is logged in; otherwise the bucket comes from
                    // the cached login user's OSS settings.
                    String mainBucket = "tutuimg1";
                    if (LoginUtils.isUserLogin()) {
                        mainBucket = LoginUtils.getCachedLoginUser().getAliOos().getBucketOne();
                    }
                    // The path is added to the pending list before its upload starts, so the total
                    // that onUploadSuccess compares against already counts it when results come
                    // in.
                    pendingMainUploads.add(mainImagePaths.get(i));
                    ossUploader.upload(mainCompressPath, mainFileName,
                            "" + mainBucket, 1);
                } else {
                    existingMainUrls.add(mainImagePaths.get(i));
                }
            }
            if (descImagePaths.size() > 0) {
                // The add-image placeholder tile, when it is the last entry of descImagePaths, is
                // dropped before the upload loop. Removing it mutates the list the grid shows,
                // and nothing in this method puts it back.
                if (descImagePaths.get(descImagePaths.size() - 1).equals(String.valueOf(R.drawable.iv_add_goodsdes_img))) {
                    descImagePaths.remove(descImagePaths.size() - 1);
                }
                for (int i = 0; i < descImagePaths.size(); i++) {
                    // Description images use the same URL-or-local split as main images but are
                    // compressed to 400x400 and uploaded with type 2.
                    if (!(descImagePaths.get(i).contains("http://"))) {
                        String descCompressPath = ImageHelper.compress(
                                descImagePaths.get(i), 400, 400);
                        String descFileName = PreferenceUtils.getLong("user_id")
                                + "/" + StringUtils.getUniqueString() + ".jpeg";
                        String descBucket = "tutuimg1";
                        if (LoginUtils.isUserLogin()) {
                            descBucket = LoginUtils.getCachedLoginUser().getAliOos().getBucketOne();
                        }
                        pendingDescUploads.add(descImagePaths.get(i));
                        ossUploader.upload(descCompressPath, descFileName,
                                "" + descBucket, 2);
                    } else {
                        existingDescUrls.add(descImagePaths.get(i));
                    }
                }
            }
            //有图片被删除
            if ((mainImagePaths.size() < originalMainImgs.size() || descImagePaths.size() < originalDescImgs.size())
                    && pendingMainUploads.isEmpty() && pendingDescUploads.isEmpty()) {
                //主图
                StringBuffer mainBuffer = new StringBuffer();
                // A comma is added after each URL that is not at the last index. For example, two
                // remaining URLs give "url1,url2".
                for (int j = 0; j < mainImagePaths.size(); j++) {
                    if (mainImagePaths.get(j).contains("http://")) {
                        mainBuffer.append(mainImagePaths.get(j));
                        if (j < mainImagePaths.size() - 1) {
                            mainBuffer.append(",");
                        }
                    }
                }
                String cacheMainPhoto = mainBuffer.toString();
                Log.e("photo", cacheMainPhoto);
                //描述图
                StringBuffer descBuffer = new StringBuffer();
                for (int j = 0; j < descImagePaths.size(); j++) {
                    if (descImagePaths.get(j).contains("http://")) {
                        descBuffer.append(descImagePaths.get(j));
                        if (j < descImagePaths.size() - 1) {
                            descBuffer.append(",");
                        }
                    }
                }
                String cacheDescPhoto = descBuffer.toString();
                requestSaveGoods(cacheMainPhoto, cacheDescPhoto);
            }
            //图片没有更改，无需上传
            if (mainImagePaths.size() == originalMainImgs.size() && descImagePaths.size() == originalDescImgs.size()
                    && pendingMainUploads.isEmpty() && pendingDescUploads.isEmpty()) {
                requestSaveGoods("", "");
            }
        }
    }

    @Override
    public void onUploadSuccess(String key, String url, int type) {
        if (type == 1) {
            mainUploadedKeys.add(key);
        }
        if (type == 2) {
            descUploadedKeys.add(key);
        }
        if (descUploadedKeys.size() + mainUploadedKeys.size() == pendingDescUploads.size() + pendingMainUploads.size()) {
            // New keys come first and kept URLs follow, so the saved order can differ from the
            // grid order when the two are mixed.
            uploadedMainKeys.addAll(mainUploadedKeys);
            uploadedMainKeys.addAll(existingMainUrls);
            uploadedDescKeys.addAll(descUploadedKeys);
            uploadedDescKeys.addAll(existingDescUrls);
            StringBuffer mainBuffer = new StringBuffer();
            for (int j = 0; j < uploadedMainKeys.size(); j++) {
                mainBuffer.append(uploadedMainKeys.get(j));
                if (j < uploadedMainKeys.size() - 1) {
                    mainBuffer.append(",");
                }
            }
            Log.e("cloudKey", mainBuffer.toString());
            cloudMainKeys = mainBuffer.toString();
            //描述图
            StringBuffer descBuffer = new StringBuffer();
            for (int j = 0; j < uploadedDescKeys.size(); j++) {
                descBuffer.append(uploadedDescKeys.get(j));
                if (j < uploadedDescKeys.size() - 1) {
                    descBuffer.append(",");
                }
            }
            Log.e("cloudKey", descBuffer.toString());
            cloudDescKeys = descBuffer.toString();
            requestSaveGoods(cloudMainKeys, cloudDescKeys);
        }
    }

    @Override
    public void onUploadProgress(String key, int percent, int type) {
    }

    @Override
    public void onUploadFailure(String key, OSSException error) {
        dismissLoadingDialog();
        submitButton.setEnabled(true);
    }

    /**
     * Builds the add or update request from the form fields and the given image values, then posts
     * it. In edit mode the unit and category fall back to goodsInfo when no valid new choice was
     * made. In add mode selectedUnit and selectedCategory are used directly, and submitGoods has
     * already checked that they are set.
     */
    private void requestSaveGoods(String cloudKey, String descCloudKey) {
        String isCoupon = "1";
        String goodsUnitId = "";
        String goodsCategoryId = "";

        AddPrdNewReqObj obj = new AddPrdNewReqObj();
        //商品标题
        obj.setGoodsName(titleEdit.getText().toString().trim());
        //商品图片
        obj.setImgs(cloudKey);
        //限购
        obj.setLimited(limitedEdit.getText().toString().trim());
        //价格
        obj.setPrice(priceEdit.getText().toString().trim());
        // The price is sent as the trimmed text of the field, with no numeric conversion here.
        Log.e("价格", priceEdit.getText().toString().trim());
        //商品单位
        if (operateType == 2) {
            if (selectedUnit != null && selectedUnit.getDmId() > 0) {
                goodsUnitId = "" + selectedUnit.getDmId();
            } else {
                goodsUnitId = "" + goodsInfo.getGoodsUnit().getDmId();
            }
        } else {
            goodsUnitId = "" + selectedUnit.getDmId();
        }
        obj.setUnitId(goodsUnitId);

        //商品分类
        if (operateType == 2) {
            if (selectedCategory != null && selectedCategory.getDmId() > 0) {
                goodsCategoryId = "" + selectedCategory.getDmId();
            } else {
                goodsCategoryId = "" + goodsInfo.getGoodsCategoryId();
            }
        } else {
            goodsCategoryId = "" + selectedCategory.getDmId();
        }
        obj.setGoodsCategoryId(goodsCategoryId);

        //商品券类
        if (couponYesButton.isChecked()) {
            isCoupon = "0";
        } else {
            isCoupon = "1";
        }
        obj.setIsCoupon(isCoupon);
        //商品描述
        obj.setDesc(descEditText.getText().toString().trim());
        //描述图
        obj.setDescImgs(descCloudKey);
        //判断是新增商品还是编辑，编辑保存需要传入当前商品ID
        if (operateType == 2) {
            // Only an update carries the goods id, taken from goodsInfo; an add request has no id.
            obj.setDmId("" + goodsInfo.getDmId());
            apiRequest.POST("v1.0/goods/updateGoods", obj);
        } else {
            //添加商品
            apiRequest.POST("v1.0/goods/addGoods", obj);
        }
    }

    @Override
    public void onRequestSuccess(String path, ResObj resObj, boolean hasData) {
        super.onRequestSuccess(path, resObj, hasData);
        //商品详情
        if ("v1.0/goods/getGoodsInfo".equals(path)) {
            if (VolleyHttpRequester.CODE_SUCCESS == resObj.getCode()) {
                // The details are shown only when the data really is a GoodsInfo, so a reply with
                // another data type leaves the form empty.
                if (resObj.getData() instanceof GoodsInfo) {
                    goodsInfo = (GoodsInfo) resObj.getData();
                    if (goodsInfo != null) {
                        displayGoodsInfo(goodsInfo);
                    }

                }
            } else {
                if (!StringUtils.isEmpty(resObj.getMsg()))
                    showTipDialog(resObj.getMsg());
            }
        }
        //获取分类列表
        if ("v1.0/goods/category/getCategoryList/1".equals(path)) {
            if (VolleyHttpRequester.CODE_SUCCESS == resObj.getCode()) {
                // The category data is cast without a check on its element type. An empty list
                // opens the custom category input (mark 1) instead of the list dialog.
                if (resObj.getData() instanceof ArrayList) {
                    categories = (ArrayList<GoodsCategory>) resObj.getData();
                    //显示分类列表
                    if (categories != null && !categories.isEmpty()) {
                        showCategoryDialog();
                    } else {
                        //无分类，手动添加分类
                        LogUtils.e("暂未类别");
                        showCustomInputDialog(1);
                    }
                }
            }
        }

        //获取单位列表
        if ("v1.0/goods/unit/getUnitList".equals(path)) {
            if (VolleyHttpRequester.CODE_SUCCESS == resObj.getCode()) {
                // loadingFinished is called only for a successful unit reply; the category branch
                // has no matching call.
                loadingFinished();
                if (resObj.getData() instanceof ArrayList) {
                    units = (ArrayList<UnitInfo>) resObj.getData();
                    //显示单位列表
                    if (units != null && !units.isEmpty()) {
                        showUnitDialog();
                    } else {
                        //无单位，手动添加单位
                        LogUtils.e("暂无单位");
                        showCustomInputDialog(2);
                    }
                }
            }
        }


        if ("v1.0/goods/addGoods".equals(path)) {
            dismissLoadingDialog();
            submitButton.setEnabled(true);
            if (VolleyHttpRequester.CODE_SUCCESS == resObj.getCode()) {
                Log.e("addGoodsNew", "商品添加成功");
                // ProductPostedDialogListener handles the confirm button of the success dialog.
                showConfirmDialog(R.string.add_prd_success, R.string.i_know, new ProductPostedDialogListener(this));
            } else {
                if (!StringUtils.isEmpty(resObj.getMsg())) {
                    showTipDialog(resObj.getMsg());
                }
            }
        }
        //编辑商品
        if ("v1.0/goods/updateGoods".equals(path)) {
            dismissLoadingDialog();
            submitButton.setEnabled(true);
            // This line logs on every updateGoods reply; the result code is only checked below.
            Log.e("goodsUpdate", "商品更新成功");
            if (VolleyHttpRequester.CODE_SUCCESS == resObj.getCode()) {
                showConfirmDialog(R.string.update_prd_info_success, R.string.sure, new ProductSaveDialogListener(this));
            } else {
                if (!StringUtils.isEmpty(resObj.getMsg()))
                    showTipDialog(resObj.getMsg());
            }
        }

        //商品上架/下架
        if ("v1.0/goods/updateGoodsUpOrDown".equals(path)) {
            dismissLoadingDialog();
            if (ResObj.CODE_SUCCESS == resObj.getCode()) {
                Toast.makeText(getActivity(), "操作成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new ProductEventBus());
                getActivity().finish();
            } else {
                if (!StringUtils.isEmpty(resObj.getMsg())) {
                    showTipDialog(resObj.getMsg());
                }
            }
        }

    }

    @Override
    public void onSelectDone() {
        //缓存文件路径
        File cropFile = ImageHelper.getCropFile();
        if (cropFile == null || !cropFile.exists() || cropFile.length() == 0) {
            cropFile = new File(FileUtils.getTempCacheDir(), ImageHelper.cropFileName);
            if (cropFile == null || !cropFile.exists() || cropFile.length() == 0) {  //文件不存在或字节数为0,错误
                ToastManager.getInstance().showToast(getActivity(), "上传图片失败, 请重试!");
                return;
            }
        }
        // Compression runs on its own thread so the UI thread is not blocked.
        new ImageCompressThread(this, cropFile).start();
    }

    @Override
    public void onSelectFail() {
        ToastManager.getInstance().showToast(getActivity(), R.string.image_format_fail);
    }

    @Override
    public void onClick(View v) {
        // The submit button has three roles. In edit mode it submits. In browse mode, where
        // goodsInfo is loaded, status 0 asks to take the item down with code "1", and any other
        // status asks to put it up with code "0" once a category exists. In add mode, where
        // goodsInfo is null, it submits.
        switch (v.getId()) {
            case R.id.goodsCatergoryNameView:
                initCatagoryInfo();
                break;
            case R.id.btn_add_goods:
                if (operateType == 2) {
                    submitGoods();
                } else {
                    if (goodsInfo != null) {
                        if (goodsInfo.getStatus() == 0) {
                            if (goodsInfo.getGoodsCategoryId() > 0) {
                                goodsUpdateDialog("确定要下架该商品吗？", "1");
                            } else {
                                showTipDialog("请选择一个分类");
                            }
                        } else {
                            if (goodsInfo.getGoodsCategory() == null) {
                                showTipDialog("请编辑分类再上架商品");
                            } else {
                                if (goodsInfo.getGoodsCategoryId() > 0) {
                                    goodsUpdateDialog("确定要上架该商品吗？", "0");
                                } else {
                                    showTipDialog("请选择一个分类");
                                }
                            }
                        }
                    } else {
                        submitGoods();
                    }
                }
                break;
            case R.id.iv_add_goods:
                // The main image list holds at most 5 entries; the add button opens the picker
                // with pickMode 1.
                if (mainImagePaths.size() == 5) {
                    Toast.makeText(getActivity(), "您最多选5张照片", Toast.LENGTH_SHORT).show();
                } else {
                    pickMode = 1;
                    CameraPermissionHelper.requestCameraPermission(this);
                }
                break;
            case R.id.tv_goods_unit:
                // 选择单位
                initUnitInfo();
                break;
        }
    }

    /**
     * Opens the photo picker through CommonUtils with a cap of max photos; GalleryPhotoCallback
     * receives the choice.
     */
    public void toPhotoGet(List<PhotoInfo> photos, int max) {
        CommonUtils.getPhotos(max, photos, new GalleryPhotoCallback(this));
    }
    /**
     * Runs once camera permission is granted. pickMode picks the list. Main picks are capped at 1
     * photo. Description picks are capped at 9 minus the current list size, which counts the add
     * tile: 3 images plus the tile gives 9 - 4 = 5 more, up to 8 images.
     */
    @NeedsPermission("android.permission.CAMERA")
    public void getCameraPermission() {
        switch (pickMode) {
            case 1:
                toPhotoGet(mainPhotos, 1);
                break;
            case 2:
                descPhotos.clear();
                toPhotoGet(descPhotos, 9 - descImagePaths.size());
                break;
        }
    }

    /**
     * The rationale step goes straight on to the system permission request without showing an
     * explanation first.
     */
    @OnShowRationale("android.permission.CAMERA")
    public void showRationaleForCamera(final PermissionRequest request) {
        //申请权限被拒绝后再次申请请求到这个方法里
        request.proceed();
    }

    /**
     * A denial shows a dialog and leaves pickMode as it was; the next tap sets it again.
     */
    @OnPermissionDenied("android.permission.CAMERA")
    public void deniedCameraPermission() {
        ToastManager.getInstance().showDialog(getActivity(), getString(R.string.denied_camera_permission));
    }


    /**
     * The same listener handles both buttons; the goods code ("0" put up, "1" take down) travels
     * with it.
     */
    public void goodsUpdateDialog(String content, String goodsCode) {
        DialogInterface.OnClickListener listener = new GoodsUpDownDialogListener(this, goodsCode);

        new AlertDialog.Builder(getContext()).setTitle(R.string.tips).setMessage(content).setPositiveButton(
                R.string.sure,
                listener)
                .setNegativeButton(R.string.cancel, listener).create().show();

    }

    /**
     * 显示类别选择框
     */
    private void showCategoryDialog() {
        if (categories != null && !categories.isEmpty()) {
            categoryDialog = null;
            if (categoryDialog == null) {
                //新增加一个选项：添加分类
                GoodsCategory category = new GoodsCategory();
                category.setCategoryName("添加分类");
                categories.add(category);
                Log.e("当前", "" + categories.size());
                String[] strs = new String[categories.size()];
                for (int i = 0; i < categories.size(); i++) {
                    // The empty-string prefix turns a null name into the text "null" instead of a
                    // null array item.
                    strs[i] = "" + categories.get(i).getCategoryName();
                }
                categoryDialog = new BottomListDialog(getContext(), strs, this);
            }
            if (!categoryDialog.isShowing()) {
                categoryDialog.show();
            }
        }
    }

    /**
     * 显示商品单位选择框
     */
    private void showUnitDialog() {
        if (units != null && !units.isEmpty()) {
            unitDialog = null;
            if (unitDialog == null) {
                //新增加一个选项：自定义单位
                UnitInfo unit = new UnitInfo();
                unit.setUnit("自定义单位");
                units.add(unit);
                String[] strs = new String[units.size()];
                for (int i = 0; i < units.size(); i++) {
                    strs[i] = units.get(i).getUnit();
                }
                unitDialog = new UnitPickerDialog(getContext(), strs, this);
            }
            if (!unitDialog.isShowing()) {
                unitDialog.show();
            }
        }
    }

    /**
     * 显示自定义添加分类、单位弹窗
     */
    private void showCustomInputDialog(int mark) {
        if (mark == 1) {
            showInputDialog(getString(R.string.input_add_catagory), "请输入分类名称(10个字以内)", getString(R.string.sure), getString(R.string.cancel), 10, new CategoryNameInputListener(this));
        } else {
            showInputDialog(getString(R.string.input_add_unit), "请输入单位名称(3个字以内)", getString(R.string.sure), getString(R.string.cancel), 3, new UnitNameInputListener(this));
        }
    }

    /**
     * 初始化并显示输入对话框
     */
    private void showInputDialog(String textName, String hintText, String positiveButton, String negativeButton, int length, DialogInterface.OnClickListener onclick) {

        if (inputDialog == null) {
            InputDialog.InputDialogBuilder customBuilder = new InputDialog.InputDialogBuilder(getContext());
            inputDialog = customBuilder
                    .setTextName(textName)
                    .onClickListener(onclick)
                    .setPositiveButton(positiveButton)
                    .setNegativeButton(negativeButton)
                    .cancelable(true)
                    .create();
        }
        inputDialog.setTextName(textName);
        inputDialog.setHintText(hintText);
        inputDialog.setTextLength(length);
        inputDialog.setPositiveButton(positiveButton);
        inputDialog.setNegativeButton(negativeButton);
        inputDialog.clearUesrInfo();
        inputDialog.setOnClickListener(onclick);

        if (!inputDialog.isShowing()) {
            inputDialog.show();
        }
    }

    @Override
    public void onPositionCatagoryClick(int position) {
        if (categoryDialog != null) {
            categoryDialog.dismiss();
            categoryDialog = null;
        }
        try {
            selectedCategory = categories.get(position);
            if (selectedCategory.getCategoryName().equals("添加分类")) {
                showCustomInputDialog(1);
            } else {
                categoryView.setText(selectedCategory.getCategoryName());
            }
        } catch (Exception e) {
            Log.e("FragmentAddGoodsNew", "数据越界异常");
            return;
        }
    }

    @Override
    public void onPositionUnitClicks(int position) {
        if (unitDialog != null) {
            unitDialog.dismiss();
            unitDialog = null;
        }

        try {
            selectedUnit = units.get(position);
            if (selectedUnit.getUnit().equals("自定义单位")) {
                showCustomInputDialog(2);
            } else {
                unitView.setText(selectedUnit.getUnit());
            }
        } catch (Exception e) {
            Log.e("FragmentAddGoodsNew", "数据越界异常");
            return;
        }
    }

    @Override
    public void onPositionDeleteClick(int position, int mark, int parentPosition) {
        if (imageActionDialog != null) {
            imageActionDialog.dismiss();
            imageActionDialog = null;
        }
        if (position == 0) {
            //删除图片
            Log.e("删除图片的逻辑", "删除图片的逻辑");
            if (mark == 1) {
                // Removing an entry that came from the server makes the list shorter than
                // originalMainImgs; submitGoods uses that to detect a deletion.
                mainImagePaths.remove(parentPosition);
                mainImageAdapter.notifyDataSetChanged();
                selectedMainIndex = -1;
            } else {
                descImagePaths.remove(parentPosition);
                descImageAdapter.notifyDataSetChanged();
                selectedDescIndex = -1;
            }
        } else {
            //替换图片
            Log.e("替换图片的逻辑", "替换图片的逻辑");
            if (mark == 1) {
                pickMode = 1;
                CameraPermissionHelper.requestCameraPermission(this);
            } else {
                pickMode = 2;
                CameraPermissionHelper.requestCameraPermission(this);
            }
        }
    }

    public void deleteImageDialog(int mainMark, int parentPosition) {
        // The dialog is built with mark and parentPosition fixed. It is built again whenever it is
        // not showing, so each tap uses the new position.
        if (imageActionDialog == null || !imageActionDialog.isShowing()) {
            String[] array = {"删除图片", "替换图片"};
            imageActionDialog = new BottomDeleteDialog(getActivity(), array, this, mainMark, parentPosition);
        }
        if (!imageActionDialog.isShowing()) {
            imageActionDialog.show();
        }

    }

    /**
     * 展示商品信息
     *
     * @param obj
     */
    public void displayGoodsInfo(GoodsInfo obj) {
        addImageView.setVisibility(View.GONE);
        mainImageLabel.setVisibility(View.VISIBLE);
        //图片
        if (obj.getImgs() != null) {
            // A value without a comma is added as one entry; "a,b" becomes two entries in both
            // originalMainImgs and mainImagePaths.
            if (obj.getImgs().contains(",")) {
                String[] mainImages = obj.getImgs().split(",");
                originalMainImgs.addAll(Arrays.asList(mainImages));
                mainImagePaths.addAll(Arrays.asList(mainImages));
                mainImageAdapter.notifyDataSetChanged();
            } else {
                originalMainImgs.add(obj.getImgs());
                mainImagePaths.add(obj.getImgs());
                mainImageAdapter.notifyDataSetChanged();
            }
        }
        //标题
        titleEdit.setText(obj.getGoodsName());
        titleEdit.setEnabled(false);
        //分类
        if (obj.getGoodsCategory() != null) {
            categoryView.setText(obj.getGoodsCategory().getCategoryName());
        } else {
            categoryView.setText("无");
        }
        categoryView.setClickable(false);
        //价格
        priceEdit.setText("" + PackageUtils.interceptDecimal(obj.getPrice()));
        priceEdit.setEnabled(false);
        //限购
        limitedEdit.setText(obj.getLimited() + "");
        limitedEdit.setEnabled(false);
        //单位
        if (obj.getGoodsUnit() != null) {
            unitView.setText(obj.getGoodsUnit().getUnit());
        } else {
            unitView.setText("无");
        }
        unitView.setClickable(false);
        //券类
        if (obj.getIsCoupon() == 0) {
            couponTypeView.setText("开通券类");
        } else {
            couponTypeView.setText("未开通券类");
        }
        voucherGroup.setVisibility(View.GONE);
        //商品状态
        statusLayout.setVisibility(View.VISIBLE);
        if (obj.getStatus() == 0) {
            //商品上架
            statusView.setText("上架");
            submitButton.setText("下架");
        } else {
            statusView.setText("下架");
            submitButton.setText("上架");
        }
        //描述图
        if (obj.getDescImgs() != null && !obj.getDescImgs().equals("")) {
            if (obj.getDescImgs().contains(",")) {
                String[] descImages = obj.getDescImgs().split(",");
                originalDescImgs.addAll(Arrays.asList(descImages));
                descImagePaths.addAll(Arrays.asList(descImages));
                descImageAdapter.notifyDataSetChanged();
            } else {
                originalDescImgs.add(obj.getDescImgs());
                descImagePaths.add(obj.getDescImgs());
                descImageAdapter.notifyDataSetChanged();
            }
        }

        //商品描述
        if (obj.getDesc() != null) {
            descEditText.setText(obj.getDesc());
        } else {
            descEditText.setText("");
        }
        descEditText.setEnabled(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (operateType == 3) {
            setTitle("商品详情");
        } else if (operateType == 1) {
            setTitle("添加商品");
        } else if (operateType == 2) {
            setTitle("编辑商品");
        }
        //裁剪返回
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CROP:
                    ImageHelper.cropImage(this);
                    break;
                case REQUEST_GALLERY:
                    // The gallery result needs the Intent's data Uri; a missing Intent ends
                    // handling here.
                    if (data == null) {     //返回值为空
                        return;
                    }
                    ImageHelper.galleryResultCropImage(this, data.getData(), this);
                    break;
            }
        }

        //第一个图片列表
        if (REQUEST_PICK_MAIN == requestCode && Activity.RESULT_OK == resultCode) {
            ImageVO result = (ImageVO) data.getSerializableExtra("selected_image");
            // An empty pick result is reported to the crash reporter instead of being shown to the
            // user.
            if (result == null) {
                CrashReporter.postCatchedException(new Throwable("所选图片回调为空: " + result));
                return;
            }
            mainImage = result;
            Message msg = new Message();
            msg.what = 1;
            msg.obj = mainImage.getPath();
            handler.sendMessage(msg);
        }

        //第二个图片列表
        if (REQUEST_PICK_DESC == requestCode && Activity.RESULT_OK == resultCode) {
            ImageVO result = (ImageVO) data.getSerializableExtra("selected_image");
            if (result == null) {
                CrashReporter.postCatchedException(new Throwable("所选图片回调为空: " + result));
                return;
            }
            descImage = result;
            Message msg = new Message();
            msg.what = 2;
            msg.obj = descImage.getPath();
            handler.sendMessage(msg);
        }

    }

    // 选择图片框数据回调处理
    final Handler handler = new ImageResultHandler(this);

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.goods_edit:
                //编辑商品
                operateType = 2;
                item.setVisible(false);
                getActivity().setTitle("编辑商品");
                submitButton.setText("完成");

                addImageView.setVisibility(View.VISIBLE);
                titleEdit.setEnabled(true);
                priceEdit.setEnabled(true);
                limitedEdit.setEnabled(true);
                descEditText.setEnabled(true);
                voucherGroup.setVisibility(View.VISIBLE);
                couponTypeView.setText("是否开通券类");
                statusLayout.setVisibility(View.GONE);
                categoryView.setClickable(true);
                unitView.setClickable(true);

                Drawable drawable = getResources().getDrawable(R.drawable.arrow_small);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                categoryView.setCompoundDrawables(null, null, drawable, null);
                unitView.setCompoundDrawables(null, null, drawable, null);
                descImagePaths.add(descImagePaths.size(), String.valueOf(R.drawable.iv_add_goodsdes_img));
                descImageAdapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * Main-grid taps in add or edit mode open the delete/replace dialog for that position; browse
     * mode ignores them.
     */
    public class MainImageChooseListener implements ImageGridAdapter.GridImageChooseListener {
        @Override
        public void chooseImage(int position) {
            if (operateType != 3) {
                //编辑或添加
                selectedMainIndex = position;
                if (mainImagePaths.size() > 0) {
                    deleteImageDialog(1, position);
                }
            }
        }
    }

    /**
     * Description-grid taps: the last position is the add tile and opens the picker with pickMode
     * 2, unless it sits at position 8, meaning 8 images are already there. Any other position
     * opens the delete/replace dialog with mark 2.
     */
    public class DescImageChooseListener implements ImageUploadAdapter.ImageChooseListener {
        @Override
        public void chooseImage(int position) {
            if (operateType != 3) {
                if (descImagePaths != null) {
                    //编辑或添加
                    //添加图片
                    if (position == descImagePaths.size() - 1) {
                        if (position == 8) {
                            Toast.makeText(getActivity(), "您最多选8张照片", Toast.LENGTH_SHORT).show();
                        } else {
                            pickMode = 2;
                            CameraPermissionHelper.requestCameraPermission(FragmentAddGoodsNew.this);
                        }
                    } else {
                        //显示删除/替换
                        selectedDescIndex = position;
                        deleteImageDialog(2, position);
                    }

                }
            }
        }

    }
}
