/*
 * Lets the user write text, attach photos from an album browser or the camera, and publish them as
 * a post. Chosen photos live in selectedImages together with a placeholder entry that has an empty
 * localPath and shows as the "+" cell, and the grid adapter re-sorts that list on every
 * notifyDataSetChanged. Tapping publish calls ensureContentView, which first uploads each real
 * photo through ImageUploader under a newly generated cloud key and then sends the text plus those
 * keys through ApiClient; with no photos it sends the text alone. onNetworkResponse either
 * finishes with the returned UserDynamic as the result or restores the publish button. While the
 * publishing flag is set, back press asks for confirmation.
 */
package com.brivevex.tutushop.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.ChoosableImage;
import com.brivevex.tutushop.model.LoginUser;
import com.brivevex.tutushop.model.UserDynamic;
import com.brivevex.tutushop.Utils.CouponUtils;
import com.brivevex.tutushop.Utils.DimenUtils;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.ImageUploader;
import com.brivevex.tutushop.Utils.ImageUploader.UploadImage;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.LoginUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.Utils.ViewAnimationUtils;
import com.brivevex.tutushop.Utils.ImageHelper;
import com.brivevex.tutushop.ui.customeview.ProgressWheel;
import com.brivevex.tutushop.ui.customeview.SettingItemView;
import com.brivevex.tutushop.wigdet.ActionSheetDialog;
import com.brivevex.tutushop.wigdet.LoadingDialog;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;

/**
 * 发图文动态页面
 */
public class ActivityPostPhotoAndText extends ActivityBase 
implements ActivityDynamicImageBrowser.ImageSelectListener, ActionSheetDialog.OnPositionClickListener{
	/**获取权限返回码 CODE **/
	private int cameraRequestCode = 10000;
	
	/**
	 * Read in setView and handed to CouponUtils to generate the cloud key of each uploaded image.
	 */
	private LoginUser loginUser;
	
	private View locationView;
	
	Handler handler3;
	
	View progressView;
	
	/**
	 * Set by the publish tap and cleared by endPublishing; while true, onBackPressed shows a
	 * confirmation dialog instead of leaving.
	 */
	boolean publishing;
	
    /**
     * Static, so one counter is shared by every instance of this activity; the camera-result
     * branch adds one per captured photo.
     */
    public static int photoCount = 0;
	
	/**
	 * Backing list of the photo grid: the chosen photos plus the placeholder entry added by
	 * PhotoGridAdapter's constructor. It is passed to the album browser, and onImageSlected adds
	 * or removes entries.
	 */
	private ArrayList<ChoosableImage> selectedImages;

    GridView photoGrid;// 发动态图片，添加图片显示区域

	private EditText contentEdit;// 发布动态的内容输入框

    private PhotoGridAdapter photoAdapter;

	private LoadingDialog sendingDialog;// 加载框
	
	ActionSheetDialog popupDialog;
	
	ImageUploader uploader;
	
	/**
	 * Cloud keys of the current publish attempt, in the same order as the uploaded images; cleared
	 * at the start of each ensureContentView and sent with the post.
	 */
	List<String> uploadKeys = new ArrayList<String>();
	
	private List<String> pendingKeys = new ArrayList<>();
	
	/**
	 * Where the camera app is told to write its photo; onActivityResult reads the picture from
	 * here rather than from the result intent.
	 */
	private File  cameraFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the path saved by onSaveInstanceState, so a camera result still finds its file
		// if the activity was recreated while the camera was open.
		if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
			cameraFile = new File(savedInstanceState.getString("cameraFile"));
		}
		addContentView(R.layout.fragment_post_photo_and_text2);
		setView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (cameraFile != null) {
			outState.putString("cameraFile", cameraFile.getAbsolutePath());
		}
	}

	public void setView() {
		loginUser = FragmentBase.getLoginUser();
		contentEdit = (EditText) findViewById(R.id.dynamicTextView);
		photoGrid = (GridView) findViewById(R.id.uploadPhotosView);
		
		locationView = findViewById(R.id.locationView);
		locationView.setOnClickListener(this);
		
		SettingItemView locationItem = (SettingItemView) findViewById(R.id.locationView);
		SettingItemView authorityLevelItem = (SettingItemView) findViewById(R.id.authorityLevelView);
		SettingItemView remindedFriendsItem = (SettingItemView) findViewById(R.id.friendsNeedRemindedView);

		// Must exist before PhotoGridAdapter is built, because the adapter's constructor adds the
		// placeholder entry to this list.
		selectedImages = new ArrayList<>();
		photoAdapter = new PhotoGridAdapter(activityContext);
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// The item comes from the sorted list, so a position maps to the same entry the
				// adapter drew there.
				ChoosableImage image = (ChoosableImage) parent.getItemAtPosition(position);
				//如果点击的是“+”号图片
				if (StringUtils.isEmpty(image.localPath)) {
					//初始化添加图片的对话框以及对话框的点击回调
					if (popupDialog == null) {
						// Built once and reused; both sheet items report back to onPositionClick,
						// position 0 for the album and position 1 for the camera.
						popupDialog = new ActionSheetDialog(activityContext).builder()
								.setCancelable(true).setCanceledOnTouchOutside(true)
								.addSheetItem(getString(R.string.dynamic_choose_pic_from_album),
										Color.BLUE, ActivityPostPhotoAndText.this)
								.addSheetItem(getString(R.string.dynamic_choose_pic_from_camera),
										Color.BLUE, ActivityPostPhotoAndText.this);
					}
					popupDialog.show();
				} 
				//如果选择的是要移除的图片
				else {
					// Tapping a real photo removes it; the adapter's notifyDataSetChanged re-sorts
					// the list and redraws the grid.
					selectedImages.remove(image);
					photoAdapter.notifyDataSetChanged();
				}
				
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toolbarNavigation:
			onBackPressed();
			break;

		case R.id.toolbarRightMenu:
			// Empty text blocks publishing even when photos are attached.
			if (StringUtils.isEmpty(contentEdit.getText().toString())) {
				ToastManager.getInstance().makeToast(activityContext,
						getString(R.string.please_input_content));
				return;
			}
			if(progressView==null){
				progressView = findViewById(R.id.progressBar);
			}
			progressView.setVisibility(View.VISIBLE);
			ViewAnimationUtils.afterLoadingAnim(progressView, 1.5f, 300);
			publishing = true;
			// Hiding the publish button keeps a second tap from starting another upload while this
			// one runs; endPublishing shows it again.
			toolbarRightMenu.setVisibility(View.GONE);
			ensureContentView();
			hideSoftKeyboard(this);
			break;

		default:
			break;
		}

	}
	
	@NeedsPermission(Manifest.permission.CAMERA)
	public void getCameraPermission(){
		// Uses the same request code 108 as the capture intent built in
		// onRequestPermissionsResult, so onActivityResult handles both the same way.
		ImageHelper.captureForResult(this, 108);
	}
	
	@OnShowRationale(Manifest.permission.CAMERA)
	public void showRationaleForCamera(PermissionRequest request){
		
	}
	
	@OnPermissionDenied(Manifest.permission.CAMERA)
	public void deniedCameraPermission(){
		
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The camera sheet item requests CAMERA with cameraRequestCode; only when the first result
		// is granted is the capture intent started here.
		if (requestCode == cameraRequestCode) {
			// Request for camera permission.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// 相机权限被允许了，启动相机
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A unique file name in the public DCIM directory; EXTRA_OUTPUT makes the camera
                // write the full picture there, and onActivityResult picks it up through
                // cameraFile.
                String name = StringUtils.getUniqueString() + ".jpeg";
                cameraFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
				startActivityForResult(intent, 108);
			} else {
				// Permission request was denied.
				ToastManager.getInstance().showToast(this, "相机权限被拒绝");
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Only the positive button finishes the activity; the negative button or a tap outside
		// just closes the dialog and the upload keeps going.
		if (publishing){
			AlertDialog.OnClickListener listener = new AlertDialog.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch(which){
						case DialogInterface.BUTTON_POSITIVE:
							finish();
					}
				}
			};
			AlertDialog alert = new AlertDialog.Builder(this)
				.setTitle(R.string.tips)
				.setMessage("动态正在发布中，确定要取消发布？")
				.setPositiveButton(R.string.sure, listener)
				.setNegativeButton(R.string.cancel, listener).create();
			alert.setCanceledOnTouchOutside(true);
			alert.show();
		}else{
			super.onBackPressed();
		}
	}
	
	@Override
	public void onPositionClick(int position) {
		// The sheet is dismissed first so it doesn't stay on top of the browser or the permission
		// prompt that follows.
		popupDialog.dismiss();
	    
		switch (position) {
		case 0:
			initUpdateHandler();
			break;

		case 1:
			//请求相机权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
			break;

		default:
			break;
		}
	}
	
	final void initUpdateHandler(){
		//动态图片多选浏览器的监听回调
		ActivityDynamicImageBrowser.setOnImageSelectedListener(this);
		//动态图片多选浏览器
		Intent intent = new Intent(activityContext, ActivityDynamicImageBrowser.class);
		intent.putParcelableArrayListExtra("com.yw01.lovefree.ui_extra_key_selected_image_list", selectedImages);
		// The browser receives the current list and the maximum image count from resources.
		intent.putExtra("com.yw01.lovefree.ui_extra_key_extra_key_image_max_size", getResources().getInteger(R.integer.dynamic_publish_max_images));
		
		startActivityForResult(intent, 10);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// Album picks already reached selectedImages through onImageSlected, so this
				// result only logs them.
				case 10:
					LogUtils.i(logTag, "选择的图片有： " + selectedImages);
					break;
	
				case 108:
				// The picture is read from cameraFile, not from the result intent, so the file's
				// existence decides between adding the photo and showing an error toast.
				if (cameraFile != null && cameraFile.exists()){
					String path = cameraFile.getAbsolutePath();
					String uri = Uri.fromFile(cameraFile).toString();

					ChoosableImage image = new ChoosableImage();
					LogUtils.i(logTag, "拍照获取的图片地址： " + path);

					image.localPath = path;
					image.localImageUri = uri;
					image.chooseTime = System.currentTimeMillis();
					image.fromCamera = true;
					image.choosed = true;
					photoCount++;
					
					// The photo is added only when both the list and the adapter exist, that is
					// after setView has run.
					if (selectedImages != null && photoAdapter != null) {
						selectedImages.add(image);
						photoAdapter.notifyDataSetChanged();
					}
				} else {
					ToastManager.getInstance().makeToast(this, "选择图片出错");
				}
				
				break;

				default:
					break;
			}
		}
	}

	@Override
	public void onNetworkResponse(int requestType, NetworkResponse response) {
		super.onNetworkResponse(requestType, response);
		// sendingDialog is created in onResume, so it exists by the time a response arrives.
		sendingDialog.dismiss();
		// Code 0 means success: both request types take the returned UserDynamic as the result
		// when it is present and close the page. Any other code restores the publish button and
		// shows the message mapped to that code.
		if (response.getCode() == 0) {
			switch (requestType) {
			case 1:// 发布动态
			case 2:
				UserDynamic userDynamic = response.getObject(UserDynamic.class);
				if (userDynamic != null){
					setResult(RESULT_OK, new Intent().putExtra("com.brivevex.tutushop.ui.dynamic", userDynamic));
				}
				progressView.setVisibility(View.GONE);
				finish();
				break;
			default:
				break;
			}
		} else {
			endPublishing();
			ToastManager.getInstance().makeToast(activityContext,
					Constants.ERROR_MESSAGES.get(response.getCode()));
		}
	}

	/**
	 * Undoes a publish tap after a failure: the progress view hides and the publish button comes
	 * back, so the post can be sent again.
	 */
	private void endPublishing() {
		progressView.setVisibility(View.GONE);
		publishing = false;
		toolbarRightMenu.setVisibility(View.VISIBLE);
	}

    @Override
    public void onResume() {
        super.onResume();

		// Title and publish menu are set on every resume, with this activity handling the menu tap
		// in onClick.
		setToolbarMiddleTitle("发布动态");
		setToolBarRightMenu("发布", this);

        // Created on the first resume and reused afterwards.
        if (sendingDialog == null) {
            sendingDialog = new LoadingDialog(activityContext);
            sendingDialog.setTitle(getString(R.string.sending));
        }
    }

	/**
	 * 保证发布的内容正确，且上传图片
	 */
	private void ensureContentView() {
		// 获取TextView上的文字
		final String textContent = contentEdit.getText().toString();
		
		// One UploadImage is built per entry with a non-empty localPath, so the placeholder is
		// skipped.
		List<UploadImage> uploadImages = new ArrayList<>();
		LogUtils.i(logTag, "  待上传的图片有：" + selectedImages);
		
		uploadKeys.clear();
		
		for (int i = 0; i < selectedImages.size(); i++) {
			if (!StringUtils.isEmpty(selectedImages.get(i).localPath)){
				ChoosableImage image = selectedImages.get(i);
				UploadImage uploadImage = new UploadImage();
				// The grid cell at index i goes with the upload, so the callback can hide that
				// cell's image when its upload fails.
				uploadImage.imageView = (ImageView) photoGrid.getChildAt(i).findViewById(R.id.imageView);
				// 设置云存储的操作空间
				uploadImage.bucketName = LoginUtils.getCachedLoginUser().getAliOos().getBucketOne();
				// 设置云存取的key值
				uploadImage.cloudKey	   = CouponUtils.generateImageCloudKey(loginUser);
				uploadKeys.add(uploadImage.cloudKey);
				uploadImage.imgUri = image.localImageUri;
				uploadImage.localPath = image.localPath;
				uploadImage.imageId = i;
				uploadImages.add(uploadImage);
			}
		}
		LogUtils.i(logTag, "  待上传的图片的云端键名：" + uploadKeys);
		
		// With photos, the post is sent only from the upload callback; without photos, it is sent
		// at once with a null key list.
		if (uploadKeys != null && uploadKeys.size() > 0) {
			uploader = new ImageUploader(this, uploadImages, new ImageUploader.UploadImageResultCallback() {
				@Override
				public void onImageUploadSucceed(int index, List<UploadImage> images) {
					// Every image is checked, and the first one whose upload failed stops the
					// post: a toast is shown, its image is hidden, publishing ends, and nothing is
					// sent.
					for (UploadImage image : images){
						if (!image.uploadSucceed){
							ToastManager.getInstance().makeToast(ActivityPostPhotoAndText.this, "动态图片上传失败");
							image.imageView.setVisibility(View.GONE);
							endPublishing();
							return;
						}
					}
					
					sendingDialog.show();
					ApiClient.getHttpUtils().uploadDynamic(textContent, uploadKeys, 0, 2, ActivityPostPhotoAndText.this);
				}
			});
			uploader.upload();
		} else {
			sendingDialog.show();
			ApiClient.getHttpUtils().uploadDynamic(textContent, null, 0, 2, ActivityPostPhotoAndText.this);
		}
	}

	@Override
	public void onImageSlected(ChoosableImage image) {
		// Toggles the image: an entry the list already contains is removed, anything else is
		// added, and both paths re-sort and redraw through notifyDataSetChanged.
		if (selectedImages.contains(image)){
			selectedImages.remove(image);
			photoAdapter.notifyDataSetChanged();
		}else{
			selectedImages.add(image);
			photoAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Grid adapter that reads the outer selectedImages directly and adds the "+" placeholder to it
	 * when constructed.
	 */
	class PhotoGridAdapter extends BaseAdapter{
		
		private Context context;
		private int cellSize;
		private int padding;
		
		private ChoosableImage placeholderImage;
		
		private AbsListView.LayoutParams itemLayoutParams;
		
		public PhotoGridAdapter(Context context) {
			// Four columns sharing the screen width after five 6dp gaps; for example, a 1080 px
			// screen with 6dp = 18 px gives (1080 − 90) / 4 = 247 px per cell.
			cellSize = (int) (Application.instance.getScreentSize().getWidth() - DimenUtils.dp2px(6) * 5) / 4;
			padding = (int) DimenUtils.dp2px(3);
			
			itemLayoutParams = new AbsListView.LayoutParams(cellSize, cellSize);
			this.context = context;
			
			placeholderImage = new ChoosableImage();
			// The largest possible chooseTime together with an empty localPath marks this entry as
			// the "+" cell for the click handler, getView and ensureContentView.
			placeholderImage.chooseTime = Long.MAX_VALUE;
			selectedImages.add(placeholderImage);
			Collections.sort(selectedImages);
		}
		
		@Override
		public void notifyDataSetChanged() {
			// Sorting before the redraw keeps the list ordered after every change made through
			// this adapter.
			Collections.sort(selectedImages);
			super.notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			// The grid shows at most 8 cells; entries past index 7 of the sorted list are not
			// drawn.
			return selectedImages.size() > 8 ? 8 : selectedImages.size();
		}

		@Override
		public Object getItem(int position) {
			return selectedImages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PhotoViewHolder holder = null;
			
			// Inflates and sizes a cell only when no recycled view is given; recycled cells reuse
			// the holder stored in their tag.
			if (convertView == null){
				convertView = View.inflate(context, R.layout.grid_square_image_item2, null);
				holder = new PhotoViewHolder();
				holder.itemView = convertView.findViewById(R.id.itemView);
				holder.itemView.setLayoutParams(itemLayoutParams);
				holder.itemView.setPadding(padding, padding, padding, padding);
				holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
				holder.addIcon = (ImageView) convertView.findViewById(R.id.imageAdd);
				holder.progressWheel = (ProgressWheel) convertView.findViewById(R.id.progressWheel);
				convertView.setTag(holder);
			}else{
				holder = (PhotoViewHolder) convertView.getTag();
			}

			ChoosableImage image = selectedImages.get(position);
			
			//添加“+”号
			if (StringUtils.isEmpty(image.localPath)) {
					// INVISIBLE rather than GONE keeps the cell at its full square size.
					holder.imageView.setVisibility(View.INVISIBLE);
					holder.addIcon.setVisibility(View.VISIBLE);
			}
			//本地图片
			else {
				holder.imageView.setVisibility(View.VISIBLE);
				holder.addIcon.setVisibility(View.INVISIBLE);
				
				String imageUrl = image.localImageUri;
				loadImage(imageUrl, holder.imageView);
			}
			
			return convertView;
		}
		
		final void loadImage(String imageUrl, final ImageView imageView){
			// The bitmap is requested at cell size, and the stored URI is URL-decoded before it is
			// loaded.
			DisplayImageOptions displayImageOptions = ImageOptionsUtils.getDisplayImageOptions(new ImageSize(cellSize, cellSize));
			ImageLoader.getInstance().displayImage(
					URLDecoder.decode(imageUrl), imageView, displayImageOptions, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String s, View view) {
				}

				@Override
				public void onLoadingFailed(String s, View view, FailReason failReason) {
					
				}

				@Override
				public void onLoadingComplete(String s, View view, Bitmap bitmap) {
						// The decoded bitmap is also set on the ImageView given to loadImage.
						imageView.setImageBitmap(bitmap);
				}

				@Override
				public void onLoadingCancelled(String s, View view) {
					
				}
			});
		}
		
	}
	
	/**
	 * Holds one grid cell's child views so getView doesn't look them up again for a recycled cell.
	 */
	class PhotoViewHolder{
		View itemView;
		ImageView imageView;
		ImageView addIcon;
		ProgressWheel progressWheel;
	}
}
