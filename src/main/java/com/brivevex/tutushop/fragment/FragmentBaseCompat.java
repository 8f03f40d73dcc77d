/*
 * A base fragment that forwards each lifecycle step to registered delegates, runs a one-time data
 * load, manages its own loading, tip and confirm dialogs, and pushes pages into the host's
 * fragment container. Delegates are copied before each dispatch, so one may register another
 * during a callback. A page opened through startFragmentForResult gets this fragment as its
 * target; its setResult stores a code and a bundle, and its finish pops it and delivers them to
 * the target's onFragmentResult. Request callbacks send an invalid or expired token to the login
 * screen and pass errors to an ActivityBaseCompat host.
 */
package com.brivevex.tutushop.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LoginUtils;
import com.brivevex.tutushop.activity.ActivityBaseCompat;
import com.brivevex.tutushop.activity.FragmentActivityBase;
import com.brivevex.tutushop.fragment.lifecycle.FragmentLifecycleListener;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.BaseRequestHandler;
import com.brivevex.tutushop.ui.ActivityLogin;
import com.brivevex.tutushop.view.DialogManager;
import com.brivevex.tutushop.wigdet.LoadingDialog;

import java.util.ArrayList;

/**
 * Base of the newer fragments. Objects handed to addDelegate (requesters, list views) follow this
 * fragment's lifecycle; request results arrive through RequestCallback. onDataLoad runs once when
 * the page is first shown (a page pushed again is a new page and loads again; going back to a page
 * does not reload it); with isLazyLoadEnabled it waits until the page is visible.
 */
public class FragmentBaseCompat extends Fragment implements BaseRequestHandler.RequestCallback {

    /**
     * Listeners are kept in the order they were added. onDetach clears them, so delegates must be
     * added again if the fragment is attached anew.
     */
    private ArrayList<FragmentLifecycleListener> delegates = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private AlertDialog tipDialog;
    private AlertDialog confirmDialog;
    /**
     * Set once onDataLoad has run and never reset, so the load happens once per fragment instance.
     */
    private boolean dataLoaded;
    /**
     * Stays RESULT_CANCELED unless setResult is called before finish.
     */
    private int resultCode = Activity.RESULT_CANCELED;
    private Bundle resultData;

    public void addDelegate(FragmentLifecycleListener delegate) {
        // A null or duplicate delegate is ignored, so each listener gets each callback once.
        if (delegate != null && !delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    /**
     * Iterating a copy lets a listener call addDelegate during a dispatch without a
     * ConcurrentModificationException.
     */
    private ArrayList<FragmentLifecycleListener> delegates() {
        return new ArrayList<>(delegates);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        for (FragmentLifecycleListener l : delegates()) l.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (FragmentLifecycleListener l : delegates()) l.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Delegates see the inflation arguments but cannot supply the view; the view returned is
        // whatever the superclass creates.
        for (FragmentLifecycleListener l : delegates()) l.onCreateView(inflater, container, savedInstanceState);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        for (FragmentLifecycleListener l : delegates()) l.onActivityCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        for (FragmentLifecycleListener l : delegates()) l.onStart();
        // The view exists by onStart, so this is the first point at which checkDataLoad can pass
        // its getView check.
        checkDataLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        for (FragmentLifecycleListener l : delegates()) l.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        for (FragmentLifecycleListener l : delegates()) l.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        for (FragmentLifecycleListener l : delegates()) l.onStop();
    }

    @Override
    public void onDestroyView() {
        // Delegates are told before the superclass part of the teardown runs.
        for (FragmentLifecycleListener l : delegates()) l.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The dialogs are dismissed here so that none stays on the activity after this page is
        // gone.
        dismissLoadingDialog();
        if (tipDialog != null && tipDialog.isShowing()) tipDialog.dismiss();
        if (confirmDialog != null && confirmDialog.isShowing()) confirmDialog.dismiss();
        for (FragmentLifecycleListener l : delegates()) l.onFragmentDestroy();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        for (FragmentLifecycleListener l : delegates()) l.onDetach();
        // Clearing drops this fragment's references to its delegates once it leaves the activity.
        delegates.clear();
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden page is one of the triggers for the first load.
        if (!hidden) {
            checkDataLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed stops a visibility hint that arrives before the view exists from loading
        // early; onStart covers that case later.
        if (isVisibleToUser && isResumed()) {
            checkDataLoad();
        }
    }

    /**
     * Checks four gates in order: already loaded, auto-load off, no view yet, and, with lazy load
     * on, hidden or not visible to the user. For example, a lazy page created off-screen in a
     * pager passes the first three in onStart, stops at the fourth, and loads when
     * setUserVisibleHint(true) arrives.
     */
    private void checkDataLoad() {
        if (dataLoaded || !isAutoLoad() || getView() == null) {
            return;
        }
        if (isLazyLoadEnabled() && (isHidden() || !getUserVisibleHint())) {
            return;
        }
        // The flag is set before onDataLoad, so a trigger fired from inside the load cannot start
        // a second load.
        dataLoaded = true;
        onDataLoad();
    }

    /**
     * false: onDataLoad is not called by this class
     */
    protected boolean isAutoLoad() {
        return true;
    }

    /**
     * true: onDataLoad waits until the page is shown
     */
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    /**
     * 加载页面数据
     */
    public void onDataLoad() {
    }

    public void setTitle(String title) {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    public void setTitle(String title, int color) {
        setTitle(title);
        // The color applies only when the host is a FragmentActivityBase with a toolbar; otherwise
        // only the title changes.
        if (getActivity() instanceof FragmentActivityBase && ((FragmentActivityBase) getActivity()).getToolbar() != null) {
            ((FragmentActivityBase) getActivity()).getToolbar().setTitleTextColor(color);
        }
    }

    public void inflateMenu(int menuRes) {
        if (getActivity() instanceof FragmentActivityBase && ((FragmentActivityBase) getActivity()).getToolbar() != null) {
            FragmentActivityBase host = (FragmentActivityBase) getActivity();
            host.inflateMenu(menuRes);
            // The toolbar keeps a single click listener, so the fragment that inflated a menu most
            // recently receives the menu clicks.
            host.getToolbar().setOnMenuItemClickListener(new FragmentMenuHandler(this));
        }
    }

    /**
     * Subclasses override onMenuItemSelected rather than this method.
     */
    public void handleMenuItem(MenuItem item) {
        onMenuItemSelected(item);
    }

    protected void onMenuItemSelected(MenuItem item) {
    }

    public LayoutInflater getInflater() {
        return LayoutInflater.from(getContext());
    }

    public DialogManager newDialogFactory() {
        return DialogManager.newInstance(getContext());
    }

    public String obtainStringFromArgs(String key) {
        // Returns null when there are no arguments or no string under key.
        return getArguments() == null ? null : getArguments().getString(key);
    }

    public void push(Class<? extends Fragment> fragmentClass) {
        push(0, 0, fragmentClass, null);
    }

    public void push(Class<? extends Fragment> fragmentClass, ArrayMap<String, Object> args) {
        push(0, 0, fragmentClass, args);
    }

    public void push(int enterAnim, int exitAnim, Class<? extends Fragment> fragmentClass, ArrayMap<String, Object> args) {
        pushFragment(enterAnim, exitAnim, FragmentActivityBase.newFragment(fragmentClass, args));
    }

    private void pushFragment(int enterAnim, int exitAnim, Fragment fragment) {
        // When the fragment has no fragment manager, the push is dropped without notice.
        if (getFragmentManager() == null) {
            return;
        }
        // The host's container is preferred; otherwise this fragment's own id is used, which is
        // the id of the container it was added to.
        int containerId = getActivity() instanceof FragmentActivityBase
                ? ((FragmentActivityBase) getActivity()).containerId() : getId();
        FragmentActivityBase.pushFragment(getFragmentManager(), containerId, enterAnim, exitAnim, fragment);
    }

    /**
     * Opens the page; what it passes to setResult before finish() comes back in onFragmentResult.
     */
    public void startFragmentForResult(int requestCode, Class<? extends Fragment> fragmentClass, ArrayMap<String, Object> args) {
        Fragment fragment = FragmentActivityBase.newFragment(fragmentClass, args);
        // The target link and requestCode are how finish later finds the page to notify.
        fragment.setTargetFragment(this, requestCode);
        pushFragment(0, 0, fragment);
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /**
     * Only stores the result; it is delivered when finish runs.
     */
    public void setResult(int resultCode, Bundle data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    /**
     * Closes this page and hands its result to the page that opened it for a result.
     */
    public void finish() {
        // The target and the request code are read before pop, while this fragment is still in
        // place.
        Fragment target = getTargetFragment();
        int requestCode = getTargetRequestCode();
        pop();
        // popBackStack is asynchronous, so the target receives the result right after the pop is
        // requested, possibly before it is shown again. A target that is not a FragmentBaseCompat
        // gets nothing.
        if (target instanceof FragmentBaseCompat) {
            ((FragmentBaseCompat) target).onFragmentResult(requestCode, resultCode, resultData);
        }
    }

    /**
     * Back to the page below; the activity closes when this is its first page.
     */
    public void pop() {
        FragmentManager fm = getFragmentManager();
        // An empty back stack means this is the first page, so going back finishes the activity.
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * loadingStarted, loadingFinished, showProgress and hideProgress all just show or dismiss the
     * same single loading dialog.
     */
    public void loadingStarted() {
        showLoadingDialog();
    }

    public void loadingFinished() {
        dismissLoadingDialog();
    }

    public void showProgress() {
        showLoadingDialog();
    }

    public void hideProgress() {
        dismissLoadingDialog();
    }

    /**
     * This base holds no pull-to-refresh view; pages that have one stop it themselves.
     */
    public void stopRefreshing() {
    }

    public void showLoadingDialog() {
        if (getActivity() == null) {
            return;
        }
        // The dialog is created once per fragment on first use and then reused; calling this while
        // it is showing does nothing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public AlertDialog showTipDialog(String msg) {
        if (getActivity() == null) {
            return null;
        }
        // The tip dialog is also reused, so a second tip replaces the message of an open one
        // instead of stacking another dialog.
        if (tipDialog == null) {
            tipDialog = new AlertDialog.Builder(getActivity())
                    .setCancelable(true)
                    .setPositiveButton(R.string.sure, null)
                    .create();
        }
        tipDialog.setMessage(msg);
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
        return tipDialog;
    }

    public AlertDialog showConfirmDialog(int contentRes, int positiveRes, DialogInterface.OnClickListener listener) {
        if (getActivity() == null) {
            return null;
        }
        // A confirm dialog is rebuilt on every call because its texts and listener change; an open
        // one is closed first.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = new AlertDialog.Builder(getActivity())
                .setMessage(contentRes)
                .setPositiveButton(positiveRes, listener)
                .setCancelable(false)
                .create();
        confirmDialog.show();
        return confirmDialog;
    }

    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean cached) {
        // A token error ends the session: the local login state is cleared, the login screen opens
        // and the host activity finishes. Other codes are left to overriding pages.
        if (resObj != null && getActivity() != null
                && (ResObj.CODE_INVALID_TOKEN == resObj.getCode() || ResObj.CODE_TOKEN_EXPIRED == resObj.getCode())) {
            LoginUtils.loginOut();
            startActivity(new Intent(getActivity(), ActivityLogin.class));
            getActivity().finish();
        }
    }

    @Override
    public void onRequestError(String url, int errorCode, String errorMsg) {
        // Errors reach the host only when it is an ActivityBaseCompat; other hosts get nothing.
        if (getActivity() instanceof ActivityBaseCompat) {
            ((ActivityBaseCompat) getActivity()).doRequestError(url, errorCode, errorMsg);
        }
    }
}
