/*
 * Form that publishes a new goods item or edits an existing one, with a name field, a price field,
 * a category picker and a save button. A "product_selected" goods in the arguments means edit mode
 * and prefills the name and price. The category list comes from the arguments; if it is absent or
 * empty, the first tap fetches it and the picker opens when the list arrives. Saving validates the
 * fields, disables the button and posts to the add or update path. onRequestSuccess and
 * onRequestError re-enable the button and close the loading dialog, except for the category fetch,
 * which has its own branch.
 */
package com.brivevex.tutushop.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.PreferenceUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.model.Goods;
import com.brivevex.tutushop.model.GoodsCategory;
import com.brivevex.tutushop.model.request.AddPrdNewReqObj;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布/编辑商品（operate_type 1 新增，2 编辑）
 */
public class FragmentAddGoods extends FragmentBase {

    /**
     * Currently chosen category, from the arguments or from the picker dialog; saving is refused
     * while it is null.
     */
    GoodsCategory category;
    /**
     * Non-null means edit mode, and its dmId is sent with the update request.
     */
    private Goods goods;
    private List<GoodsCategory> categories;
    private EditText nameEdit;
    private EditText priceEdit;
    private TextView categoryView;
    private Button saveButton;
    private VolleyHttpRequester apiRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            goods = (Goods) args.getSerializable("product_selected");
            category = (GoodsCategory) args.getSerializable("category_selected");
            categories = args.getParcelableArrayList("category_list");
        }
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        nameEdit = new EditText(inflater.getContext());
        nameEdit.setHint("商品名称");
        priceEdit = new EditText(inflater.getContext());
        priceEdit.setHint("价格");
        priceEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        categoryView = new TextView(inflater.getContext());
        categoryView.setHint("选择分类");
        categoryView.setPadding(12, 24, 12, 24);
        // The fragment itself is the click listener, so onClick tells the views apart by identity.
        categoryView.setOnClickListener(this);
        saveButton = new Button(inflater.getContext());
        saveButton.setText(R.string.sure);
        saveButton.setOnClickListener(this);
        layout.addView(nameEdit);
        layout.addView(priceEdit);
        layout.addView(categoryView);
        layout.addView(saveButton);
        if (goods != null) {
            nameEdit.setText(goods.getGoodsName());
            priceEdit.setText(String.valueOf(goods.getPrice()));
        }
        if (category != null) categoryView.setText(category.getCategoryName());
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads goods, which onCreateView set from the arguments before this callback runs.
        toolbarConfig.middleTitle = goods == null ? "发布商品" : "编辑商品";
        // Created only here, after the view exists, and onClick relies on it being set.
        apiRequest = new VolleyHttpRequester(this);
    }

    @Override
    public void onClick(View v) {
        if (v == categoryView) {
            if (categories == null || categories.isEmpty()) {
                // Fetches the categories for the user id stored in preferences; the reply comes
                // back through onRequestSuccess under this same path.
                apiRequest.GET(3, true, "v1.0/goods/category/getCategoryList/1", "" + PreferenceUtils.getLong("user_id"));
            } else {
                showCategoryDialog();
            }
        } else if (v == saveButton) {
            saveGoods();
        } else {
            super.onClick(v);
        }
    }

    private void showCategoryDialog() {
        // The names array runs parallel to categories, so the dialog's which index picks the
        // matching entry.
        String[] names = new String[categories.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = categories.get(i).getCategoryName();
        }
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                category = categories.get(which);
                categoryView.setText(category.getCategoryName());
            }
        }).show();
    }

    private void saveGoods() {
        String name = nameEdit.getText().toString().trim();
        String price = priceEdit.getText().toString().trim();
        // Both fields are trimmed first, so whitespace-only input counts as empty.
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(price) || category == null) {
            showTipDialog("请填写商品名称、价格并选择分类");
            return;
        }
        AddPrdNewReqObj obj = new AddPrdNewReqObj();
        obj.setGoodsName(name);
        obj.setPrice(price);
        obj.setGoodsCategoryId("" + category.getDmId());
        // 1 表示不开通券类
        obj.setIsCoupon("1");
        // Stays disabled until a response or an error arrives, so repeated taps do not send
        // duplicate saves.
        saveButton.setEnabled(false);
        showLoadingDialog();
        // Edit mode sends the existing dmId to the update path; add mode sends no id.
        if (goods != null) {
            obj.setDmId("" + goods.getDmId());
            apiRequest.POST("v1.0/goods/updateGoods", obj);
        } else {
            apiRequest.POST("v1.0/goods/addGoods", obj);
        }
    }

    @Override
    public void onRequestSuccess(String path, ResObj resObj, boolean cached) {
        super.onRequestSuccess(path, resObj, cached);
        // The category fetch never showed the loading dialog or disabled the button, so it returns
        // before those are undone.
        if ("v1.0/goods/category/getCategoryList/1".equals(path)) {
            // Only an ArrayList payload is taken. Any other payload leaves categories as they
            // were, and no dialog opens.
            if (resObj.getData() instanceof ArrayList) {
                categories = (ArrayList<GoodsCategory>) resObj.getData();
                if (!categories.isEmpty()) showCategoryDialog();
            }
            return;
        }
        dismissLoadingDialog();
        saveButton.setEnabled(true);
        // A non-success code shows the server message only when that message is non-empty;
        // otherwise nothing appears.
        if (VolleyHttpRequester.CODE_SUCCESS != resObj.getCode()) {
            if (!StringUtils.isEmpty(resObj.getMsg())) showTipDialog(resObj.getMsg());
        } else if ("v1.0/goods/addGoods".equals(path)) {
            activity.showYesNoDialog(getString(R.string.add_prd_success), new ProductMgrDialogListener(this));
        } else if ("v1.0/goods/updateGoods".equals(path)) {
            activity.showConfirmDialog(getString(R.string.update_prd_info_success), getString(R.string.sure),
                    new CategoryUpdateDialogListener(this));
        }
    }

    @Override
    public void onRequestError(String path, int errorCode, String errorMsg) {
        super.onRequestError(path, errorCode, errorMsg);
        // Runs for every failed request, including the category fetch, so the button is re-enabled
        // even when it was never disabled.
        dismissLoadingDialog();
        saveButton.setEnabled(true);
    }

    @Override
    public boolean onBackPressed() {
        // With no previous fragment, back asks for confirmation and returns true to consume the
        // press. The screen then stays open until the dialog listener acts.
        if (previousFragment == null) {
            activity.showYesNoDialog("放弃编辑商品？", new GoodsExitDialogListener(this));
            return true;
        }
        return super.onBackPressed();
    }
}
