/*
 * Handles taps on the FragmentPPMain category grid. It first gates on the apply_status and
 * store_status values in PreferenceStore. A blocked tap shows a confirm dialog whose listener
 * (CloseAllDialogListener, RegisterBusinessDialogListener or PayFeeDialogListener2) keeps this
 * object so it can reach the fragment. Past the gate it reads the tapped PPMainCatergory's skip
 * method and strips its spaces. It then matches the code against fixed values, each of which opens
 * an activity, requests the camera or shows the in-development tip. Codes that match nothing go to
 * the fragment's openAdvertisement, except at the last grid position.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.activity.ActivityMyClient;
import com.brivevex.tutushop.activity.product.ActivityProductManager;
import com.brivevex.tutushop.activity.product.AddProduct;
import com.brivevex.tutushop.activity.shop.CategoryMgr;
import com.brivevex.tutushop.activity.shop.OnlineShopSet;
import com.brivevex.tutushop.model.PPMainCatergory;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.preference.SessionStorage;
import com.brivevex.tutushop.ui.coupon.CouponType;

class MainItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Package-visible so the dialog listeners built here can reach the grid fragment through
     * listener.fragment.
     */
    final FragmentPPMain fragment;

    MainItemClickListener(FragmentPPMain fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Defaults to -1, so a missing preference passes both status checks below. Only an Integer
        // is accepted, so a value stored as any other type also counts as -1.
        int apply_status = -1;
        Object apply_status_object = PreferenceStore.sharedInstance().get("apply_status");
        if (apply_status_object instanceof Integer) {
            apply_status = (int) apply_status_object;
        }

        // Status 0 and status 2 block every item. Status 0 shows the checking tip, and its button
        // closes all activities. Status 2 shows the rejected tip, and its button closes all
        // activities and then opens business registration.
        if (apply_status == 0) {
            fragment.showConfirmDialog(R.string.tip_apply_status_checking, R.string.i_know,
                    new CloseAllDialogListener(this));
            return;
        } else if (apply_status == 2) {
            fragment.showConfirmDialog(R.string.tip_apply_status_rejected, R.string.i_know,
                    new RegisterBusinessDialogListener(this));
            return;
        }

        // Stays -1 when the preference is missing or not an Integer.
        int store_status = -1;
        Object store_status_object = PreferenceStore.sharedInstance().get("store_status");
        if (store_status_object instanceof Integer) {
            store_status = (int) store_status_object;
        }

        // Only when both statuses are 1 does the tap stop here, with a dialog leading to the fee
        // payment screen. Any other pair, including -1 values, continues to the grid item.
        if (apply_status == 1 && store_status == 1) {
            fragment.showConfirmDialog(R.string.tip_apply_status_rejected, R.string.i_know,
                    new PayFeeDialogListener2(MainItemClickListener.this));
            return;
        }

        // Without an adapter there is no item at the given position to read, so the tap is
        // ignored.
        if ((FragmentPPMain.CategoryAdapter) fragment.gridView.getAdapter() == null) {
            return;
        }

        // getSkipMethod may return null. In that case none of the codes below match, and the tap
        // reaches the generic handling at the end.
        final PPMainCatergory cotegory = (PPMainCatergory) fragment.gridView.getItemAtPosition(position);
        String code = cotegory.getSkipMethod();
        if (code != null) {
            // All spaces are removed, so a stored value such as "app QRCode" still matches
            // appQRCode.
            code = code.replaceAll(" ", "");
        }

        if ("appShowScan".equals(code)) {// 普通扫描
            // Both scan codes only call the fragment's camera-request methods. The scan result is
            // not handled in this listener.
            fragment.requestCameraForScan();
            return;
        } else if ("Quickorder".equals(code)) {// 确认买单扫描
            fragment.requestCameraForQr();
            return;
        } else if ("appShowAddFriend".equals(code)) {// 添加我的客户
            // ActivityMyAccount is opened by several codes. Each one passes its own
            // Constants.FRAGMENT_IDS value through the activity's startActivity(int, Class)
            // helper.
            fragment.activity.startActivity(Constants.FRAGMENT_IDS.ADD_FRIENDS, ActivityMyAccount.class);
            return;
        } else if ("appQRCode".equals(code)) {// 我的二维码
            fragment.activity.startActivity(Constants.FRAGMENT_IDS.MY_QR, ActivityMyAccount.class);
            return;
        } else if ("appShowScOrder".equals(code)) {
            // The codes appShowScOrder, appShowSC and appShowSL only show the in-development tip.
            // The button listener is null, so pressing the button adds no further action.
            fragment.showConfirmDialog(fragment.getString(R.string.tip_its_developing),
                    fragment.getString(R.string.i_know), null);
            return;
        } else if ("appShowCategoryOrder".equals(code)) {// 商品分类
            fragment.activity.startActivityByClass(CategoryMgr.class);
            return;
        } else if ("appShowCM".equals(code)) {// 会员管理
            fragment.activity.startActivity(Constants.FRAGMENT_IDS.CLIENT_MANAGE, ActivityMyAccount.class);
            return;
        } else if ("appShowDC".equals(code)) {// 折扣券
            Intent mIntent = new Intent(fragment.activity, ActivityAllCouponPackage.class);
            // The four coupon codes open the same ActivityAllCouponPackage and differ only in the
            // COUPON_TYPE extra. That extra carries the CouponType ordinal, so reordering that
            // enum changes the value sent.
            mIntent.putExtra("COUPON_TYPE", CouponType.DISCOUNT.ordinal());
            fragment.startActivity(mIntent);
            return;
        } else if ("appShowFC".equals(code)) {// 免费券
            Intent mIntent = new Intent(fragment.activity, ActivityAllCouponPackage.class);
            mIntent.putExtra("COUPON_TYPE", CouponType.FREE.ordinal());
            fragment.startActivity(mIntent);
            return;
        } else if ("appShowGC".equals(code)) {// 赠送券
            Intent mIntent = new Intent(fragment.activity, ActivityAllCouponPackage.class);
            mIntent.putExtra("COUPON_TYPE", CouponType.GIFT.ordinal());
            fragment.startActivity(mIntent);
            return;
        } else if ("appShowCoupon".equals(code)) {// 代金券
            Intent mIntent = new Intent(fragment.activity, ActivityAllCouponPackage.class);
            mIntent.putExtra("COUPON_TYPE", CouponType.COUPON.ordinal());
            fragment.startActivity(mIntent);
            return;
        } else if ("appShowTeam".equals(code)) {
            // appShowTeam builds its intent from fragment.getContext(), while the coupon and order
            // codes use fragment.activity. All of them are started through the fragment.
            Intent intent = new Intent(fragment.getContext(), ActivityMyClient.class);
            fragment.startActivity(intent);
            return;
        } else if ("appShowNear".equals(code)) {// 附近的人
            fragment.activity.startActivity(Constants.FRAGMENT_IDS.NEARBY_PERSON, ActivityDiscovery.class);
            return;
        } else if ("appShowProductOrder".equals(code)) {// 商品管理
            fragment.activity.startActivityByClass(ActivityProductManager.class);
            return;
        } else if ("appShowPushProduct".equals(code)) {// 商品发布
            Intent intent = new Intent(fragment.getContext(), AddProduct.class);
            // The page_from extra holds FragmentPPMain's fully qualified class name.
            intent.putExtra("page_from", FragmentPPMain.class.getName());
            fragment.startActivity(intent);
            return;
        } else if ("appShowDeliveryOrder".equals(code)) {// 外卖订单
            Intent intent = new Intent(fragment.activity, ActivitySellerTakeOutOrdersNew.class);
            // The two order codes open different screens. appShowDeliveryOrder sends orderType 1
            // to ActivitySellerTakeOutOrdersNew, and appShowTsOrder sends orderType 2 to
            // ActivitySellerTakeoutOrder.
            intent.putExtra("orderType", 1);
            fragment.startActivity(intent);
            return;
        } else if ("appShowSC".equals(code)) {
            fragment.showConfirmDialog(fragment.getString(R.string.tip_its_developing),
                    fragment.getString(R.string.i_know), null);
            return;
        } else if ("appShowStoreManage".equals(code)) {// 店铺管理
            // Store management, appraise and complain check fragment.activity for null and do
            // nothing when it is missing.
            if (fragment.activity != null) {
                fragment.activity.startActivityByClass(OnlineShopSet.class);
            }
            return;
        } else if ("appShowTsOrder".equals(code)) {
            Intent intent = new Intent(fragment.activity, ActivitySellerTakeoutOrder.class);
            intent.putExtra("orderType", 2);
            fragment.startActivity(intent);
            return;
        } else if ("appShowStoreInfo".equals(code)) {// 店铺信息
            fragment.activity.startActivity(Constants.FRAGMENT_IDS.SHOP_INFO, ActivityMyAccount.class);
            return;
        } else if ("appSysSettings".equals(code)) {// 设置
            fragment.activity.startActivity(Constants.FRAGMENT_IDS.SETTING, ActivityMyAccount.class);
            return;
        } else if ("appShowSL".equals(code)) {
            fragment.showConfirmDialog(fragment.getString(R.string.tip_its_developing),
                    fragment.getString(R.string.i_know), null);
            return;
        } else if ("appShowAppraise".equals(code)) {// 我的评价
            if (fragment.activity != null)
                fragment.activity.startActivityByClass(ActivityMyFeedBack.class);
            return;
        }
        // This check sits outside the else-if chain but behaves the same way, because every
        // earlier match returns.
        if ("appShowComplain".equals(code)) {// 我的投诉
            if (fragment.activity != null)
                fragment.activity.startActivityByClass(ActivityComplaint.class);
            return;
        }

        // The last grid position never gets the generic handling. An empty skip method shows the
        // in-development tip. Otherwise the raw, unstripped code goes to openAdvertisement together
        // with the item's open flag.
        if (position != fragment.categories.size() - 1) {
            // Example: with 8 categories, a tap at position 7 that matched no code ends with
            // nothing done. An unmatched tap at position 3 reaches this check. TextUtils.isEmpty
            // treats null and "" alike here.
            if (TextUtils.isEmpty(cotegory.getSkipMethod())) {
                fragment.showConfirmDialog(fragment.getString(R.string.tip_its_developing),
                        fragment.getString(R.string.i_know), null);
                return;
            } else {
                fragment.openAdvertisement(cotegory.getIsOpen(), cotegory.getSkipMethod());
            }
        }
    }
}
