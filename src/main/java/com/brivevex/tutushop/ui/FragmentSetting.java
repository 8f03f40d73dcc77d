/*
 * Settings screen that sends taps on its items to other screens, logs the user out, and runs an
 * in-app update check through the Umeng update agent. onActivityCreated wires the click listeners
 * and registers this fragment as the agent's update and download listener. It registers the
 * fragment as the dialog listener only when forceUpdate comes back true. A tap on the update item
 * starts a check whose result arrives in onUpdateReturned, which shows the agent's dialog. Dialog
 * button taps reach onClick(int), which installs an already downloaded file or starts a download
 * reported through the OnDownload callbacks and a progress dialog. onDetach unregisters all three
 * listeners and drops the progress dialog.
 */
package com.brivevex.tutushop.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LoginUtils;
import com.brivevex.tutushop.Utils.PackageUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.Utils.UpdateUtils;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;
import com.brivevex.tutushop.ui.customeview.SettingItemView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;

/**
 * The fragment passes itself to the agent as three kinds of listener, and onDetach passes null to
 * each setter so later results do not reach a detached fragment.
 */
public class FragmentSetting extends FragmentBase implements UmengDialogButtonListener, UmengDownloadListener, UmengUpdateListener {

    private final int REQUEST_CODE_PREFERENCE_SET = 1;

    private SettingItemView nearbyPeoplesItem;
    private SettingItemView updateCheckItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is a FragmentBase field, and onActivityCreated looks up every item through it,
        // so it must be set here before onActivityCreated runs.
        rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        return rootView;
    }

    private TextView envText;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View accoutSecurityItem = rootView.findViewById(R.id.accountSecurityView);
        View ratingItem = rootView.findViewById(R.id.ratingView);
        View contactItem = rootView.findViewById(R.id.contactView);
        View itemAbout = rootView.findViewById(R.id.siv_about);
        // Only these two items are kept in fields. The other items are local and only get the
        // click listener.
        updateCheckItem = (SettingItemView) rootView.findViewById(R.id.updateCheckView);
        nearbyPeoplesItem = (SettingItemView) rootView.findViewById(R.id.nearBy_peoples);
        RelativeLayout logoutItem = (RelativeLayout) rootView.findViewById(R.id.logoutView);

        envText = (TextView) rootView.findViewById(R.id.txt_curr_env);

        // Each item passes this, and onClick(View) below calls the base handler first and then
        // switches on the view id.
        logoutItem.setOnClickListener(this);
        accoutSecurityItem.setOnClickListener(this);
        ratingItem.setOnClickListener(this);
        contactItem.setOnClickListener(this);
        itemAbout.setOnClickListener(this);
        updateCheckItem.setOnClickListener(this);
        nearbyPeoplesItem.setOnClickListener(this);
        // The agent is configured before any check can start. Turning auto popup off sends the
        // result to onUpdateReturned instead of showing a dialog by itself, and turning only-wifi
        // off lets the check run on any network.
        UmengUpdateAgent.setUpdateCheckConfig(false);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(this);
        UmengUpdateAgent.setDownloadListener(this);
        MobclickAgent.updateOnlineConfig(getContext());
        try {
            // Any exception here leaves forceUpdate at its default false and is reported with only
            // its message. The update is then handled as optional, with no dialog listener and no
            // extra note in the log.
            forceUpdate = UpdateUtils.isForceUpdate(getContext(), PackageUtils.getVersionCode());
        } catch (Exception e) {
            CrashReporter.postCatchedException(new Throwable(e.getMessage() + ""));
        }

        if (forceUpdate) {
            // Dialog button taps reach onClick(int) only for a forced update, because no dialog
            // listener is registered here otherwise.
            UmengUpdateAgent.setDialogListener(this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is changed only while this fragment is visible and the base class has
        // supplied a config, so a hidden instance does not overwrite the visible screen's toolbar.
        if (!isHidden() && this.toolbarConfig != null) {
            this.toolbarConfig.showRightText = false;
            this.toolbarConfig.showMenu = false;
            this.toolbarConfig.showNavigationIcon = false;
            this.toolbarConfig.title = getString(R.string.settings);
            setToolbar();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.nearBy_peoples:
                activity.startActivity(Constants.FRAGMENT_IDS.NEARBY_PERSON, ActivityMyAccount.class);
                break;

            case R.id.accountSecurityView:
                activity.startActivity(Constants.FRAGMENT_IDS.ACCOUNTSECURITY, ActivityMyAccount.class);
                break;
            case R.id.updateCheckView:
                // The loading indicator shown here is hidden at the very start of
                // onUpdateReturned, whatever status comes back.
                showLoading();
                UmengUpdateAgent.forceUpdate(Application.instance.getApplicationContext()); //强制更新
                break;
            case R.id.siv_about:
                activity.startActivity(Constants.FRAGMENT_IDS.ABOUT, ActivityMyAccount.class);
                break;
            case R.id.logoutView:
                logout();
                break;
        }
    }

    //登出账号
    private void logout() {
        // Login state is cleared and open activities are closed before the alias call. The alias
        // reset is skipped when there is no context, and its exceptions go to the crash reporter,
        // so logout still reaches the login screen.
        LoginUtils.loginOut();
        ActivityBase.closeAllOpenedActivity();
        if (getContext() != null) {
            try {
                JPushInterface.setAlias(getContext(), "", new TagAliasResultCallback(this));
            } catch (Exception e) {
                CrashReporter.postCatchedException(new Throwable(e.getMessage() + ""));
            }
        }

        // CLEAR_TOP together with NEW_TASK starts the login activity in a task and removes
        // activities above an existing login instance. The extra names the fragment it opens
        // first.
        Intent intent = new Intent(activity, ActivityLogin.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("beingOpenedFragmentID", Constants.FRAGMENT_IDS.LOGIN);
        startActivity(intent);
    }

    private UpdateResponse updateResponse;

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // hideLoading runs before the detach check, so the indicator from the update tap is
        // cleared even when the fragment is already detached.
        hideLoading();
        if (this.isDetached()) return;
        // The response is kept because onClick(int) needs it later to find or start the download
        // for this same update.
        updateResponse = updateInfo;
        // Statuses other than 0, 1 and 3 are ignored with no toast.
        switch (updateStatus) {
            case 0: // has update

                // The note is appended to updateLog in place before the dialog is built from the
                // same object, so the dialog text includes it only for forced updates.
                if (forceUpdate) {
                    updateResponse.updateLog = (updateResponse.updateLog + "\n\n您的版本过低,必须更新版本哦!");
                }

                // An exception while showing the dialog is printed and reported instead of ending
                // the fragment.
                try {
                    UmengUpdateAgent.showUpdateDialog(this.getContext(), updateResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.postCatchedException(e);
                }
                break;
            case 1: // has no update
                ToastManager.getInstance().makeText(getContext(), getString(R.string.tip_app_is_latest_version), Toast.LENGTH_SHORT);
                break;
            case 3: // time out
                ToastManager.getInstance().makeText(getContext(), getString(R.string.request_update_time_out), Toast.LENGTH_SHORT);
                break;
        }
    }

    @Override
    public void OnDownloadStart() {
        // The start event shows the dialog at 0, and each later OnDownloadUpdate reuses the same
        // dialog.
        showDownloadProgress(0);
    }

    @Override
    public void OnDownloadUpdate(int progress) {
        showDownloadProgress(progress);
    }

    @Override
    public void OnDownloadEnd(int result, String file) {
        // Once detached, onDetach has already dismissed the dialog and set it to null, so the
        // method returns before touching it.
        if (this.isDetached()) return;
        progressDialog.dismiss();
        // 0 means the download failed. 1 means it finished and file is the path of the file to
        // install. Other values only close the dialog.
        switch (result) {
            case 0:
                ToastManager.getInstance().makeText(getContext(), getString(R.string.download_fail), Toast.LENGTH_SHORT);
                break;
            case 1:
                UmengUpdateAgent.startInstall(getContext(), new File(file));
                break;
        }
    }

    private ProgressDialog progressDialog;

    private void showDownloadProgress(int progress) {
        // The dialog is created lazily on the first progress event and reused until onDetach
        // clears it. Back and outside touches cannot cancel it, so it stays until OnDownloadEnd
        // dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(getString(R.string.hold_on));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Progress is set before showing so the dialog appears at the current value. With
        // ProgressDialog's default maximum of 100, OnDownloadUpdate(40) shows 40 of 100.
        progressDialog.setProgress(progress);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // These setters are static calls on the agent, so they are cleared here. Otherwise a later
        // check or download would still report to this detached fragment.
        UmengUpdateAgent.setUpdateListener(null);
        UmengUpdateAgent.setDownloadListener(null);
        UmengUpdateAgent.setDialogListener(null);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private boolean dialogShown = false;

    @Override
    public void onClick(int status) {
        // This method is reached only when forceUpdate registered the dialog listener.
        // updateResponse is the one stored by the last onUpdateReturned.
        dialogShown = true;
        switch (status) {
            case 5: // install the downloaded update, or download it first
                // If the agent already has a file for this response, it is installed at once.
                // Otherwise a download starts, and the install happens in OnDownloadEnd with
                // result 1.
                File apk = UmengUpdateAgent.downloadedFile(getContext(), updateResponse);
                if (apk == null) {
                    UmengUpdateAgent.startDownload(getContext(), updateResponse);
                } else {
                    UmengUpdateAgent.startInstall(getContext(), apk);
                }
                break;
            // Statuses 6 and 7 act the same way, so any forced-update dialog button except 5
            // closes every opened activity. Other statuses only set dialogShown.
            case 6:
                ActivityBase.closeAllOpenedActivity();
                break;
            case 7:
                ActivityBase.closeAllOpenedActivity();
                break;
        }
    }

    /**
     * Set once in onActivityCreated. It decides both whether the dialog listener is registered and
     * whether the warning note is added to the update log.
     */
    private boolean forceUpdate = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (dialogShown) {

            }
        }
    }
}
