/*
 * Shows one product's details (image, name, price, sales limit, category, on-shelf status, coupon
 * choice) and lets the user flip its status or open an editor. The product, its category list and
 * the resolved category live in static fields. newInstance sets them, bundle arguments overwrite
 * them in onActivityCreated, and onDetach clears them, so every instance shares them and they must
 * be supplied before the view is built. refreshViews draws every view from those fields and runs
 * again after an EventBus edit event or a successful status change. A status change disables the
 * button and sends a request; onNetworkResponse then flips the local status, redraws and posts an
 * EditProductEvent.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.activity.product.ActivityProductMgr;
import com.brivevex.tutushop.model.Goods;
import com.brivevex.tutushop.model.GoodsCategory;
import com.brivevex.tutushop.model.eventbus.EditProductEvent;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentShowGoods extends FragmentBase {

    private Button nextStepButton;
    private TextView statusView;
    private TextView priceView;
    private TextView salesLimitView;
    private TextView categoryNameView;
    private ImageView goodsPicView;
    private TextView goodsNameView;
    private RadioGroup payRadioGroup;
    /**
     * Static, so it is shared by every instance of this fragment; categoryList feeds
     * findCurrentCategory and is passed on to the editor.
     */
    private static List<GoodsCategory> categoryList;
    /**
     * Category whose dmId matches the product's category id, or null when none matches; a null
     * value blocks the status button in onClick.
     */
    private static GoodsCategory currentCategory;
    private static Goods currentGoods;


    /**
     * Stores the arguments in the static fields before creating the fragment, since the instance
     * itself takes no arguments; a bundle read later in onActivityCreated overrides them.
     */
    public static FragmentShowGoods newInstance(final List<GoodsCategory> categoryList,
                                                final GoodsCategory category, final Goods product) {
        FragmentShowGoods.categoryList = categoryList;
        FragmentShowGoods.currentCategory = category;
        FragmentShowGoods.currentGoods = product;
        return new FragmentShowGoods();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 填充布局，生成并返回fragment的视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView= inflater.inflate(R.layout.fragment_show_goods,container,false);
        return rootView;
    }

    /**
     * 在onCreateView方法之后执行，进行视图的初始化
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When arguments exist they win over the static values: the product comes from
        // curr_product, the list from category_list, and the category is looked up again from
        // both.
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentGoods = (Goods) bundle.getSerializable("curr_product");
            categoryList = bundle.getParcelableArrayList("category_list");
            currentCategory = findCurrentCategory();
        }

        // The isRegistered check keeps a repeated onActivityCreated from registering twice;
        // onDetach unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        goodsPicView = (ImageView) rootView.findViewById(R.id.goodsPicView);
        goodsNameView = (TextView) rootView.findViewById(R.id.goodsNameView);
        priceView = (TextView) rootView.findViewById(R.id.priceView);
        salesLimitView = (TextView) rootView.findViewById(R.id.salesLimitView);
        categoryNameView = (TextView) rootView.findViewById(R.id.goodsCatergoryNameView);
        nextStepButton = (Button) rootView.findViewById(R.id.nextStepBtn);
        // The fragment itself handles the click, see onClick.
        nextStepButton.setOnClickListener(this);
        statusView = (TextView) rootView.findViewById(R.id.goodsStatusView);
        payRadioGroup = (RadioGroup)rootView.findViewById(R.id.rg_open_pay);
        // Runs only after every view reference is set, since refreshViews writes to all of them.
        refreshViews();
    }

    /**
     * 找到当前商品所属的分类
     *
     * @return the current category
     */
    private GoodsCategory findCurrentCategory() {
        // Linear scan that returns the first category whose dmId equals the product's category id;
        // a null list, an empty list, a null product or no match all give null. Example: a product
        // with category id 7 and categories with dmId 3 and 7 returns the second one.
        if (categoryList != null && categoryList.size() > 0 && currentGoods != null) {
            for (GoodsCategory category : categoryList) {
                if (currentGoods.getGoodsCategoryId() == category.getDmId()) {
                    return category;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * 用于刷新UI界面的数值
     */
    private void refreshViews() {
        // With no product there is nothing to draw, so only the activity's loading view is shown.
        // Status 1 shows the label 下架 with the button 上架; any other status shows 在售 with 下架.
        if (currentGoods == null) {
            activity.showLoadingView(true);
        } else {
            // 若当前产品已下架，则显示上架按钮，否则反之
            if (currentGoods.getStatus() == 1) {
                statusView.setText("下架");
                nextStepButton.setText("上架");
            } else {
                statusView.setText("在售");
                nextStepButton.setText("下架");
            }
            //若isCoupon为1，单选选择否，否则选择是
            if (currentGoods.getIsCoupon() == 1) {
                // isCoupon 1 checks the no button; any other value checks yes.
                payRadioGroup.check(R.id.rb_open_no);
            } else {
                payRadioGroup.check(R.id.rb_open_yes);
            }

            //显示相关的其他信息
            goodsNameView.setText(currentGoods.getGoodsName());
            // Price and limit are shown with their units appended, so a price of 20 shows as 20元.
            priceView.setText(currentGoods.getPrice() + "元");
            salesLimitView.setText(currentGoods.getLimited() + "份");
            // A product whose category id matched no entry shows a deleted-category tip instead of
            // a name.
            if (currentCategory != null) {
                categoryNameView.setText(currentCategory.getCategoryName());
            } else {
                categoryNameView.setText(R.string.tip_prd_category_has_deleted);
            }
            //加载商品图片
            ImageLoader.getInstance().displayImage(currentGoods.getImgs(), goodsPicView, ImageOptionsUtils
                .getDisplayImageOptions());
        }
    }

    /**
     * 用于接收事件,商品被编辑后刷新页面
     * @param goods the product
     */
    public void onEventMainThread(Goods goods) {
        LogUtils.i(logTag, "  onEventMainThread : " + goods);
        // Null events and events that arrive after detach are dropped. Only mAction 2 replaces the
        // shown product and redraws; other actions are ignored.
        if (isDetached() || null == goods) { return; }
        switch (goods.getmAction()) {
            case 2:
                if (goods != null) {
                    currentGoods = goods;
                    refreshViews();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 监听页面的控件的单击事件
     * @param v the v
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.nextStepBtn:
                // Without a matching category the status can't be changed, so the user is told to
                // pick a category again.
                if (null == currentCategory) {
                    showTipDialog(R.string.tip_prd_category_has_deleted_select_again);
                } else {
                    // The button stays disabled until onNetworkResponse handles the reply, which
                    // keeps a second tap from sending another request.
                    nextStepButton.setEnabled(false);
                    // 根据状态修改
                    int expStatus = Math.abs(currentGoods.getStatus() - 1);
                    showLoadingDialog();
                    ApiClient.getHttpUtils().modifyGoodsStatus(FragmentAddGoods.class.getSimpleName(),
                            currentGoods.getGoodsCategoryId(), currentGoods.getDmId(), expStatus, this);
                }
                break;
            case R.id.toolbarRightMenu:
                // Opens the editor with operate_type 2 and the current product, list and category
                // in its arguments, then adds it to whichever container the hosting activity uses.
                FragmentAddGoods editor = new FragmentAddGoods();
                Bundle bundle = new Bundle();
                bundle.putInt("operate_type", 2);
                bundle.putSerializable("product_selected", currentGoods);
                // categoryList has to be an ArrayList for this cast to succeed.
                bundle.putParcelableArrayList("category_list", (ArrayList<? extends
                        Parcelable>) categoryList);
                bundle.putSerializable("category_selected", currentCategory);
                editor.setArguments(bundle);
                setFragmentNext(editor);
                // ActivityProductMgr hosts fragments in R.id.container; any other host uses
                // R.id.activityShopContainer.
                if (getContext() instanceof ActivityProductMgr) {
                    addFragment(R.id.container, editor);
                } else {
                    addFragment(R.id.activityShopContainer, editor);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is only reconfigured while the fragment is visible; it gets the
        // product-detail title and a visible 编辑 right menu.
        if (!this.isHidden() && toolbarConfig != null) {
            toolbarConfig.title = "产品详情";
            toolbarConfig.rightMenuText = "编辑";
            toolbarConfig.rightMenuType = 0;
            toolbarConfig.rightMenuVisible = true;
            setToolbar();
        }
    }

    /**
     * Any message just reapplies the toolbar and is reported as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // 更新UI
        setToolbar();
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the shared static state so a later instance does not show this product, then
        // stops receiving events and removes the fragment without animation.
        categoryList = null;
        currentGoods = null;
        currentCategory = null;
        EventBus.getDefault().unregister(this);
        removeFragmentWithNoAnim(this);
    }

    /**
     * 网络请求对应的回调
     * @param requestCode the request code
     * @param response the response
     */
    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse response) {
        super.onNetworkResponse(requestCode, response);
        final int resultCode = response.getCode();
        // Result code 0 is success; in either outcome only request code 13 is acted on.
        if (resultCode == 0) {
            switch (requestCode) {
                case 13:
                    dismissLoadingDialog();
                    // On success the local copy is flipped to match the request: status 1 becomes
                    // 0 with mAction 4, and anything else becomes 1 with mAction 5. The button is
                    // then re-enabled and the views are redrawn.
                    if (currentGoods != null) {
                        // 更改状态值
                        if (currentGoods.getStatus() == 1) {
                            currentGoods.setmAction(4);
                            currentGoods.setStatus(0);
                        } else {
                            currentGoods.setStatus(1);
                            currentGoods.setmAction(5);
                        }
                        nextStepButton.setEnabled(true);
                        // 更新显示
                        refreshViews();

                        // Tells other screens about the change with event type 8. A product now at
                        // status 1 carries category id -10000; otherwise it carries the current
                        // category's dmId, and no id is set when that category is null.
                        EditProductEvent event = new EditProductEvent();
                        event.setEventType(8);
                        // 若是下架，则分类修改为-10000
                        if (1 == currentGoods.getStatus()) {
                            event.setCurrCategoryId(-10000L);
                        }else {
                            // 若是上架，则分类为当前的分类
                            if (null != currentCategory) {
                                event.setCurrCategoryId(currentCategory.getDmId());
                            }
                        }
                        EventBus.getDefault().post(event);
                    }
                    break;
                default:
                    break;
            }
        } else {
            switch (requestCode) {
                case 13:
                    dismissLoadingDialog();
                    // On failure the message is looked up by result code in
                    // Constants.errorMessages, and the button is re-enabled so the user can retry.
                    ToastManager.getInstance().makeToast(getContext(), Constants.errorMessages.get(resultCode));
                    nextStepButton.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    }

}
