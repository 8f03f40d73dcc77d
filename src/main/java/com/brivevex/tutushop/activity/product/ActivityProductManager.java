/*
 * Product management screen with two toolbar tabs, products and categories, built in code as a
 * RadioGroup of styled RadioButtons. Each tab reports to onCheckedChanged, which swaps the
 * container to FragmentProductList or FragmentCategoryManager. The container's id is the one
 * containerId returns. onCreate builds the views first and then shows the product list, matching
 * the tab checked by default.
 */
package com.brivevex.tutushop.activity.product;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.DensityUtils;
import com.brivevex.tutushop.activity.FragmentActivityBase;
import com.brivevex.tutushop.fragment.product.FragmentCategoryManager;
import com.brivevex.tutushop.fragment.product.FragmentProductList;
import com.brivevex.tutushop.view.AbsToolbar;

public class ActivityProductManager extends FragmentActivityBase implements CompoundButton.OnCheckedChangeListener {

    private RadioGroup tabGroup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupViews();
        switchTo(FragmentProductList.class);
    }

    private void setupViews() {
        setContentView(R.layout.activity_product_manager);

        // The tab group is added directly to the toolbar supplied by the base class, and the
        // toolbar is tinted in the theme text colour.
        AbsToolbar toolbar = getToolbar();

        tabGroup = createTabGroup();
        toolbar.addView(tabGroup);
        toolbar.setBackgroundColor(getResources().getColor(R.color.theme_text_color));
    }

    private RadioGroup createTabGroup() {
        RadioGroup group = new RadioGroup(this);
        // The group is a fixed 26dp high and as wide as its tabs, centred in the toolbar.
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(26));
        lp.gravity = Gravity.CENTER;
        group.setLayoutParams(lp);
        group.setGravity(Gravity.CENTER);
        group.setOrientation(LinearLayout.HORIZONTAL);
        group.setBackgroundResource(R.drawable.bg_tab_prd_mgr);

        // State lists match in order, so a checked tab draws white text and any unchecked tab
        // draws black_33.
        ColorStateList tabTextColors = new ColorStateList(new int[][]{{android.R.attr.state_checked}, {-android.R.attr.state_checked}},
                new int[]{
                        getResources().getColor(R.color.white),
                        getResources().getColor(R.color.black_33)
                });

        RadioButton productButton = new RadioButton(this);
        // Tabs fill the group's height; the category tab later reuses this same params object.
        RadioGroup.LayoutParams radioLP = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT);
        radioLP.setMargins(0, 0, 0, 0);
        productButton.setLayoutParams(radioLP);
        productButton.setId(R.id.product_mgr);
        productButton.setText(R.string.product_mgr);
        productButton.setTextSize(14);
        productButton.setBackgroundResource(R.drawable.selector_tab_prd_mgr);
        // A transparent button drawable hides the radio circle, so each tab shows only its text
        // and selector background.
        productButton.setButtonDrawable(android.R.color.transparent);
        // 15dp of side padding widens each tab around its label.
        productButton.setPadding(DensityUtils.dip2px(15), 0, DensityUtils.dip2px(15), 0);
        productButton.setTextColor(tabTextColors);
        productButton.setOnCheckedChangeListener(this);
        group.addView(productButton);

        RadioButton categoryButton = new RadioButton(this);
        categoryButton.setLayoutParams(productButton.getLayoutParams());
        categoryButton.setId(R.id.category_mgr);
        categoryButton.setText(R.string.category_mgr);
        categoryButton.setOnCheckedChangeListener(this);
        categoryButton.setTextSize(14);
        categoryButton.setBackgroundResource(R.drawable.selector_tab_category_mgr);
        categoryButton.setButtonDrawable(android.R.color.transparent);
        categoryButton.setPadding(DensityUtils.dip2px(15), 0, DensityUtils.dip2px(15), 0);
        categoryButton.setTextColor(tabTextColors);
        group.addView(categoryButton);

        // Checking the product tab happens after its listener is set, so it also reaches
        // onCheckedChanged.
        group.check(R.id.product_mgr);
        return group;
    }


    @Override
    public int containerId() {
        return R.id.container;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switching tabs also unchecks the old button. Ignoring that event means only the newly
        // checked tab triggers a switch.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.category_mgr:
                    switchTo(FragmentCategoryManager.class);
                    break;
                case R.id.product_mgr:
                    switchTo(FragmentProductList.class);
                    break;

            }
        }
    }
}
