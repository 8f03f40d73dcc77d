/*
 * Shop information screen that fetches the seller's store record, fills its header views with it,
 * and sends taps to the image viewer, account, ActivityDynamic, shop management, renewal payment
 * and FragmentTiE screens. ButterKnife binds the views in onCreateView and unbinds them in
 * onDestroyView, where the request helper is also finished. Every resume and every hidden-state
 * change calls reload, which sets the toolbar and sends the store request only while visible.
 * onRequestSuccess then saves the result in storeInfo and renders it through showStoreInfo.
 * storeInfo also gates the head-image tap, which does nothing before the first successful load.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.activity.shop.OnlineShopSet;
import com.brivevex.tutushop.fragment.pay.FragmentPay;
import com.brivevex.tutushop.model.IndustryCatergory;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.model.response.StoreIntro;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.ui.dynamic.ActivityDynamic;

import java.text.DecimalFormat;
import java.util.List;

public class FragmentShopInfo extends FragmentBase {

    @Bind(R.id.headImageView)
    ImageView imgHeadPortrait;
    @Bind(R.id.nicknameView)
    TextView txtNickname;
    @Bind(R.id.accountView)
    TextView txtPPNo;
    @Bind(R.id.txt_expire_time)
    TextView txtExpireTime;
    @Bind(R.id.sellerServiceTagView)
    TextView txtCategory;
    @Bind(R.id.btn_renew)
    Button renewBtn;
    @Bind(R.id.photoAlbumContainer)
    RelativeLayout mDynamicLayout;
    @Bind(R.id.shopmanageContainer)
    RelativeLayout shopmanageContainer;
    @Bind(R.id.meView)
    RelativeLayout mTopLayout;
    @Bind(R.id.txt_releave_count)
    TextView txtReleaveCount;
    @Bind(R.id.applywithContainer)
    RelativeLayout applywithContainer;

    private VolleyHttpRequester apiRequester;
    private FragmentPay payFragment;

    /**
     * This pattern always prints two decimals with no grouping separator. For example, 1234.5
     * becomes 1234.50 and 0 becomes 0.00.
     */
    DecimalFormat priceFormat = new DecimalFormat("###0.00");
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_info, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        imgHeadPortrait.setOnClickListener(this);
        mTopLayout.setOnClickListener(this);
        mDynamicLayout.setOnClickListener(this);
        shopmanageContainer.setOnClickListener(this);
        applywithContainer.setOnClickListener(this);
        renewBtn.setOnClickListener(this);
        apiRequester = new VolleyHttpRequester(this);
        // Only a successful store response in onRequestSuccess turns this loading view off.
        // onRequestError only defers to the base class.
        activity.showLoadingView(true);
    }

    private void loadStoreInfo() {
        // onRequestSuccess matches this same uri string, so the two must change together.
        apiRequester.GET("v1.0/store/getMyStoreInfo", true);
    }

    private void showStoreInfo(StoreIntro storeInfo){
        // Appending "" turns a null image address into the text "null" instead of passing null to
        // the loader.
        ImageLoader.getInstance().displayImage(storeInfo.getHeadimg() + "",
                imgHeadPortrait, ImageOptionsUtils.getRoundCornerImageOptions(10));
        txtNickname.setText(storeInfo.getNickname());
        List<IndustryCatergory> categories = storeInfo.getCategorys();
        // The first category is shown only when the list has entries. Otherwise the label keeps
        // its earlier text.
        if(categories != null && !categories.isEmpty()){
            txtCategory.setText(categories.get(0).getName());
        }
        // The #ppno token in the template is replaced with the account, and a null account appears
        // as "null".
        txtPPNo.setText(getString(R.string.place_holder_ppsh_no).replace("#ppno", storeInfo.getAccount() + ""));

        // The store value is used as an epoch time in milliseconds, and the difference is compared
        // with one week, which is 7*24*3600*1000 = 604,800,000 ms and fits in an int. A value 3
        // days ahead gives 259,200,000, which is under a week, so the second label shows. A value
        // 10 days ahead gives the third label, and any time already passed gives the first.
        long timeDiff = storeInfo.getSellerStoreRemainingDays() - System.currentTimeMillis();
        if(timeDiff <= 0)
            txtExpireTime.setText("异常");
        else if (timeDiff - 7 * 24 * 3600 * 1000 < 0)
            txtExpireTime.setText("预警");
        else
            txtExpireTime.setText("正常");

        // The surplus goes through priceFormat, so 50 is shown as 50.00 after the fixed prefix.
        txtReleaveCount.setText("今日剩余销售额度¥"+priceFormat.format(storeInfo.getSurplus()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new store request is sent on every resume, so returning from the payment or management
        // screens shows fresh data.
        reload();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This also runs when the fragment is hidden, but reload returns at once in that case, so
        // only becoming visible refreshes.
        reload();
    }

    public void reload(){
        if(this.isHidden()) return;
        // A config is created when the base class has none, so the toolbar settings below always
        // have a target.
        if(toolbarConfig == null)
            toolbarConfig = new ToolbarConfig();
        toolbarConfig.showNavigationIcon = true;
        toolbarConfig.showTitle = true;
        toolbarConfig.title = getString(R.string.shop_info);
        toolbarConfig.showRightText = false;
        setToolbar();

        loadStoreInfo();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.headImageView:
                // The image viewer opens only after a successful load has filled storeInfo.
                if (storeInfo != null) {
                    Intent intent = new Intent(getContext(), ActivityShowImages.class);
                    intent.putExtra("imageUrls", storeInfo.getHeadimg());
                    activity.startActivity(Constants.FRAGMENT_IDS.SHOW_IMAGES, intent);
                }
                break;
            case R.id.meView://账户信息详情
                activity.startActivity(Constants.FRAGMENT_IDS.SELLER_ACCOUNT_INFO, ActivityMyAccount.class);
                break;
            case R.id.photoAlbumContainer://商铺动态
                startActivity(new Intent(activity, ActivityDynamic.class));
                break;
            case R.id.btn_renew:
                // Both renewal and the FragmentTiE branch link the new fragment with
                // setFragmentNext and add it into activityMyAccountContainer, so they depend on
                // the host layout having that container.
                payFragment = new FragmentPay();
                setFragmentNext(payFragment);
                addFragment(R.id.activityMyAccountContainer, payFragment);
                break;
            case R.id.shopmanageContainer://店铺管理
                if (activity != null) {
                    activity.startActivityByClass(OnlineShopSet.class);
                }
                break;
            case R.id.applywithContainer://提额
                FragmentTiE fragmentTiE = new FragmentTiE();
                setFragmentNext(fragmentTiE);
                addFragment(R.id.activityMyAccountContainer, fragmentTiE);
                break;
        }
    }

    private StoreIntro storeInfo;

    @Override
    public void onRequestSuccess(String uri, ResObj resObj, boolean fromLoadMore) {
        super.onRequestSuccess(uri, resObj, fromLoadMore);
        // Other uris and non-success codes reach only the base handler, and then the loading view
        // stays on.
        if("v1.0/store/getMyStoreInfo".equals(uri) && VolleyHttpRequester.CODE_SUCCESS == resObj.getCode()){
            if(activity != null)
                activity.showLoadingView(false);

            // The type check ignores data of any other type, so storeInfo and the views keep their
            // previous values.
            if(resObj.getData() instanceof StoreIntro){
                storeInfo = (StoreIntro) resObj.getData();
                showStoreInfo(storeInfo);
            }
        }
    }

    @Override
    public void onRequestError(String uri, int errCode, String errMsg) {
        super.onRequestError(uri, errCode, errMsg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset mean finish runs at most once even if this method is called
        // again. It also runs before unbind.
        if(apiRequester != null){
            apiRequester.finish();
            apiRequester = null;
        }
        ButterKnife.unbind(this);
    }
}
