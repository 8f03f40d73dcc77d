/*
 * Shows the discovery menu with three entries and routes taps on them. onActivityCreated attaches
 * click handlers and registers for back presses. It then hides the nearby entry and its two
 * divider lines for a logged-in user whose type is 2. onResume sets a title-only toolbar while
 * visible. onClick opens the friends feed, or the login dialog when logged out, or starts
 * ActivityDiscovery with a fragment id. A back press finishes the host activity unless the base
 * class handles it.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.ui.dynamic.ActivityDynamic;

public class FragmentDiscovery extends FragmentBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = inflater.inflate(R.layout.fragment_discovery, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View friendsDynamicView = rootView.findViewById(R.id.friendsDynamicView);
        View newActivitiesView = rootView.findViewById(R.id.newActivityView);
        friendsDynamicView.setOnClickListener(this);
        newActivitiesView.setOnClickListener(this);
        rootView.findViewById(R.id.nearPersonalView).setOnClickListener(this);
        // The cast is attempted only when the context is an ActivityBase, so any other host skips
        // the registration.
        if (getContext() instanceof ActivityBase) {
            ((ActivityBase) getContext()).setOnBackPressedListener(this);
        }

        // Without a cached user there is no user type to check, so all entries stay visible as
        // inflated.
        if (getCachedLoginUser() == null || getCachedLoginUser().getUser() == null) {
            return;
        }
        if (ActivityMain.isUserLogin() && getCachedLoginUser().getUser().getUserType() == 2) {
            // 用户类型为 2 时隐藏附近的人入口
            View nearbyView = rootView.findViewById(R.id.nearPersonalView);
            nearbyView.setOnClickListener(this);
            nearbyView.setVisibility(View.GONE);
            rootView.findViewById(R.id.fragment_discovery_nearby_top_line).setVisibility(View.GONE);
            rootView.findViewById(R.id.fragment_discovery_nearby_bottom_line).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden or when toolbarConfig is null, so a hidden fragment leaves the
        // shared toolbar alone.
        if (!isHidden() && toolbarConfig != null) {
            toolbarConfig.showBackIcon = false;
            toolbarConfig.showLeftMenu = false;
            toolbarConfig.showRightMenu = false;
            toolbarConfig.showSearchView = false;

            toolbarConfig.showTitle = true;
            toolbarConfig.title = getString(R.string.server);
            setToolbar();

            // Registered again on each visible resume, so this fragment receives back presses
            // whenever it is shown again.
            activity.setOnBackPressedListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.friendsDynamicView:
                if (ActivityMain.isUserLogin()) {
                    startActivity(new Intent(activity, ActivityDynamic.class));
                } else {
                    ActivityMain.showLoginDialog(activity, "");
                }
                break;
            case R.id.newActivityView:
                // Both entries open ActivityDiscovery and differ only in the fragment id passed
                // along.
                if (activity != null) activity.startActivity(Constants.FRAGMENT_IDS.ALL_FREE, ActivityDiscovery.class);
                break;
            case R.id.nearPersonalView:
                if (activity != null) activity.startActivity(Constants.FRAGMENT_IDS.NEARBY_PERSON, ActivityDiscovery.class);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always returns true, so the press is consumed. When the base class declines it, the host
        // activity is finished instead.
        if (!super.onBackPressed() && getActivity() != null) getActivity().finish();
        return true;
    }
}
