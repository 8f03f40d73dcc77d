/*
 * Shows a seller's profile. When the fragment's activity is created with a non-zero static userId,
 * it binds the views and requests that user's info with request code type. onNetworkResponse turns
 * the "user" object into the user field, and bindUserInfo copies it into the views. Click handlers
 * then act on that loaded user or on userId: full-size head image, private chat, dialer, or the
 * personal dynamic screen. Sharing from the toolbar menu shows a loading indicator that the two
 * share callbacks dismiss. Back and toolbar navigation return to previousFragment when one is set.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ChatUtils;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.ShareManager;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.CatergoryTag;
import com.brivevex.tutushop.model.IndustryCatergory;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.ui.dynamic.ActivityPersonalDynamic;

import java.util.List;

/**
 * 卖家账号详情
 */
public class FragmentSellerAccountDetail extends FragmentBase implements View.OnClickListener, ShareManager.ShareListener {
    private View viewContainer;
    private ImageView headImageView;
    private TextView nicknameView;
    private TextView sellerServiceTagView;
    private TextView accountView;
    private TextView sendMessageView;
    private View addressContainer;
    private TextView addressView;
    private View phoneContainer;
    private TextView phoneView;
    private View photoAlbumContainer;
    private ImageView photoAlbumOneView;
    private ImageView photoAlbumTwoView;
    private ImageView photoAlbumThreeView;
    private ImageView photoAlbumFourView;

    /**
     * Static, so one value is shared by every instance and must be assigned before
     * onActivityCreated runs. Zero is treated as "no user": views are never looked up and no
     * request is sent.
     */
    public static long userId;

    /**
     * Stays null until a successful reply for request code type is parsed, so click handlers that
     * need profile data check it first.
     */
    private User user;
    /**
     * Request code sent with getUserInfo and matched in onNetworkResponse. Being a final int
     * initialised with a constant, it is a constant expression, which is why it can serve as a
     * case label.
     */
    private final int type = 1;   //获取网络数据

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_seller_account_detail2, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With userId 0 only a toast appears. The listeners are never attached, so the inflated
        // layout stays inert.
        if (userId == 0) {
            ToastManager.getInstance().makeText(activity, "用户不存在", Toast.LENGTH_SHORT);
        } else {
            viewContainer = rootView.findViewById(R.id.viewContainer);
            headImageView = (ImageView) rootView.findViewById(R.id.headImageView);
            headImageView.setOnClickListener(this);
            nicknameView = (TextView) rootView.findViewById(R.id.nicknameView);
            sellerServiceTagView = (TextView) rootView.findViewById(R.id.sellerServiceTagView);
            accountView = (TextView) rootView.findViewById(R.id.accountView);
            sendMessageView = (TextView) rootView.findViewById(R.id.sendMessageView);
            sendMessageView.setOnClickListener(this);
            addressContainer = rootView.findViewById(R.id.addressContainer);
            addressContainer.setOnClickListener(this);
            addressView = (TextView) rootView.findViewById(R.id.addressView);
            phoneContainer = rootView.findViewById(R.id.phoneContainer);
            phoneContainer.setOnClickListener(this);
            phoneView = (TextView) rootView.findViewById(R.id.phoneView);
            photoAlbumContainer = rootView.findViewById(R.id.photoAlbumContainer);
            photoAlbumContainer.setOnClickListener(this);
            photoAlbumOneView = (ImageView) rootView.findViewById(R.id.photoAlbumOneView);
            photoAlbumTwoView = (ImageView) rootView.findViewById(R.id.photoAlbumTwoView);
            photoAlbumThreeView = (ImageView) rootView.findViewById(R.id.photoAlbumThreeView);
            photoAlbumFourView = (ImageView) rootView.findViewById(R.id.photoAlbumFourView);

            // The loading view is hidden again when a reply for this request
            // arrives.
            activity.showLoadingView(true);
            // The long userId is turned into a string by concatenation. type comes back as
            // requestCode so the reply can be told apart from other requests.
            ApiClient.getHttpUtils().getUserInfo(userId + "", type, this);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // When logged in, the share branch has no break, so the share starts and then super
        // decides the returned result. When logged out, the login dialog is shown and the click is
        // consumed without sharing.
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.shareMenu:
                if (!ActivityMain.isUserLogin()) {
                    ActivityMain.showLoginDialog(activity, "");
                    result = true;
                    break;
                }
                // The loading shown here is dismissed by onShareSuccessListener or
                // onShareFailListener.
                showLoading();
                ShareManager.getInstance().startShare(String.valueOf(userId), 0, this);
                // falls through to the default handling
            default:
                result = super.onMenuItemClick(item);
                break;
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is set only while the fragment is visible and a config exists, so a hidden
        // instance does not overwrite another fragment's title.
        if (!isHidden() && toolbarConfig != null) {
            toolbarConfig.type = 0;
            toolbarConfig.title = "详细资料";
            setToolbar();
        }
    }

    /**
     * 显示用户信息
     */
    private void bindUserInfo() {
        // The seller tag below is shown only when the first category's first tag has a non-empty
        // name. Every other path hides it, for example when categorys is null or empty, or the
        // first entry is null.
        if (null != user) {
            if (!StringUtils.isEmpty(user.getHeadimg())) {
                ImageLoader.getInstance().displayImage(user.getHeadimg() + "", headImageView, ImageOptionsUtils.getRoundCornerImageOptions(10));
            }
            nicknameView.setText(user.getNickname());
            List<IndustryCatergory> list = user.getCategorys();
            if (list != null && list.size() > 0 && list.get(0) != null) {
                List<CatergoryTag> catergoryTagList = list.get(0).getCategoryList();
                if (catergoryTagList != null && catergoryTagList.size() > 0 && catergoryTagList.get(0) != null) {
                    CatergoryTag tag = catergoryTagList.get(0);
                    if (StringUtils.isEmpty(tag.getName())) {
                        sellerServiceTagView.setVisibility(View.GONE);
                    } else {
                        sellerServiceTagView.setVisibility(View.VISIBLE);
                        sellerServiceTagView.setText(tag.getName());
                    }
                } else {
                    sellerServiceTagView.setVisibility(View.GONE);
                }
            } else {
                sellerServiceTagView.setVisibility(View.GONE);
            }
            // Produces text such as the app name followed by "账号：" and the account value.
            accountView.setText(getActivity().getResources().getString(R.string.app_name)
                    + "账号：" + user.getAccount());
            // A null region clears the field instead of keeping the layout's placeholder text.
            if (user.getUserRegion() != null) {
                addressView.setText(user.getUserRegion().getRegion());
            } else {
                addressView.setText("");
            }
            phoneView.setText(user.getMphonenum());

            // At most four album images are shown. For example, six URLs are cut to the first four
            // by subList, and two URLs make only the first two image views visible. Views beyond
            // the count keep whatever visibility the layout gave them, and a null or empty list
            // changes nothing.
            List<String> imgUrls = user.getBackgroundImgs();
            if (imgUrls != null && imgUrls.size() > 0) {
                if (imgUrls.size() >= 4)
                    imgUrls = imgUrls.subList(0, 4);
                switch (imgUrls.size()) {
                    case 1:
                        photoAlbumOneView.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(imgUrls.get(0) + "", photoAlbumOneView, ImageOptionsUtils.getRoundCornerImageOptions(10));
                        break;
                    case 2:
                        photoAlbumOneView.setVisibility(View.VISIBLE);
                        photoAlbumTwoView.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(imgUrls.get(0) + "", photoAlbumOneView, ImageOptionsUtils.getRoundCornerImageOptions(10));
                        ImageLoader.getInstance().displayImage(imgUrls.get(1) + "", photoAlbumTwoView, ImageOptionsUtils.getRoundCornerImageOptions(10));
                        break;
                    case 3:
                        photoAlbumOneView.setVisibility(View.VISIBLE);
                        photoAlbumTwoView.setVisibility(View.VISIBLE);
                        photoAlbumThreeView.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(imgUrls.get(0) + "", photoAlbumOneView, ImageOptionsUtils.getRoundCornerImageOptions(10));
                        ImageLoader.getInstance().displayImage(imgUrls.get(1) + "", photoAlbumTwoView, ImageOptionsUtils.getRoundCornerImageOptions(10));
                        ImageLoader.getInstance().displayImage(imgUrls.get(2) + "", photoAlbumThreeView, ImageOptionsUtils.getRoundCornerImageOptions(10));
                        break;
                    case 4:
                        photoAlbumOneView.setVisibility(View.VISIBLE);
                        photoAlbumTwoView.setVisibility(View.VISIBLE);
                        photoAlbumThreeView.setVisibility(View.VISIBLE);
                        photoAlbumFourView.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(imgUrls.get(0) + "", photoAlbumOneView, ImageOptionsUtils.getRoundCornerImageOptions(10));
                        ImageLoader.getInstance().displayImage(imgUrls.get(1) + "", photoAlbumTwoView, ImageOptionsUtils.getRoundCornerImageOptions(10));
                        ImageLoader.getInstance().displayImage(imgUrls.get(2) + "", photoAlbumThreeView, ImageOptionsUtils.getRoundCornerImageOptions(10));
                        ImageLoader.getInstance().displayImage(imgUrls.get(3) + "", photoAlbumFourView, ImageOptionsUtils.getRoundCornerImageOptions(10));
                        break;
                }
            }
        }
    }

    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse response) {
        super.onNetworkResponse(requestCode, response);
        if (null != activity) {
            int responseCode = response.getCode();
            if (responseCode == 0) {
                switch (requestCode) {
                    case type:
                        activity.showLoadingView(false);
                        // The user payload is first read out as a string and then deserialised
                        // into User. A null result is reported as a failure to load details.
                        String userStrVal = response.getObjectString("user");
                        user = response.getObject(userStrVal, User.class);
                        if (null != user) {
                            bindUserInfo();
                        } else {
                            ToastManager.getInstance().makeText(activity, "获取用户详情失败", Toast.LENGTH_SHORT);
                        }
                        dismissLoading();
                        break;
                    // Request code 2 only shows the "领取成功" toast and changes no state.
                    case 2:
                        ToastManager.getInstance().makeToast(activity, "领取成功");
                        break;
                    default:
                        break;
                }
            } else {
                switch (requestCode) {
                    case type:
                        activity.showLoadingView(false);
                        ToastManager.getInstance().makeText(activity, "获取用户详情失败", Toast.LENGTH_SHORT);
                        break;
                    default:
                        ToastManager.getInstance().makeToast(activity, Constants.ERROR_MESSAGES.get(responseCode));
                        break;
                }
            }
            dismissLoading();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headImageView:// 查看头像大图
                // Opens the image viewer only after user has loaded and has a non-empty head image
                // URL. The single URL is passed as a string under "imageUrls".
                String imageurl = user != null ? user.getHeadimg() : null;
                if (!StringUtils.isEmpty(imageurl)) {
                    Intent i = new Intent(activity, ActivityShowImages.class);
                    i.putExtra("imageUrls", imageurl);
                    activity.startActivity(Constants.FRAGMENT_IDS.SHOW_IMAGES, i);
                }
                break;
            case R.id.sendMessageView:     //点击发送私信
                // Uses the static userId rather than user, so a logged-in viewer can open the chat
                // even before the profile reply arrives.
                if (!ActivityMain.isUserLogin()) {
                    ActivityMain.showLoginDialog(activity, "");
                } else {
                    ChatUtils.getRongCloudUtils().startPrivateChat(activity, userId + "");
                }
                break;
            case R.id.phoneContainer:     //电话处理
                // The number is taken from the displayed text, not from user, and the "未填写"
                // placeholder is skipped. ACTION_DIAL only opens the dialer with the number filled
                // in and places no call. Any exception from starting it, such as no app handling
                // the intent, is dropped silently.
                String phoneNum = phoneView.getText().toString();
                if (!StringUtils.isEmpty(phoneNum) && !phoneNum.equals("未填写")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                }
                break;
            case R.id.photoAlbumContainer:  //点击进入相册
                // The whole loaded User is passed as the "user" extra, so nothing happens until
                // the profile reply has arrived.
                if (null != user) {
                    Intent photoAlbumIntent = new Intent(activity, ActivityPersonalDynamic.class);
                    photoAlbumIntent.putExtra("user", user);
                    startActivity(photoAlbumIntent);
                }
                break;
            case R.id.toolbarNavigation:
                // When a previousFragment is set, navigation returns to that fragment instead of
                // taking the default handling.
                if (previousFragment != null) {
                    showFragment(previousFragment, true);
                } else {
                    super.onClick(v);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning to previousFragment counts as handling the back press.
        boolean result = true;
        if (previousFragment != null) {
            showFragment(previousFragment, true);
        } else {
            // With no previousFragment set, the base class decides whether the back press was
            // handled.
            result = super.onBackPressed();
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onShareSuccessListener() {
        // Re-enables the first item of the activity toolbar's menu after a successful share. The
        // null checks skip this when the activity, toolbar or menu is gone.
        dismissLoading();
        if (activity != null) {
            if (activity.toolbar != null) {
                if (activity.toolbar.getMenu() != null) {
                    activity.toolbar.getMenu().getItem(0).setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onShareFailListener() {
        // A failed share only hides the loading indicator and leaves the menu items as they are.
        dismissLoading();
    }
}
