/*
 * Opens the goods editor as a single fragment in a container built in code. The container gets the
 * id that containerId returns, and FragmentAddGoodsNew is pushed with a parameter map. A goodsId
 * extra selects editing that goods item; otherwise a new one is added.
 */
package com.brivevex.tutushop.activity.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.activity.FragmentActivityBase;
import com.brivevex.tutushop.ui.FragmentAddGoodsNew;

public class ActivityAddGoodsNew extends FragmentActivityBase {
    private ArrayMap<String, Object> params = new ArrayMap<>();
    private String goodsId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window pans instead of resizing for the keyboard, and the keyboard stays hidden when
        // the page opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(lp);
        setContentView(container);

        goodsId = getIntent().getStringExtra("goodsId");

        // operate_type: 3 编辑商品, 1 添加商品
        if (!StringUtils.isEmpty(goodsId)) {
            params.put("goodsId", goodsId);
            params.put("operate_type", 3);
            push(FragmentAddGoodsNew.class, params);
        } else {
            params.put("operate_type", 1);
            push(FragmentAddGoodsNew.class, params);
        }
    }

    @Override
    public int containerId() {
        return R.id.container;
    }
}
