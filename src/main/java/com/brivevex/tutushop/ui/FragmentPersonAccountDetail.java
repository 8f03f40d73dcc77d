/*
 * Shows another user's profile, chosen by the static userId: nickname, avatar, signature, gender
 * tag, account number and up to four thumbnails from their latest dynamic. onActivityCreated finds
 * the views, hides the content and requests the user info; onNetworkResponse stores the User,
 * binds it, and only then attaches the send-message and follow listeners. setToolbar shows the
 * share menu only once a user is loaded, and the share flow hides menu item 0 in prepareShare
 * until onShareSuccessListener shows it again. Follow and unfollow toggle the cached isFollower
 * flag after each successful reply, with followRequesting keeping only one request in flight.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ChatUtils;
import com.brivevex.tutushop.Utils.CouponUtils;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.ShareManager;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.Utils.ViewAnimationUtils;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.model.UserDynamic;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.Utils.ImageHelper;
import com.brivevex.tutushop.ui.dynamic.ActivityPersonalDynamic;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号详情
 */
public class FragmentPersonAccountDetail extends FragmentBase implements ShareManager.ShareListener {

    /**
     * Static, so all instances share it; it must be set before the fragment's activity is created.
     * Zero makes onActivityCreated show a toast and stop, leaving every view unbound.
     */
    public static long userId;

    private TextView nicknameView;

    private TextView maleTagView;

    private TextView signatureView;

    private TextView femaleTagView;

    private TextView accountNumView;

    private Button sendMessageButton;

    private ImageView headImageView;

    private ImageView dynamicImage1;

    private ImageView dynamicImage2;

    private ImageView dynamicImage3;

    private ImageView dynamicImage4;

    private View dynamicContainer;

    /**
     * Null until the user-info reply is parsed; setToolbar and refreshContent check it before
     * showing the menu or binding views.
     */
    private User user;

    /**
     * Compile-time constants, which lets onNetworkResponse use both codes as switch labels to tell
     * the two replies apart.
     */
    private final int userInfoRequestCode = 1;

    private final int followRequestCode = 2;

    /**
     * When empty, setToolbar falls back to the default title.
     */
    private String title;

    private View contentContainer;

    /**
     * True while a follow or unfollow request is pending; further taps are ignored until either
     * branch of onNetworkResponse clears it.
     */
    private boolean followRequesting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_person_account_detail, container, false);
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (userId == 0) {
            ToastManager.getInstance().makeText(activity, "用户不存在", Toast.LENGTH_SHORT);
            return;
        }
        contentContainer = rootView.findViewById(R.id.viewContainer);
        // INVISIBLE keeps the layout in place while loading; bindUserInfo fades the container in
        // once data arrives.
        contentContainer.setVisibility(View.INVISIBLE);
        nicknameView = (TextView) rootView.findViewById(R.id.nicknameView);
        signatureView = (TextView) rootView.findViewById(R.id.signatureView);
        headImageView = (ImageView) rootView.findViewById(R.id.headImageView);
        headImageView.setOnClickListener(this);
        sendMessageButton = (Button) rootView.findViewById(R.id.sendMessageView);
        dynamicContainer = rootView.findViewById(R.id.dynamicView);
        dynamicContainer.setOnClickListener(this);
        dynamicImage1 = (ImageView) rootView.findViewById(R.id.dynamicImage);
        dynamicImage2 = (ImageView) rootView.findViewById(R.id.dynamicImage2);
        dynamicImage3 = (ImageView) rootView.findViewById(R.id.dynamicImage3);
        dynamicImage4 = (ImageView) rootView.findViewById(R.id.dynamicImage4);
        femaleTagView = (TextView) rootView.findViewById(R.id.femaleTagView);
        maleTagView = (TextView) rootView.findViewById(R.id.maleTagView);
        accountNumView = (TextView) rootView.findViewById(R.id.accountNum);
        activity.showLoadingView(true);
        // The user id is sent as a string, built by concatenation.
        ApiClient.getHttpUtils().getUserInfo(userId + "", userInfoRequestCode, this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean consumed = true;
        switch (item.getItemId()) {
            case R.id.shareMenu:
                // Sharing needs a login; otherwise the login dialog opens and the click is
                // reported as consumed without reaching the base handler.
                if(!ActivityMain.isUserLogin()){
                    ActivityMain.showLoginDialog(activity, "");
                    return consumed;
                }
                if(getCachedLoginUser() == null || getCachedLoginUser().getUser() == null){
                    return consumed;
                }
                prepareShare();
                // Shares the logged-in user's DmId, not the id of the profile being shown.
                ShareManager.getInstance().startShare(String.valueOf(getCachedLoginUser().getUser().getDmId()), 0, this);
                break;
            default:
                break;
        }
        // Share and all other items end here, so the base handler's result replaces the initial
        // true.
        consumed =  super.onMenuItemClick(item);
        return consumed;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.isHidden() && toolbarConfig != null) {
            // setToolbar then overwrites the title with title or the default, so this value only
            // matters until it runs.
            toolbarConfig.showNavigation = true;
            toolbarConfig.title = "详细资料";
            setToolbar();
        }
    }

    @Override
    public void setToolbar() {
        // Without a loaded user the share menu is hidden, so prepareShare and the share flow can't
        // start early.
        if (user != null) {
            toolbarConfig.showMenu = true;
            toolbarConfig.menuResId = R.menu.menu_fragment_person_account_detail;
        } else {
            toolbarConfig.showMenu = false;
        }
        toolbarConfig.showRightButton = false;
        toolbarConfig.showNavigation = true;
        if (StringUtils.isEmpty(title)) {
            toolbarConfig.title = "详细资料";
        } else {
            toolbarConfig.title = title;
        }
        super.setToolbar();
    }

    /**
     * 绑定 用户的个人信息
     */
    /**
     * The share menu item is hidden while a share runs; onShareSuccessListener shows it again.
     */
    final void prepareShare() {
        // Item 0 is taken as the share item; the size check avoids an index error when no menu is
        // inflated.
        if (activity != null && activity.toolbar.getMenu().size() > 0) {
            activity.toolbar.getMenu().getItem(0).setVisible(false);
        }
    }

    /**
     * Shows the loaded user and the toolbar again.
     */
    final void refreshContent() {
        // Binding needs a user, but the toolbar is refreshed either way, so the share callbacks
        // restore it even when loading failed.
        if (user != null) {
            bindUserInfo();
        }
        setToolbar();
    }

    private void bindUserInfo() {
        nicknameView.setText(user.getNickname());
        ImageLoader.getInstance()
                .displayImage(user.getHeadimg(), headImageView,
                        ImageOptionsUtils.getRoundCornerImageOptions(10));
        String signat = user.getSignat();
        if (StringUtils.isEmpty(signat)) {
            signatureView.setText(activity.getString(R.string.no_sinature));
        } else {
            signatureView.setText(signat);
        }
        List<String> imgUrls = user.getBackgroundImgs();
        if (imgUrls == null || imgUrls.size() == 0) {
            imgUrls = new ArrayList<>();
            imgUrls.add(user.getHeadimg());
        }
        UserDynamic userDynamic = user.getUserDynamic();
        // With no dynamic the four thumbnails keep their layout state; otherwise slot i shows
        // urls[i] and hides when absent. With two URLs, slots 1 and 2 load and 3 and 4 become
        // GONE.
        if (userDynamic != null) {
            String[] urls = userDynamic.getImgs();
            if (urls != null && urls.length > 0) {
                // Asks for an image sized to 60dp in device pixels, matching the thumbnail size.
                String targetUrl = ImageHelper.getSpecifiedSizeImageUrl(urls[0], CouponUtils.dip2px(activity, 60.0F));
                ImageLoader.getInstance().displayImage(targetUrl, dynamicImage1);
            } else {
                dynamicImage1.setVisibility(View.GONE);
            }
            if (urls != null && urls.length > 1) {
                String targetUrl = ImageHelper.getSpecifiedSizeImageUrl(urls[1], CouponUtils.dip2px(activity, 60.0F));
                ImageLoader.getInstance().displayImage(targetUrl, dynamicImage2);
            } else {
                dynamicImage2.setVisibility(View.GONE);
            }
            if (urls != null && urls.length > 2) {
                String targetUrl = ImageHelper.getSpecifiedSizeImageUrl(urls[2], CouponUtils.dip2px(activity, 60.0F));
                ImageLoader.getInstance().displayImage(targetUrl, dynamicImage3);
            } else {
                dynamicImage3.setVisibility(View.GONE);
            }
            if (urls != null && urls.length > 3) {
                String targetUrl = ImageHelper.getSpecifiedSizeImageUrl(urls[3], CouponUtils.dip2px(activity, 60.0F));
                ImageLoader.getInstance().displayImage(targetUrl, dynamicImage4);
            } else {
                dynamicImage4.setVisibility(View.GONE);
            }
        }
        // Only sex 1 shows the male tag; every other value, including 0, shows the female tag.
        if (user.getSex() == 1) {
            maleTagView.setVisibility(View.VISIBLE);
            femaleTagView.setVisibility(View.GONE);
        } else {
            maleTagView.setVisibility(View.GONE);
            femaleTagView.setVisibility(View.VISIBLE);
        }
        accountNumView.setText(user.getAccount());
        // Reveals the container hidden in onActivityCreated.
        ViewAnimationUtils.afterLoadingAnim(contentContainer);
        setToolbar();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headImageView:
                String headImage = user.getHeadimg();
                // The viewer opens only when an avatar URL exists, passing that single URL as
                // "imageUrls".
                if (!StringUtils.isEmpty(headImage)) {
                    Intent intent = new Intent(activity, ActivityShowImages.class);
                    intent.putExtra("imageUrls", headImage);
                    activity.startActivity(Constants.FRAGMENT_IDS.SHOW_IMAGES, intent);
                }
                break;
            case R.id.followBtn:
                if(!ActivityMain.isUserLogin()){
                    ActivityMain.showLoginDialog(activity, "");
                    return;
                }
                if (!followRequesting) {
                    followRequesting = true;
                    // Chooses unfollow or follow from the cached flag; the flag is flipped only
                    // after a successful reply, so the next tap sends the opposite request.
                    if (user.getIsFollower()) {
                        ApiClient.getHttpUtils().removeFollower(userId + "", followRequestCode, this);
                    } else {
                        ApiClient.getHttpUtils().followFriend(userId + "", followRequestCode, this);
                    }
                }

                break;
            case R.id.sendMessageView:
                if(!ActivityMain.isUserLogin()){
                    ActivityMain.showLoginDialog(activity, "");
                    return;
                }
                // Opens a private chat with the profile's user id, not the viewer's.
                ChatUtils.getRongCloudUtils().startPrivateChat(activity, userId + "");
                break;
            case R.id.dynamicView:
                Intent intent = new Intent(activity, ActivityPersonalDynamic.class);
                // Hands the loaded user to the dynamics screen as an extra.
                intent.putExtra("user", user);
                startActivity(intent);
                break;
            case R.id.toolbarNavigation:
                // Navigation and back both return to previousFragment when there is one. Base
                // handling runs only otherwise.
                if (previousFragment != null) {
                    // Navigation and back both return to previousFragment when there is one; base
                    // handling runs only otherwise.
                    showFragment(previousFragment, true);
                    return;
                }
                super.onClick(v);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse response) {
        super.onNetworkResponse(requestCode, response);
        // A reply that arrives after the fragment lost its activity is dropped, since the views
        // and toasts need it.
        if (activity == null) {
            return;
        }
        int code = response.getCode();
        if (code == 0) {
            switch (requestCode) {
                case userInfoRequestCode:
                    activity.showLoadingView(false);
                    // The user is parsed from the "user" field of the reply body.
                    String result = response.getObjectString("user");
                    user = response.getObject(result, User.class);
                    LogUtils.i(logTag, "获取到的用户信息为： " + user);
                    if (user != null) {
                        bindUserInfo();
                    } else {
                        ToastManager.getInstance().makeText(activity, "获取用户详情失败", Toast.LENGTH_SHORT);
                    }
                    setToolbar();
                    // Listeners are attached only after a successful info reply, so taps on these
                    // two buttons do nothing before then.
                    sendMessageButton.setOnClickListener(this);
                    rootView.findViewById(R.id.followBtn).setOnClickListener(this);
                    refreshContent();
                    break;
                case followRequestCode:
                    followRequesting = false;
                    if (user != null) {
                        // Mirrors the server change locally so the button logic stays in step
                        // without reloading the user.
                        user.setIsFollower(!user.getIsFollower());
                    }
                    break;
            }
        } else {
            switch (requestCode) {
                case userInfoRequestCode:
                    // On failure only the spinner is hidden; the content stays invisible and no
                    // listeners are attached.
                    activity.showLoadingView(false);
                    break;
                case followRequestCode:
                    // Clearing the flag lets the user retry; the cached follow state is left
                    // unchanged.
                    followRequesting = false;
                    break;
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean consumed = true;
        if (previousFragment != null) {
            showFragment(previousFragment, true);
        } else {
            consumed = super.onBackPressed();
        }
        return consumed;
    }


    @Override
    public void onShareSuccessListener() {
        // Success re-shows menu item 0 hidden by prepareShare; failure below only calls
        // refreshContent and doesn't set the item visible itself.
        refreshContent();
        if(activity!=null){
            activity.toolbar.getMenu().getItem(0).setVisible(true);
        }
    }

    @Override
    public void onShareFailListener() {
        refreshContent();
    }
}
