/*
 * Shows the about screen. It inflates fragment_about, binds its TextViews with ButterKnife, shows
 * the app name with the version name, and sets up the toolbar on resume. A tap on the about-us
 * text adds a FragmentAboutApp to R.id.activityMyAccountContainer the first time and shows that
 * same instance on later taps. The text is hidden right after creation, though.
 */
package com.brivevex.tutushop.fragment.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.PackageUtils;
import com.brivevex.tutushop.ui.FragmentAboutApp;
import com.brivevex.tutushop.ui.FragmentBase;

public class FragmentAbout extends FragmentBase {

    @Bind(R.id.txt_version_name)
    TextView txtVersionName;
    @Bind(R.id.txt_about_us)
    TextView txtAboutUs;

    private FragmentAboutApp aboutAppFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        ButterKnife.bind(this, view);
        // The app label and the version name are joined with a tab character into one line.
        txtVersionName.setText(getString(R.string.app_name) + "\t" + PackageUtils.getVersionName());
        txtAboutUs.setOnClickListener(this);
        // The click listener stays attached, so making this view visible again is enough to turn
        // on the about-app path.
        txtAboutUs.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is only changed while this fragment is visible and a toolbar config exists.
        // It hides the right text and icon, shows the back button and uses the aboutApp title.
        if (!isHidden() && toolbarConfig != null) {
            toolbarConfig.showRightText = false;
            toolbarConfig.showRightIcon = false;
            toolbarConfig.showBack = true;
            toolbarConfig.title = getString(R.string.aboutApp);
            setToolbar();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.txt_about_us) {
            // The about-app fragment is created, chained with setFragmentNext and added only once.
            // Later taps show the cached instance, so repeated taps do not stack copies.
            if (aboutAppFragment == null) {
                aboutAppFragment = new FragmentAboutApp();
                setFragmentNext(aboutAppFragment);
                addFragment(R.id.activityMyAccountContainer, aboutAppFragment);
            } else
                showFragment(aboutAppFragment, false);
        }
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.e(hidden + "");
    }

}
