/*
 * Shows a welcome pager with a dot indicator and an enter button that appears only on the last
 * page. The constructor creates the Handler, and onActivityCreated posts message 0 after 100 ms.
 * handleMessage then finds the pager and the indicator, installs WelcomePagerAdapter and wires the
 * enter button. onPageSelected moves the selected dot and fades the button in or out. onDestroy
 * empties the pager, drops references and removes the pending message.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;

public class FragmentWelcome extends FragmentBase implements ViewPager.OnPageChangeListener {

    private ImageView currentIndicator;
    /**
     * The length sets which page counts as last: with three names, page 2 shows the enter button.
     */
    String[] imageNames = {"s1.png","s2.png","s3.png"};
    private Handler handler;
    private LinearLayout pagerIndicator;
    private ViewPager viewPager;
    private GestureDetectorCompat gestureDetector;
    private int currentPage;
    View stepIntoButton;

    public FragmentWelcome() {
        handler = new Handler(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = inflater.inflate(R.layout.fragment_welcome,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        stepIntoButton = rootView.findViewById(R.id.stepIntoBtn);
        // The image loader is set up and its disk cache cleared each time this fragment's activity
        // is created.
        ImageOptionsUtils.initImageLoader(Application.sharedInstance().getApplicationContext());
        ImageLoader.getInstance().clearDiskCache();
        // set up the pager slightly later
        handler.sendEmptyMessageDelayed(0,100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager.setAdapter(null);
        }
        imageNames = null;
        gestureDetector = null;
        // Removing message 0 stops a pending setup from running after teardown.
        handler.removeMessages(0);
        viewPager=null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The pager is set up only while the fragment has an activity and is attached.
        if(activity!=null && !this.isDetached()) {

            pagerIndicator = (LinearLayout) rootView.findViewById(R.id.pagerIndicatorContainer);
            // The first dot starts as the selected one; onPageSelected moves the selection from
            // here.
            currentIndicator = (ImageView) pagerIndicator.getChildAt(0);
            viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
            viewPager.setOnPageChangeListener(this);
            // A limit of 4 keeps every page of a three-page pager alive.
            viewPager.setOffscreenPageLimit(4);
            viewPager.setAdapter(new WelcomePagerAdapter(this));
            viewPager.setCurrentItem(0);

            stepIntoButton.setOnClickListener(new WelcomeStartClickListener(this));
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 8 is the value of View.GONE, so the toolbar is hidden on this screen.
        toolbarConfig.visibility=8;
        toolbarConfig.showMenu = false;
        setToolbar();
    }

    @Override
    public void onPageScrolled(int position, float theta, int i2) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // the enter button is shown only on the last page
        if (position == imageNames.length - 1) {
            // The fade starts from 0, and the button is made visible right away so the fade can be
            // seen.
            ViewCompat.setAlpha(stepIntoButton, 0f);
            ViewCompat.animate(stepIntoButton).alpha(1f).setDuration(300).setListener(new WelcomeShowAnimatorListener(this)).start();
            stepIntoButton.setVisibility(View.VISIBLE);
        } else {
            ViewCompat.setAlpha(stepIntoButton, 1f);
            // On every other page the button fades out from full opacity, and
            // WelcomeHideAnimatorListener handles the end.
            ViewCompat.animate(stepIntoButton).alpha(0).setDuration(300).setListener(new WelcomeHideAnimatorListener(this)).start();
        }
        // Dot index must equal page index, so the container needs at least as many dots as pages.
        currentIndicator.setImageResource(R.drawable.unselected);
        ImageView indicator = (ImageView) pagerIndicator.getChildAt(position);
        indicator.setImageResource(R.drawable.selected);
        currentIndicator = indicator;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
