/*
 * Form with a single name field that adds a new goods category or renames an existing one.
 * newInstance stores the type and category straight into fields. Type 1 with a category renames
 * through modifyGoodsCatergory, and anything else adds. On a successful response the stored
 * category takes the new name, the change listener is told the category and type, and the screen
 * closes itself.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.GoodsCategory;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;

/**
 * 添加（type 2）或修改（type 1）商品分类
 */
public class FragmentAddGoodsCatergory extends FragmentBase {

    /**
     * A value of 1 means rename and any other value means add; it is set only by newInstance.
     */
    private int type;
    private GoodsCategory category;
    private EditText nameEdit;
    /**
     * Set by the caller through setOnGoodsCategoryChangeListener; null means nobody is notified.
     */
    private FragmentManageGoodsCategory.GoodsCategoryChangeListener changeListener;

    public static FragmentAddGoodsCatergory newInstance(int type, GoodsCategory category) {
        FragmentAddGoodsCatergory fragment = new FragmentAddGoodsCatergory();
        fragment.type = type;
        fragment.category = category;
        return fragment;
    }

    public void setOnGoodsCategoryChangeListener(FragmentManageGoodsCategory.GoodsCategoryChangeListener listener) {
        this.changeListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        nameEdit = new EditText(inflater.getContext());
        nameEdit.setHint("分类名称");
        // Prefills the field when an existing category was passed in.
        if (category != null) nameEdit.setText(category.getCategoryName());
        Button saveButton = new Button(inflater.getContext());
        saveButton.setText(R.string.sure);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEdit.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    nameEdit.setError("请输入分类名称");
                    return;
                }
                showLoadingDialog();
                // Type 1 without a category falls back to adding.
                if (type == 1 && category != null) {
                    ApiClient.getHttpUtils().modifyGoodsCatergory(logTag, category.getDmId(), name, FragmentAddGoodsCatergory.this);
                } else {
                    ApiClient.getHttpUtils().addGoodsCatergory(logTag, name, FragmentAddGoodsCatergory.this);
                }
            }
        });
        layout.addView(nameEdit);
        layout.addView(saveButton);
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarConfig.middleTitle = type == 1 ? "修改分类" : "添加分类";
    }

    @Override
    public void onNetworkResponse(int requestId, NetworkResponse response) {
        dismissLoadingDialog();
        // Any nonzero code counts as an error, and the toast text is looked up in ERROR_MESSAGES
        // by that code.
        if (response.getCode() != 0) {
            ToastManager.getInstance().makeToast(activity, Constants.ERROR_MESSAGES.get(response.getCode()));
            return;
        }
        // In add mode category is null, so the listener receives null together with the type.
        if (category != null) category.setCategoryName(nameEdit.getText().toString().trim());
        if (changeListener != null) changeListener.onGoodsCategoryChanged(category, type);
        hideSoftKeyboard();
        // Closes itself through its own back handling, after the keyboard is hidden.
        onBackPressed();
    }
}
