/*
 * Shows a seller's takeout orders on five pages under a scrollable design-library TabLayout,
 * titled from TAB_TITLES by position. onCreate sets the layout, then ensureContentView builds the
 * five FragmentStayOrder pages and links the pager to the tabs, and then initUpdateHandler
 * requests the order counts. onRequestSuccess stores a successful count reply in orderNumbers.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.response.OrderNumber;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家外卖订单界面
 */
public class ActivitySellerTakeoutOrderNew extends ActivityBase {

    // 标题
    public static final String[] TAB_TITLES = new String[]{"待接单", "配送中", "待消费", "申请退款", "交易完成"};

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private TabAdapter tabAdapter;
    private VolleyHttpRequester httpRequest;
    /**
     * Starts empty and is replaced only by a successful reply whose data is an ArrayList.
     */
    private List<OrderNumber> orderNumbers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.fragment_my_order_new);
        // The pages and tabs are built before the count request goes out, so the screen does not
        // wait on the network.
        ensureContentView();
        initUpdateHandler();

    }

    private void initUpdateHandler() {
        httpRequest = new VolleyHttpRequester(this);
        // No extra parameters are sent, and the reply arrives through onRequestSuccess because the
        // requester was given this activity.
        httpRequest.GET("v1.0/order/getAllOrderCount", true, new String[0]);
    }

    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean success) {
        super.onRequestSuccess(url, resObj, success);
        // Only the count URL with a success code is used. Data that is not an ArrayList leaves the
        // earlier list in place.
        if ("v1.0/order/getAllOrderCount".equals(url)) {
            if (ResObj.CODE_SUCCESS == resObj.getCode()) {
                if (resObj.getData() instanceof ArrayList) {
                    orderNumbers = (List<OrderNumber>) resObj.getData();
                }
            }
        }
    }

    /**
     * 主界面内容视图确认
     */
    private void ensureContentView() {
        tabLayout = (TabLayout) findViewById(R.id.my_order_tab);
        viewPager = (ViewPager) findViewById(R.id.my_order_viewpager);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FragmentStayOrder.newInstance("5", "0"));
        fragments.add(FragmentStayOrder.newInstance("4", "1"));
        fragments.add(FragmentStayOrder.newInstance("4", "2"));
        fragments.add(FragmentStayOrder.newInstance("7", "0"));
        fragments.add(FragmentStayOrder.newInstance("0", "0"));
        // Scrollable mode lets the five titles overflow the screen width instead of being squeezed
        // to fit.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabAdapter = new TabAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(tabAdapter);
        // Builds one tab per adapter page, using getPageTitle for the text, so it must run after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * A FragmentPagerAdapter detaches off-screen fragments instead of destroying them, so all five
     * pages keep their state. Titles come from TAB_TITLES by position.
     */
    public class TabAdapter extends FragmentPagerAdapter {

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
