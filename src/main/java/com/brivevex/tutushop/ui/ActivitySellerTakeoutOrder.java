/*
 * Presents a seller's takeout orders as four bottom tabs, each backed by an order fragment that is
 * created on first use and kept afterwards. onCreate sets the layout and tab listeners only when
 * the Intent carries a nonzero orderType. onResume then opens the first tab, and onClick maps each
 * tab view's id to a tab constant passed to setCurrentTab. setCurrentTab resets all four tabs to
 * the unselected look, highlights the chosen one, creates its fragment if needed with the same
 * orderType, and shows it. currentTab records the tab on screen.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivevex.tutushop.R;

/**
 * 商家端外卖订单管理界面
 */
public class ActivitySellerTakeoutOrder extends ActivityBase {

    /**
     * The tab constants run 1 to 4. currentTab starts at 0, so the first call
     * setCurrentTab(TAB_MAIN) passes the inequality check and builds the first tab.
     */
    private final int TAB_MAIN = 1;
    //待消费
    private final int TAB_MESSAGE = TAB_MAIN + 1;
    private final int TAB_DISCOVERY = TAB_MESSAGE + 1;
    private final int TAB_ME = TAB_DISCOVERY + 1;

    /**
     * Each fragment is created once, when its tab is first chosen, and reused later. Null means it
     * has not been added to the container yet.
     */
    private FragmentSellerOrderBeingDealed beingDealedFragment;
    //待消费
    private FragmentSellerOrderList consumeFragment;
    private FragmentSellerOrderList shippingFragment;
    private FragmentSellerOrderList completedFragment;

    /**
     * orderType comes from the Intent. 0 means no layout or listeners were set, and onResume then
     * builds no tab.
     */
    private int currentTab,orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if(intent != null) {
            // Defaults to 0 when the extra is missing, which skips the layout setup below.
            orderType = intent.getIntExtra("orderType", 0);
            if(orderType != 0) {
                addContentView(R.layout.activity_seller_takeout_order);

                View mainTab = findViewById(R.id.mainTab);
                // onClick switches on the id, so R.id.messageTab selects TAB_MESSAGE.
                View messageTab = findViewById(R.id.messageTab);
                View discoveryTab = findViewById(R.id.discoveryTab);
                View meTab = findViewById(R.id.meTab);
                mainTab.setOnClickListener(this);
                messageTab.setOnClickListener(this);
                discoveryTab.setOnClickListener(this);
                meTab.setOnClickListener(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null fragment means no tab has been built yet. The first resume opens TAB_MAIN when the
        // layout was set (orderType nonzero), and later resumes keep the current tab.
        if(beingDealedFragment == null && orderType != 0) {
            setCurrentTab(TAB_MAIN);
        }
    }

    /**
     * Looks the badge view up on each call. Counts below 1 hide it: 0 hides the badge, and 3 shows
     * it with the text "3".
     */
    public void setOrderCount(int count) {
        TextView orderCountView = (TextView)findViewById(R.id.orderCountView);
        if(count < 1) {
            orderCountView.setVisibility(View.GONE);
        } else {
            orderCountView.setVisibility(View.VISIBLE);
            orderCountView.setText(count + "");
        }
    }

    @Override
    public void onClick(View v) {
        // The superclass handles the click first. Ids other than the four tabs match no case and
        // change nothing.
        super.onClick(v);
        switch(v.getId()) {
            case R.id.mainTab:
                setCurrentTab(TAB_MAIN);
                break;
            case R.id.messageTab:
                setCurrentTab(TAB_MESSAGE);
                break;
            case R.id.discoveryTab:
                setCurrentTab(TAB_DISCOVERY);
                break;
            case R.id.meTab:
                setCurrentTab(TAB_ME);
                break;
        }
    }

    /**
     * 标签点击切换
     */
    public void setCurrentTab(int tabIndex) {
        // Choosing the tab already shown does nothing, so fragments are not re-shown and icons are
        // not reset.
        if(tabIndex != currentTab) {
            ImageView mainTabImage = (ImageView) findViewById(R.id.mainTabImage);
            TextView mainTabTitle = (TextView) findViewById(R.id.mainTabTitle);

            ImageView messageTabImage = (ImageView) findViewById(R.id.messageTabImage);
            TextView messageTabTitle = (TextView) findViewById(R.id.messageTabTitle);

            ImageView discoveryTabImage = (ImageView) findViewById(R.id.discoveryTabImage);
            TextView discoveryTabTitle = (TextView) findViewById(R.id.discoveryTabTitle);

            ImageView meTabImage = (ImageView) findViewById(R.id.meTabImage);
            TextView meTabTitle = (TextView) findViewById(R.id.meTabTitle);

            // orderType 1 uses one icon set and keeps the layout's titles. Any other type renames
            // the first two tabs and uses a second icon set. The selected icons in the switch
            // follow the same split.
            if(orderType == 1) {
                mainTabImage.setImageResource(R.drawable.seller_order1);
                messageTabImage.setImageResource(R.drawable.seller_order2);
            }else{
                mainTabTitle.setText("新订单");
                messageTabTitle.setText("待消费");
                mainTabImage.setImageResource(R.drawable.seller_order_1_1);
                messageTabImage.setImageResource(R.drawable.seller_order_2_1);
            }
            // All four titles and icons are first set to the unselected look, so the switch below
            // only has to highlight the chosen tab.
            mainTabTitle.setTextColor(getResources().getColor(R.color.orderTabUnselectedColor));
            messageTabTitle.setTextColor(getResources().getColor(R.color.orderTabUnselectedColor));
            discoveryTabImage.setImageResource(R.drawable.seller_order3);
            meTabImage.setImageResource(R.drawable.seller_order4);
            discoveryTabTitle.setTextColor(getResources().getColor(R.color.orderTabUnselectedColor));
            meTabTitle.setTextColor(getResources().getColor(R.color.orderTabUnselectedColor));
            switch(tabIndex) {
                case TAB_MAIN:
                    mainTabTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_selected));
                    if(orderType == 1) {

                        mainTabImage.setImageResource(R.drawable.seller_order1_selected);
                    }else{
                        mainTabImage.setImageResource(R.drawable.seller_order_1_1_selected);
                    }
                    // Every case follows the same steps: create the fragment, pass orderType, add
                    // it to viewContainer once, then show it. The integer given to newInstance
                    // differs for each tab.
                    if(beingDealedFragment == null) {
                        beingDealedFragment = FragmentSellerOrderBeingDealed.newInstance();
                        beingDealedFragment.setOrderType(orderType);
                        addFragment(beingDealedFragment, R.id.viewContainer);
                    }
                    showFragment(beingDealedFragment);
                    break;
                case TAB_ME:
                    meTabTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_selected));
                    meTabImage.setImageResource(R.drawable.seller_order4_selected);
                    if(completedFragment == null) {
                        completedFragment = FragmentSellerOrderList.newInstance(6);
                        completedFragment.setOrderType(orderType);
                        addFragment(completedFragment, R.id.viewContainer);
                    }
                    showFragment(completedFragment);
                    break;
                case TAB_DISCOVERY:
                    discoveryTabTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_selected));
                    discoveryTabImage.setImageResource(R.drawable.seller_order3_seleced);
                    if(shippingFragment == null) {
                        shippingFragment = FragmentSellerOrderList.newInstance(7);
                        shippingFragment.setOrderType(orderType);
                        addFragment(shippingFragment, R.id.viewContainer);
                    }
                    showFragment(shippingFragment);
                    break;
                case TAB_MESSAGE:
                    messageTabTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_selected));
                    if(orderType == 1) {
                        messageTabImage.setImageResource(R.drawable.seller_order2_selected);
                    }else{
                        messageTabImage.setImageResource(R.drawable.seller_order_2_1_selected);
                    }
                    if(consumeFragment == null) {
                        consumeFragment = FragmentSellerOrderList.newInstance(4);
                        consumeFragment.setOrderType(orderType);
                        addFragment(consumeFragment, R.id.viewContainer);
                    }
                    showFragment(consumeFragment);
                    break;
            }
            // Recorded only after the switch, so the check at the top compares against the tab
            // actually on screen.
            currentTab = tabIndex;
        }
    }
}
