/*
 * Shows a fixed list of coupon templates built from resource arrays and passes a finished coupon
 * back to its caller. onCreate puts a CouponTypeAdapter list into the container and then fills it
 * from four parallel arrays. When a child activity started with request code 100 returns RESULT_OK
 * with data, the Coupon under couponTag is sent on as this activity's own result. CouponViewHolder
 * holds the text and type views of one list row.
 */
package com.brivevex.tutushop.ui.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.ui.ActivityBase;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

import java.util.List;

public class ActivityCreateCouponType extends ActivityBase{

    /** 显示优惠券列表控件 */
    PullToRefreshRecyclerView<Coupon> couponList;
    List<Coupon> coupons;
    /** 容器 */
    private LinearLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.fragment_my_coupon);
        setToolbarMiddleTitle("券类创建");
        // 初始化控件
        container = (LinearLayout) findViewById(R.id.fragmentMyCouponContainer);
        // The adapter is itself the view added to the container, and coupons is the list returned
        // by its getDatas.
        couponList = new CouponTypeAdapter(this,activityContext);
        coupons = couponList.getDatas();
        container.addView(couponList);

        initUpdateHandler();
    }

    private void initUpdateHandler() {
        // The four arrays are read in parallel by index. The loop runs over the length of the name
        // array, so the rule, money and type arrays must be at least as long.
        String[] coupon_type_list_name = getApplicationContext()
                .getResources().getStringArray(R.array.coupon_type_list_name);
        String[] coupon_type_list_money = getApplicationContext()
                .getResources().getStringArray(R.array.coupon_type_list_money);
        String[] coupon_type_list_rule = getApplicationContext()
                .getResources().getStringArray(R.array.coupon_type_list_rule);
        int[] coupon_type_list_couponType = getApplicationContext()
                .getResources().getIntArray(R.array.coupon_type_list_couponType);

        for (int i = 0; i < coupon_type_list_name.length; i++) {
            Coupon currCoupon = new Coupon();
            currCoupon.setName(coupon_type_list_name[i]);
            currCoupon.setRulesString(coupon_type_list_rule[i]);
            currCoupon.setMeasure(coupon_type_list_money[i]);
            currCoupon.setType(coupon_type_list_couponType[i]);
            coupons.add(currCoupon);
        }

        // The list is static, so load-more and the footer are turned off, and notifyDataSetChanged
        // redraws the rows that were just added.
        couponList.setCanLoadMore(false);
        couponList.setRefreshing(false);
        couponList.notifyDataSetChanged();
        couponList.setFooterViewVisiable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                // A result without data is ignored, and this activity stays open.
                case 100:
                    if (data != null){
                        Coupon coupon = (Coupon)data.getSerializableExtra(couponTag);
                        setResult(Activity.RESULT_OK,new Intent().putExtra(couponTag,coupon));
                        finish();
                    }
                    break;
            }
        }
    }

    class CouponViewHolder extends RecyclerView.ViewHolder{
        private TextView moneyText;
        TextView nameText;
        TextView ruleText;
        View itemView;
        View typeView;
        public CouponViewHolder(View itemView) {
            super(itemView);
            moneyText = (TextView) itemView.findViewById(R.id.coupon_money);
            nameText = (TextView) itemView.findViewById(R.id.coupon_name);
            ruleText = (TextView) itemView.findViewById(R.id.couponRule);
            typeView = itemView.findViewById(R.id.couponType);
            // This field hides the inherited ViewHolder.itemView and refers to the inner
            // myCouponItemView rather than the row root.
            this.itemView = itemView.findViewById(R.id.myCouponItemView);
        }
    }
}
