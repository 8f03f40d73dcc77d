/*
 * Shows a seller's takeout orders on five swipeable pages under a SlidingTabLayout and puts a
 * count badge on each tab. onCreate builds one FragmentStayOrder per page in the order of
 * TAB_TITLES, attaches them through TabAdapter and opens page 0, and initData then requests the
 * order counts. onRequestSuccess takes that reply and, entry by entry, shows or hides the badge of
 * the tab at the same index. The reply's order therefore decides which count lands on which tab.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.OnTabSelectListener;
import com.brivevex.tutushop.Utils.ViewUtils;
import com.brivevex.tutushop.model.response.OrderNumber;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.wigdet.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家-外卖订单管理界面
 */
public class ActivitySellerTakeOutOrdersNew extends ActivityBase implements OnTabSelectListener {

    // 标题
    public static final String[] TAB_TITLES = new String[]{"待接单", "配送中", "待消费", "申请退款", "交易完成"};
    private SlidingTabLayout tabLayout;
    private TabAdapter tabAdapter;
    private VolleyHttpRequester httpRequest;
    /**
     * Starts empty, and onRequestSuccess replaces it with the list the server returns.
     */
    private List<OrderNumber> orderCounts=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.fragment_seller_order_new);
        View decorView = this.getWindow().getDecorView();
        ViewPager viewPager = (ViewPager) ViewUtils.find(decorView, R.id.my_order_viewpager);
        List<Fragment> fragments = new ArrayList<>();
        // Each argument pair selects what one page lists. A page's place in this list is also its
        // index into TAB_TITLES through getPageTitle, so the two orders stay aligned.
        fragments.add(FragmentStayOrder.newInstance("5", "0"));
        fragments.add(FragmentStayOrder.newInstance("4", "1"));
        fragments.add(FragmentStayOrder.newInstance("4", "2"));
        fragments.add(FragmentStayOrder.newInstance("7", "0"));
        fragments.add(FragmentStayOrder.newInstance("0", "0"));

        this.tabAdapter = new TabAdapter(this.getSupportFragmentManager(), fragments);
        viewPager.setAdapter(this.tabAdapter);
        this.tabLayout = (SlidingTabLayout) ViewUtils.find(decorView, R.id.my_order_tab);
        this.tabLayout.setViewPager(viewPager);
        this.tabLayout.setOnTabSelectListener(this);
        viewPager.setCurrentItem(0);
        this.initData();


    }

    public void initData() {
        Log.e("fsdfa", "data");
        this.httpRequest = new VolleyHttpRequester(this);
        // The requester was built with this activity, so the reply comes back through
        // onRequestSuccess. No extra parameters are sent.
        this.httpRequest.GET("v1.0/order/getAllOrderCount", true, new String[0]);
    }

    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean success) {
        super.onRequestSuccess(url, resObj, success);
        // The callback receives every reply of this activity, so both the URL and the success code
        // are checked before the data is used.
        if ("v1.0/order/getAllOrderCount".equals(url) && ResObj.CODE_SUCCESS == resObj.getCode()) {
            // The instanceof check guards the unchecked cast below. Data of any other shape leaves
            // the badges as they were.
            if (resObj.getData() instanceof ArrayList) {
                this.orderCounts = (List) resObj.getData();

                // For a reply with counts [3, 0, ...], tab 0 shows a badge reading 3 with its
                // margins set, and tab 1 has its badge hidden.
                for (int i = 0; i < orderCounts.size(); ++i) {
                    if (orderCounts.get(i).getCount() != 0) {
                        Log.e("fsdfa", "data" + i);
                        this.tabLayout.showMsg(i,  orderCounts.get(i).getCount());
                        this.tabLayout.setMsgMargin(i, 5.0F, 13.0F);
                    } else {
                        this.tabLayout.hideMsg(i);
                    }
                }

            }
        }

    }

    /**
     * Both tab callbacks are required by OnTabSelectListener, and selecting or reselecting a tab
     * triggers no extra action here.
     */
    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Serves a fixed list of fragments built by the activity and titles them from TAB_TITLES by
     * position.
     */
    public class TabAdapter extends FragmentStatePagerAdapter {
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

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass creates or restores the page, and the fragment is then shown in its
            // own committed transaction.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Takes the fragment from the adapter's own list by position and hides it instead of
            // passing it to the superclass. instantiateItem shows it again when the page comes
            // back.
            Fragment fragment = fragments.get(position);
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
        }
    }
}
