/*
 * Hosts the add goods form by placing a new FragmentAddGoods into the container, with both
 * replaceFragment flags false.
 */
package com.brivevex.tutushop.activity.product;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.activity.BaseContainerActivity;
import com.brivevex.tutushop.ui.FragmentAddGoods;

public class AddProduct extends BaseContainerActivity {
    @Override
    public void switchToFragment() {
        replaceFragment(new FragmentAddGoods(), R.id.container, false, false);
    }
}
