/*
 * Runs a home screen fragment that shows a grid of categories with order-count badges and an
 * auto-scrolling advertisement banner. Both lists are filled first from an in-memory cache and
 * then from network responses. onActivityCreated binds the views, restores the cached lists and
 * registers a local broadcast receiver. onResume refetches the store list and advertisements, and
 * it and onHiddenChanged refresh order counts, which come back through onRequestSuccess and are
 * written onto matching categories. The two camera methods lead to a scan or QR screen once CAMERA
 * is granted, and onDestroyView unregisters the receiver and finishes the order-count requester.
 */
package com.brivevex.tutushop.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.LoginUtils;
import com.brivevex.tutushop.Utils.PackageUtils;
import com.brivevex.tutushop.Utils.PermissionUtils2;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.Utils.ViewUtils;
import com.brivevex.tutushop.activity.shop.OnlineShopSet;
import com.brivevex.tutushop.activity.web.Browser;
import com.brivevex.tutushop.adapter.AdvertisementFlowAdapter;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.AdvertisementBean;
import com.brivevex.tutushop.model.LoginUser;
import com.brivevex.tutushop.model.OrderTip;
import com.brivevex.tutushop.model.PPMainCatergory;
import com.brivevex.tutushop.model.StoreInfo;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.preference.CacheManager;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.ui.customeview.GridViewInScroll;
import com.brivevex.tutushop.ui.customeview.OverSrollView;

import java.util.ArrayList;
import java.util.List;

import org.taptwo.android.widget_viewpager.CircleFlowIndicator;
import org.taptwo.android.widget_viewpager.ViewFlow;

public class FragmentPPMain extends FragmentBase {

    /**
     * Holds the host activity, assigned in onActivityCreated by casting getActivity(); the dialog,
     * navigation and adapter code that dereferences it without a null check relies on that having
     * run first.
     */
    public ActivityBase activity;
    private ViewFlow viewFlow;
    private DisplayImageOptions imageOptions;
    private TextView titleView;
    private ImageView saoView;
    private OverSrollView scrollView;
    private CategoryAdapter categoryAdapter;
    GridViewInScroll gridView;
    // 广告位: 1 首页轮播
    int advertisementType = 1;
    /**
     * Created in onActivityCreated and finished and nulled in onDestroyView, so requestOrderCount
     * sends nothing outside that window.
     */
    private VolleyHttpRequester orderCountRequester;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ppmain2, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        orderCountRequester = new VolleyHttpRequester(this);
        activity = (ActivityBase) getActivity();
        scrollView = (OverSrollView) rootView.findViewById(R.id.scrollview);
        gridView = (GridViewInScroll) rootView.findViewById(R.id.ppmainGridView);
        viewFlow = (ViewFlow) rootView.findViewById(R.id.viewflow);
        titleView = (TextView) rootView.findViewById(R.id.txt_title);
        saoView = (ImageView) rootView.findViewById(R.id.img_sao);
        ViewUtils.setViewWH_F(getActivity(), viewFlow, 2.5f);
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

        saoView.setOnClickListener(new PPMainClickListener(this));
        // These keys are the ones onNetworkResponse writes, so a recreated view shows the last
        // loaded categories and banner before any new response arrives; the casts are unchecked.
        categories = (List<PPMainCatergory>) CacheManager.sharedInstance().get("main_list_info");
        advertisements = (List<AdvertisementBean>) CacheManager.sharedInstance().get("main_adv");
        if (categories != null && categories.size() > 0) {
            // The adapter is a field and outlives the view, so on recreation the existing adapter,
            // with its own list, is attached to the new grid instead of being rebuilt from the
            // cached list.
            if (categoryAdapter == null) {
                categoryAdapter = new CategoryAdapter(categories);
                gridView.setAdapter(categoryAdapter);
            } else {
                gridView.setAdapter(categoryAdapter);
                categoryAdapter.notifyDataSetChanged();
            }
        } else {
            // With no cached categories a loading indicator is shown; onNetworkResponse hides it
            // at its end.
            showLoading();
        }

        if (advertisements != null && advertisements.size() > 0) {
            setupBanner();
        }
        setupGridClick();
        // At this point the request is only sent if the cache already supplied categories;
        // otherwise the 1017 response triggers it later.
        requestOrderCount();
        scrollView.smoothScrollTo(0, 0);

        IntentFilter filter = new IntentFilter(newOrderCreateAction);
        // The field is set where it is declared, so this only builds a new receiver after
        // onDestroyView has nulled it.
        if (receiver == null) {
            receiver = new PPMainBroadcastReceiver(this);
        }
        // Registration happens once per onActivityCreated and is undone in onDestroyView, so it
        // follows the view lifecycle rather than the fragment's.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
    }

    /**
     * 请求订单数量
     */
    final void requestOrderCount() {
        if (orderCountRequester == null) return;
        Object status = PreferenceStore.sharedInstance().get("apply_status");
        // Only a stored "apply_status" of 1 allows the request; a null or any other value skips
        // it.
        if (status != null && (int) status == 1) {
            // Counts are only useful as badges on categories, so the call waits until the adapter
            // holds a non-empty list.
            if (categoryAdapter != null && categoryAdapter.getCategories() != null && categoryAdapter.getCategories().size() > 0) {
                // The reply is matched in onRequestSuccess, onRequestError and shouldShowError by
                // this path string, not by the leading 3.
                orderCountRequester.GET(3, true, "v1.0/order/getOrderCount", new String[0]);
            }
        }
    }

    private void setupGridClick() {
        gridView.setOnItemClickListener(new MainItemClickListener(this));
    }

    List<PPMainCatergory> categories;

    /**
     * Request codes passed to requestPermissions and matched in onRequestPermissionsResult; 1
     * leads to coupon verification, 2 to the QR order screen.
     */
    private final int PERMISSION_CAMERA_1 = 1;
    private final int PERMISSION_CAMERA_2 = 2;

    /**
     * 申请相机权限
     *
     * @return
     */
    final boolean requestCameraForScan() {
        // Returns true while the CAMERA permission is still missing and a dialog or system prompt
        // was started, and false when the verify-coupon screen was opened straight away.
        boolean ret = true;
        if (!PermissionUtils2.isGranted(getContext(), Manifest.permission.CAMERA)) {
            // A true rationale means the user already declined once, so instead of prompting again
            // a dialog offers to open the app settings.
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                if (activity != null)
                    activity.showYesNoDialog(getString(R.string.to_setting), getString(R.string.cancel), getString(R.string.tip_grant_camera_permission), new AppSettingsDialogListener(this));
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA_1);
            }
        } else {
            ret = false;
            activity.startActivity(Constants.FRAGMENT_IDS.VERIFY_COUPON, ActivityMyAccount.class);
        }
        return ret;
    }

    /**
     * 申请相机权限
     *
     * @return
     */
    final boolean requestCameraForQr() {
        // Unlike the scan path, a missing login is checked first and yields false with a logout
        // dialog; after that true again means the permission request is pending.
        boolean ret = false;
        if (!LoginUtils.isLogin()) {
            activity.showOutDialog("登录失效,请重新登录！");
            return ret;
        }
        if (!PermissionUtils2.isGranted(getContext(), Manifest.permission.CAMERA)) {
            ret = true;
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                if (activity != null)
                    activity.showYesNoDialog(getString(R.string.to_setting), getString(R.string.cancel), getString(R.string.tip_grant_camera_permission), new AppSettingsDialogListenerAlt(this));
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA_2);
            }
        } else {
            activity.startActivity(Constants.FRAGMENT_IDS.ADD_QR_ORDER, ActivityMyAccount.class);
        }
        return ret;
    }

    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse response) {
        // Code 0 is handled per request code; any other code shows the text mapped in
        // ERROR_CODE_MESSAGES, and in both cases hideLoading runs at the end.
        super.onNetworkResponse(requestCode, response);
        int code = response.getCode();
        if (code == 0) {
            switch (requestCode) {
                // A null list is not cached but is still passed to the adapter, whose getCount
                // then returns 0 and empties the grid.
                case 1017:
                    categories = response.getObjectList(PPMainCatergory.class);
                    if (categories != null) {
                        CacheManager.sharedInstance().put("main_list_info", categories);
                    }
                    if (categoryAdapter == null) {
                        categoryAdapter = new CategoryAdapter(categories);
                        gridView.setAdapter(categoryAdapter);
                    } else {
                        // The existing adapter gets the new list in place, keeping the same
                        // adapter attached to the grid.
                        categoryAdapter.categories = categories;
                        categoryAdapter.notifyDataSetChanged();
                    }
                    // Categories may exist only now, so order counts are requested again to fill
                    // their badges.
                    requestOrderCount();
                    break;
                case 1019:
                    advertisements = response.getObjectList(AdvertisementBean.class);
                    if (advertisements != null) {
                        CacheManager.sharedInstance().put("main_adv", advertisements);
                        // The banner is rebuilt only when the response parsed to a non-null list.
                        setupBanner();
                    }
                    break;
                // Caches the store info under "store_info", saves it by its dm id and opens the
                // shop settings screen; a missing object shows a data error toast instead.
                case 1029:
                    hideLoading();
                    if (response.getCode() == 0) {
                        StoreInfo storeInfo = response.getObject(StoreInfo.class);
                        if (storeInfo != null) {
                            CacheManager.sharedInstance().put("store_info", storeInfo);
                            PackageUtils.saveMyStoreInfo(storeInfo.getDmId(), storeInfo);
                            activity.startActivityByClass(OnlineShopSet.class);
                        } else {
                            ToastManager.getInstance().showToast(getContext(), R.string.get_data_err);
                        }
                    }

                    break;
            }
        } else {
            ToastManager.getInstance().showToast(activity, Constants.ERROR_CODE_MESSAGES.get(code), Toast.LENGTH_LONG);
        }
        hideLoading();
    }

    private List<AdvertisementBean> advertisements = new ArrayList<>();

    private void setupBanner() {
        // An adapter for the current list is attached on each call, then the buffer, indicator
        // and timer are reapplied.
        viewFlow.setAdapter(new AdvertisementFlowAdapter(activity, advertisements));
        // The side buffer is set to the advertisement count, for example 4 for four banners.
        viewFlow.setmSideBuffer(advertisements.size());
        CircleFlowIndicator indic = (CircleFlowIndicator) rootView.findViewById(R.id.viewflowindic);
        viewFlow.setFlowIndicator(indic);
        viewFlow.setTimeSpan(4500L);
        viewFlow.setSelection(3000);
        viewFlow.startAutoFlowTimer(); // 启动自动播放
    }


    /**
     * Issues the same store-list request that onResume sends each time.
     */
    public void reflushData() {
        ApiClient.getHttpUtils().getSellerStoreList(2, this);
    }

    @Override
    public void onResume() {
        // On each resume the title shows "store_name" if set, otherwise the cached user's
        // nickname, and the header is hidden with its menu, back button, right icon and search
        // turned off.
        scrollView.smoothScrollTo(0, 0);
        if (!isHidden()) {
            if (headerState != null) {
                String member = (String) PreferenceStore.sharedInstance().get("store_name");
                if (!TextUtils.isEmpty(member)) {
                    titleView.setText(member);
                } else {
                    LoginUser loginUser = getCachedLoginUser();
                    if (loginUser != null && loginUser.getUser() != null) {
                        if (!TextUtils.isEmpty(loginUser.getUser().getNickname())) {
                            titleView.setText(loginUser.getUser().getNickname());
                        }
                    }
                }
                headerState.visibility = View.GONE;
                headerState.menuVisible = false;
                headerState.backVisible = false;
                headerState.rightIconRes = 0;
                headerState.searchVisible = false;
            }
        }
        activity.setToolbarDividerVisibility(false);
        super.onResume();
        // Every resume refetches the store list, advertisements and order counts, so cached data
        // is replaced whenever the fragment comes back.
        ApiClient.getHttpUtils().getSellerStoreList(2, this);
        ApiClient.getHttpUtils().getAdvertisementList(advertisementType, 2, this);
        requestOrderCount();
    }

    private BroadcastReceiver receiver = new PPMainBroadcastReceiver(this);

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public boolean onBackPressed() {
        goToHome();
        // Always returns true, so the back press is consumed here and goToHome decides what
        // happens.
        return true;
    }

    /**
     * Inner adapter that reads the fragment's activity and imageOptions; onNetworkResponse may
     * replace its categories field directly.
     */
    class CategoryAdapter extends BaseAdapter {
        List<PPMainCatergory> categories;

        public CategoryAdapter(List<PPMainCatergory> categories) {
            this.categories = categories;
        }

        @Override
        public int getCount() {
            // A null list gives an empty grid; getItem and getView are only reached for positions
            // below this count.
            return categories != null ? categories.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return categories.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles views through a holder stored as the view's tag, so inflation and lookups
            // happen once per row view.
            PPMainCatergory category = categories.get(position);
            CategoryViewHolder holder = null;
            if (convertView == null) {
                holder = new CategoryViewHolder();
                convertView = View.inflate(activity, R.layout.fragment_ppmain_gridview_item, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.ppmainGridViewIconView);
                holder.nameView = (TextView) convertView.findViewById(R.id.ppmainGridViewNameView);
                holder.badgeView = (TextView) convertView.findViewById(R.id.txt_badget);
                convertView.setTag(holder);
            } else {
                holder = (CategoryViewHolder) convertView.getTag();
            }
            holder.nameView.setText(category.getName());
            // "appShowDeliveryOrder" shows the delivery count and "appShowTsOrder" shows the shop
            // count, only when it is above 0; every other case hides the badge, which recycled
            // views need because they keep the previous visibility.
            if ("appShowDeliveryOrder".equals(category.getSkipMethod()) && category.getDeliveryOrderCount() > 0) {
                holder.badgeView.setText("" + category.getDeliveryOrderCount());
                holder.badgeView.setVisibility(View.VISIBLE);
            } else if ("appShowTsOrder".equals(category.getSkipMethod()) && category.getShopOrderCount() > 0) {
                holder.badgeView.setText("" + category.getShopOrderCount());
                holder.badgeView.setVisibility(View.VISIBLE);
            } else {
                holder.badgeView.setVisibility(View.GONE);
            }
            // Loads the icon with the memory and disk caching options built in onActivityCreated.
            ImageLoader.getInstance().displayImage(category.getImgUrl(), holder.icon, imageOptions);

            holder.name = category.getName();
            return convertView;
        }

        public List<PPMainCatergory> getCategories() {
            return categories;
        }
    }

    class CategoryViewHolder {
        ImageView icon;
        TextView nameView;
        TextView badgeView;
        String name;
    }

    /**
     * 根据订单数量更新分类角标
     */
    private void updateOrderBadges(ArrayList<OrderTip> data) {
        // For each order type the last matching tip wins and a type never seen stays 0, which
        // hides its badge; tips (1,3), (2,0), (1,5) give delivery 5 and shop 0.
        if (data != null && data.size() > 0) {
            int deliveryOrderCount = 0;
            int shopOrderCount = 0;
            for (OrderTip orderTip : data) {
                if (1 == orderTip.getOrderType()) {
                    deliveryOrderCount = orderTip.getCount();
                }
                shopOrderCount = 2 == orderTip.getOrderType() ? orderTip.getCount() : shopOrderCount;
            }
            // The adapter is non-null here because requestOrderCount only sends after it exists
            // and nothing clears it.
            List<PPMainCatergory> categories = categoryAdapter.getCategories();
            if (categories != null && categories.size() > 0) {
                for (int i = 0; i < categories.size(); i++) {
                    PPMainCatergory category = categories.get(i);
                    if ("appShowDeliveryOrder".equals(category.getSkipMethod())) {
                        category.setDeliveryOrderCount(deliveryOrderCount);
                        // Removing and re-adding the same object at index i keeps the list's size
                        // and order, so the loop index stays valid.
                        categories.remove(i);
                        categories.add(i, category);
                    }
                    if ("appShowTsOrder".equals(category.getSkipMethod())) {
                        category.setShopOrderCount(shopOrderCount);
                        categories.remove(i);
                        categories.add(i, category);
                    }
                }
            }
            // Redraws the grid so getView picks up the new counts as badges.
            categoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestSuccess(String requestCode, ResObj result, boolean cache) {
        super.onRequestSuccess(requestCode, result, cache);
        if ("v1.0/order/getOrderCount".equals(requestCode)) {
            // Only a zero code with an ArrayList payload updates the badges; anything else is just
            // logged.
            if (result.getCode() == 0 && result.getData() instanceof ArrayList) {
                updateOrderBadges((ArrayList<OrderTip>) result.getData());
            } else {
                LogUtils.d("获取订单数量请求失败,Data = " + result.getData());
            }
        }
    }

    @Override
    public void onRequestError(String requestCode, int code, String message) {
        super.onRequestError(requestCode, code, message);
        if ("v1.0/order/getOrderCount".equals(requestCode)) {
            LogUtils.e("获取订单数量请求失败,Code = " + code);
        }
    }

    /**
     * 订单数量请求不显示错误
     */
    @Override
    protected boolean shouldShowError(int appErrCode, String url, int statusCode, String message) {
        // Order-count failures never reach the error UI; every other URL defers to the base rule.
        return !"v1.0/order/getOrderCount".equals(url) && super.shouldShowError(appErrCode, url, statusCode, message);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again refreshes order counts, and the scroll view is reset only
        // once it has been bound.
        if (!isHidden()) {
            requestOrderCount();
        }
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    void openAdvertisement(int type, String url) {
        if (type == 0) {

            if (url != null && (url.contains("http://") || url.contains("https://"))) {
                Intent intent = new Intent(getContext(), Browser.class);
                intent.putExtra("default_url", url);
                startActivity(intent);
            }
        } else {
            showConfirmDialog(getString(R.string.tip_its_developing), getString(R.string.i_know), null);
        }
    }

    /**
     * Built from the class name, so senders must use this constant for the receiver registered in
     * onActivityCreated to match.
     */
    public static final String newOrderCreateAction = FragmentPPMain.class.getName() + ".NEW_ORDER_CREATE";

    public static int refreshCount = 0;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the receiver lets the next onActivityCreated register a new one, and nulling the
        // requester makes requestOrderCount a no-op until then.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
            receiver = null;
        }
        if (orderCountRequester != null) {
            orderCountRequester.finish();
            orderCountRequester = null;
        }
    }

    /**
     * 分发权限申请结果
     *
     * @param requestCode  请求代码
     * @param permissions  请求的权限
     * @param grantResults 请求的结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A grant opens coupon verification; a denial with no rationale left leads to the settings
        // dialog, and an empty result array does nothing.
        if (PERMISSION_CAMERA_1 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                activity.startActivity(Constants.FRAGMENT_IDS.VERIFY_COUPON, ActivityMyAccount.class);
            } else if (grantResults.length > 0 && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                if (activity != null)
                    activity.showYesNoDialog(getString(R.string.to_setting), getString(R.string.cancel), getString(R.string.tip_grant_camera_permission), new AppSettingsDialogListener(this));
            }
        }

        // For the QR path only a grant is acted on; a denial is left without a dialog.
        if (PERMISSION_CAMERA_2 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                activity.startActivity(Constants.FRAGMENT_IDS.ADD_QR_ORDER, ActivityMyAccount.class);
            }
        }
    }

}
