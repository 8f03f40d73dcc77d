/*
 * Add-friends menu screen that sends the user to contact search, contact matching, QR scanning, or
 * a QQ or WeChat invite share. The contact and QR options each check their runtime permission
 * first. Where the permission is already held, they switch fragments at once. A new request
 * instead defers the switch to onRequestPermissionsResult, and a rationale case shows a settings
 * dialog. The view container starts invisible and is animated in when a 400 ms delayed message
 * reaches handleMessage. A successful friend fetch (type 1) opens a person or seller detail
 * fragment, and these fragment instances are kept and reused on later fetches.
 */
package com.brivevex.tutushop.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ViewAnimationUtils;
import com.brivevex.tutushop.Utils.PermissionUtils2;
import com.brivevex.tutushop.Utils.ShareManager;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.network.NetworkResponse;

/**
 * 添加好友
 */
public class FragmentAddFriends extends FragmentBase implements ShareManager.ShareListener {
    /**
     * Carries only the single delayed message that reveals the container; handleMessage treats
     * every message as that reveal.
     */
    private Handler delayHandler;
    private View containerView;

    /**
     * Created on the first personal-user fetch, then kept and reshown instead of being added
     * again.
     */
    private FragmentPersonAccountDetail personDetailFragment;
    private FragmentSellerAccountDetail sellerDetailFragment;

    private final int contactsRequestCode = 1;

    /**
     * Network request type, checked only in onNetworkResponse, so sharing the value 1 with the
     * permission request code causes no clash.
     */
    private final int friendFetchCode = 1;

    private final int qrRequestCode = 2;

    private TextView phoneNumberView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_friends, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        delayHandler = new Handler(this);
        containerView = rootView.findViewById(R.id.viewContainer);
        // Hidden until the delayed message plays the reveal animation.
        containerView.setVisibility(View.INVISIBLE);

        View contactsView = rootView.findViewById(R.id.addContactsFriendsView);
        View qrView = rootView.findViewById(R.id.addQRFriendsView);
        View qqView = rootView.findViewById(R.id.addQQFriendsView);
        View weixinView = rootView.findViewById(R.id.addWeixinFriendsView);
        phoneNumberView = (TextView) rootView.findViewById(R.id.myPhoneNumber);
        rootView.findViewById(R.id.searchContactsView).setOnClickListener(this);
        // Falls back to the cached login user when none is set, so the phone number can still be
        // shown.
        if (loginUser == null) {
            loginUser = getCachedLoginUser();
        }
        if (loginUser != null && loginUser.getUser() != null) {
            phoneNumberView.setText(loginUser.getUser().getMphonenum());
        }

        contactsView.setOnClickListener(this);
        qrView.setOnClickListener(this);
        weixinView.setOnClickListener(this);
        qqView.setOnClickListener(this);

        if (activity != null) {
            activity.setOnBackPressedListener(this);
        }

        delayHandler.sendEmptyMessageDelayed(0, 400);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getContext() instanceof ActivityBase) {
            ActivityBase ac = (ActivityBase) getContext();
            ac.setToolbarMiddleTitle(activity.getString(R.string.addFriends));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.searchContactsView:
                if (activity != null) {
                    Intent intent = new Intent(activity, ActivityContactsSearch.class);
                    activity.startActivity(Constants.FRAGMENT_IDS.CONTACTS_SEARCH, intent);
                }
                break;

            case R.id.addContactsFriendsView:
                // Stays false when a dialog is shown or a request is made; in the request case,
                // navigation happens later in onRequestPermissionsResult.
                boolean isGranted = false;
                if (!PermissionUtils2.isGranted(getContext(), Manifest.permission.READ_CONTACTS)) {
                    // If the user has already declined once, a dialog offering to open settings is
                    // shown instead of asking again.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                        if (activity != null) {
                            activity.showYesNoDialog(getString(R.string.to_setting), getString(R.string.cancel),
                                    getString(R.string.tip_grant_read_contacts), new PermissionDialogListener(this));
                        }
                    } else {
                        requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, contactsRequestCode);
                    }
                } else {
                    isGranted = true;
                }

                // 隐私设置允许时执行
                if (isGranted) {
                    if (getContext() instanceof ActivityBase) {
                        ActivityBase ac = (ActivityBase) getContext();
                        int containerId = R.id.activityMyAccountContainer;
                        // Both the contact and QR routes open their fragment in
                        // activityMyAccountContainer with the same two flags as the
                        // permission-result path.
                        ac.switchFragment(activity.getBeingOpendFragment(Constants.FRAGMENT_IDS.ADD_CONTACTS_FRIENDS), containerId, true, false);
                    }
                }
                break;
            case R.id.addQRFriendsView:

                // Same three-way permission flow as the contacts option, using the camera
                // permission and qrRequestCode.
                boolean isCameraGranted = false;
                if (!PermissionUtils2.isGranted(getContext(), Manifest.permission.CAMERA)) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        if (activity != null) {
                            activity.showYesNoDialog(getString(R.string.to_setting), getString(R.string.cancel),
                                    getString(R.string.tip_grant_camera_permission), new PermissionRationaleListener(this));
                        }
                    } else {
                        requestPermissions(new String[]{"android.permission.CAMERA"}, qrRequestCode);
                    }
                } else {
                    isCameraGranted = true;
                }

                if (isCameraGranted) {
                    if (getContext() instanceof ActivityBase) {
                        ActivityBase ac = (ActivityBase) getContext();
                        int containerId = R.id.activityMyAccountContainer;
                        ac.switchFragment(activity.getBeingOpendFragment(Constants.FRAGMENT_IDS.ADD_QR_FRIEDNS), containerId, true, false);
                    }
                }
                break;
            case R.id.addQQFriendsView: // QQ分享
            case R.id.addWeixinFriendsView: // 微信分享
                // The QQ and WeChat options share one path; nothing here tells the two apart.
                shareInvite();
                break;
        }
    }

    /**
     * 分享邀请
     */
    private void shareInvite() {
        // No cached user means no id to share, so the method returns without showing the loading
        // indicator.
        if (getCachedLoginUser() == null || getCachedLoginUser().getUser() == null) {
            return;
        }
        showLoading();
        // The loading shown above is dismissed by either share callback, since this fragment is
        // passed as the listener.
        ShareManager.getInstance().startShare(String.valueOf(getCachedLoginUser().getUser().getDmId()), 0, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        ViewAnimationUtils.afterLoadingAnim(containerView);
        return true;
    }

    @Override
    public void onNetworkResponse(int type, NetworkResponse error) {
        super.onNetworkResponse(type, error);
        // 0 表示请求成功
        if (error.getCode() == 0) {
            switch (type) {
                case friendFetchCode:
                    dismissLoading();
                    // The detail screens receive the user id through static fields set before the
                    // fragment is added or shown.
                    User user = error.getObject(error.getObjectString("user"), User.class);
                    if (user != null && activity != null) {
                        // userType 1 opens the person detail; every other type opens the seller
                        // detail.
                        switch (user.getUserType()) {
                            case 1: // 个人用户
                                FragmentPersonAccountDetail.userId = user.getDmId();

                                if (personDetailFragment == null) {
                                    personDetailFragment = new FragmentPersonAccountDetail();
                                    setFragmentNext(personDetailFragment);
                                    addFragment(R.id.activityContactsContainer, personDetailFragment);
                                } else {
                                    showFragment(personDetailFragment, true);
                                }
                                break;
                            default: // 商家和机构用户
                                FragmentSellerAccountDetail.userId = user.getDmId();

                                if (sellerDetailFragment == null) {
                                    sellerDetailFragment = new FragmentSellerAccountDetail();
                                    setFragmentNext(sellerDetailFragment);
                                    addFragment(R.id.activityContactsContainer, sellerDetailFragment);
                                } else {
                                    showFragment(sellerDetailFragment, true);
                                }
                                break;
                        }


                    }
                    break;
            }
        } else {
            switch (type) {
                case friendFetchCode:
                    dismissLoading();
                    // On failure the user is told to scan again, and loading is dismissed on this
                    // path as well.
                    ToastManager.getInstance().makeText(activity, "好友获取失败，请重新扫描一次", Toast.LENGTH_SHORT);
                    break;
            }
        }
    }

    @Override
    public void onShareSuccessListener() {
        dismissLoading();
    }

    @Override
    public void onShareFailListener() {
        dismissLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // startShare was given this fragment as listener, so it is removed from the ShareManager
        // singleton when the fragment is destroyed.
        ShareManager.getInstance().removeListener();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Navigates only when the first result is a grant; a denial or an empty result (such as a
        // cancelled request) leaves the screen as it is.
        if (requestCode == contactsRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ActivityBase ac = (ActivityBase) getContext();
            ac.switchFragment(activity.getBeingOpendFragment(Constants.FRAGMENT_IDS.ADD_CONTACTS_FRIENDS), R.id.activityMyAccountContainer, true, false);
        }

        if (requestCode == qrRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ActivityBase ac = (ActivityBase) getContext();
            ac.switchFragment(activity.getBeingOpendFragment(Constants.FRAGMENT_IDS.ADD_QR_FRIEDNS), R.id.activityMyAccountContainer, true, false);
        }
    }
}
