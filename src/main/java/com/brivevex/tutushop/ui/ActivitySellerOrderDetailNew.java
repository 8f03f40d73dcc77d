/*
 * Shows an order in two tabs, details and status, backed by fragments in a ViewPager linked to a
 * TabLayout. The order comes from the "order" intent extra; without it the loading view stays on
 * and the tabs are never built.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.response.OrderInfo;

import java.util.ArrayList;
import java.util.List;

public class ActivitySellerOrderDetailNew extends ActivityBase {

    /**
     * Tab labels indexed by page position; getPageTitle reads them, so they must line up
     * one-to-one with the fragment list.
     */
    public static final String[] TAB_TITLES = new String[] { "订单详情", "订单状态"};

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private OrderInfo orderInfo;
    private TabAdapter tabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_seller_order_detail_new);

        Intent intent = getIntent();
        if (intent == null){
            showLoadingView(true);
            return;
        }


        orderInfo = (OrderInfo) intent.getSerializableExtra("order");
        if (orderInfo == null){
            showLoadingView(true);
            return;
        } else {
            initUpdateHandler();
        }
    }

    private void initUpdateHandler(){
        tabLayout = (TabLayout) findViewById(R.id.tabLayout_order);
        // Fixed mode with fill gravity spreads both tabs evenly across the width.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = (ViewPager) findViewById(R.id.vp_order_detail);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FragmentOrderDetailNew.newInstance(orderInfo));
        // The status tab takes the order id of the first order good, so the order must have at
        // least one good.
        fragments.add(FragmentOrderStatus.newInstance(orderInfo.getOrderGoods().get(0).getOrderId()));

        tabAdapter = new TabAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(tabAdapter);

        // Linking the TabLayout to the pager creates one tab per page, titled by getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Serves a fixed list of fragments; the page count is simply the list size.
     */
    public class TabAdapter extends FragmentPagerAdapter{
        private List<Fragment> fragments;

        public TabAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position];
        }
    }
}
