/*
 * Introductory step of the merchant sign-up that shows a full background image and, when the next
 * button is pressed, chains and adds FragmentChooseTrade into the login container. Back always
 * starts ActivityLogin before the base class handles the back press.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;

public class FragmentRegisterSplashBusiness extends FragmentBase {

    private Button nextStepButton;
    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_register_splash_business, container, false);
        ImageView imageView = (ImageView) contentView.findViewById(R.id.imageView);
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.bg_register_business, imageView);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lookup uses contentView, so onCreateView must have run before this point.
        nextStepButton = (Button) contentView.findViewById(R.id.nextStepBtn);
        nextStepButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.nextStepBtn:
                FragmentBase fragment = new FragmentChooseTrade();
                setFragmentNext(fragment);
                addFragment(R.id.activityLoginContainer, fragment);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // showBack is set twice, and the later false is the value used; the title is also set
        // here.
        if (!isHidden() && toolbarConfig != null) {
            toolbarConfig.showBack = true;
            toolbarConfig.showSearch = false;
            toolbarConfig.showMenu = false;
            toolbarConfig.showBack = false;
            toolbarConfig.title = "开店流程";
            setToolbar();
        }
    }

    @Override
    public boolean onBackPressed() {
        // The login activity is started whatever the base class then returns.
        startActivity(new Intent(activity, ActivityLogin.class));
        return super.onBackPressed();
    }
}
