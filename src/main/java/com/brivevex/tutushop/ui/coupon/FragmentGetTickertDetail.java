/*
 * Shows one coupon and the users who claimed it in a single pull-to-refresh list. Item 0 is a
 * placeholder CouponUser drawn as the coupon header, and later items are claim rows. The coupon
 * comes from the intent extra "coupon". When that extra is absent, it is fetched by "couponId"
 * (request 5), and the claim list is loaded once it arrives. onNetworkResponse switches on the
 * request code to replace (1, 2) or append (3) claim rows, keeping the placeholder at index 0, and
 * to handle a successful claim (4). The claim is sent from the header button. Other header views
 * open the seller's account or the coupon usage screen.
 */
package com.brivevex.tutushop.ui.coupon;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.CouponUtils;
import com.brivevex.tutushop.Utils.CouponViewUtils;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.Coupon;
import com.brivevex.tutushop.model.CouponUse;
import com.brivevex.tutushop.model.CouponUser;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.ui.ActivityDaDongmen;
import com.brivevex.tutushop.ui.FragmentBase;
import com.brivevex.tutushop.ui.FragmentPersonAccountDetail;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

import java.util.List;

/**领取优惠券详情界面
 */
public class FragmentGetTickertDetail extends FragmentBase implements View.OnClickListener {

    /**
     * Layout that receives the list view, which is created in code.
     */
    private LinearLayout container;
    /**
     * Header holder captured when position 0 is bound; refreshUseStatus needs it to write the
     * counts.
     */
    private DetailHolder holder;
    private Coupon coupon;
    /**
     * Latest claimed/used counts taken from list responses.
     */
    private CouponUse couponUse;
    private PullToRefreshRecyclerView<CouponUser> couponUserList; //用户领取的优惠券列表
    /** 优惠券列表的header占位数据 */
    private CouponUser headerPlaceholder;
    private List<CouponUser> couponUsers; //列表控件的数据列表
    /**
     * Only set when the screen is opened from the message page.
     */
    private long couponId;
    /**
     * Assigned by DetailHolder's header constructor, so it stays null until the header row has
     * been created.
     */
    private TextView expiredView; //优惠券已过期的标记

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_get_coupon_detail, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The network request is issued before couponUserList exists, and every response branch
        // dereferences couponUserList, so responses must arrive after this method returns.
        super.onActivityCreated(savedInstanceState);
        this.container = (LinearLayout) rootView.findViewById(R.id.frgmentGetCouponContainer);
        coupon = (Coupon) getActivity().getIntent().getSerializableExtra("coupon");
        //coupon为空时，说明是从消息界面进来，需要请求后台接口获取优惠券
        if (coupon == null) {
            LogUtils.d(logTag, "从消息页进来");
            couponId = getActivity().getIntent().getLongExtra("couponId", 0);
            // getLongExtra falls back to 0 when "couponId" is missing, so a missing id shows the
            // network-error toast and the screen closes.
            if (couponId <= 0) {
                ToastManager.getInstance().makeToast(activity, getString(R.string.toast_net_error));
                if (activity != null) activity.onBackPressed();
            } else {
                loadCouponDetail(couponId);
            }
        } else {
            loadCouponDrawList(pageIndex, 1);
        }
        couponUserList = new CouponUserAdapter(this, activity);
        // The fragment edits the list returned by getDatas and follows each edit with
        // notifyDataSetChanged.
        couponUsers = couponUserList.getDatas();
        headerPlaceholder = new CouponUser();
        // Putting the placeholder at index 0 is what makes position 0 render as the header.
        couponUsers.add(headerPlaceholder);
        container.addView(couponUserList);
    }

    /**
     * Position 0 is the header and every other position is a claim row, matching the placeholder
     * kept at index 0 of couponUsers.
     */
    void bindItemHolder(int position, DetailHolder holder) {
        CouponUser couponUser = couponUsers.get(position);
        if (position == 0) {
            // Kept so later count responses can update the header without rebinding it.
            this.holder = holder;
            bindHeaderHolder(holder);
        } else {
            if (couponUser == null) return;
            holder.itemTime.setText(TimeUtils.getFormatTime(couponUser.getHaveTime(), "yyyy.MM.dd"));
            couponUser.getCoupon();
            User seller = couponUser.getUser();
            if (seller != null) {
                holder.itemName.setText(seller.getNickname());
                ImageLoader.getInstance().displayImage(seller.getHeadimg(), holder.headImage, ImageOptionsUtils.getRoundCornerImageOptions(6));
            }
            String useStatus = couponUser.getUseStatus();
            //优惠券使用状态
            if (useStatus != null) {
                holder.itemStatus.setVisibility(View.VISIBLE);
                // Restores the layout's original colors first, because the USED branch overrides
                // the color and holders are recycled.
                holder.itemStatus.setTextColor(holder.statusColors);
                // A non-numeric useStatus makes parseInt throw NumberFormatException.
                int status = Integer.parseInt(useStatus);
                // The server value is compared with enum ordinals, so reordering COUPON_STATUS
                // changes which label each code gets.
                if (status == Constants.COUPON_STATUS.UNUSED.ordinal()) {
                    holder.itemStatus.setText("未使用");
                } else if (status == Constants.COUPON_STATUS.APPLY_USE.ordinal()) {
                    holder.itemStatus.setText("申请使用");
                } else if(status == Constants.COUPON_STATUS.USED.ordinal()){
                    holder.itemStatus.setText("已使用");
                    holder.itemStatus.setTextColor(getResources().getColor(R.color.coupon_had_used));
                }
            } else {
                holder.itemStatus.setVisibility(View.GONE);
            }
            // The listener is set even when seller is null.
            holder.headImage.setOnClickListener(new AvatarClickListener(this, seller));
        }
    }

    /** 加载优惠券领取列表 */
    void loadCouponDrawList(int pageIndex, int pageSize) {
        // Without a coupon there is no id to query, as before the request-5 detail response
        // arrives.
        if (coupon == null) return;
        ApiClient.getHttpUtils().getCouponDrawList(coupon.getDmId(), pageIndex, pageSize, this);

    }
    /**
     * Fills the header from the coupon. The claim button's visibility is only set while the coupon
     * is still valid; an expired coupon leaves the button as it was.
     */
    private void bindHeaderHolder(DetailHolder holder) {
        if (coupon != null) {
            CouponViewUtils.setCouponBackground(activity, holder.ticketHeader, expiredView, holder.getCouponButton, coupon.getType());
            holder.couponName.setText(coupon.getName());
            holder.expireView.setText("有效期：" + TimeUtils.getFormatTime(coupon.getEndTime(), "yyyy.MM.dd"));
            // An expired coupon shows the rotated "已过期" stamp over the header.
            if (CouponUtils.isTimeExpired(coupon.getEndTime())) {
                expiredView.setVisibility(View.VISIBLE);
                CouponViewUtils.setCouponExpiredRotate(activity, expiredView, "已过期");
            } else {
                expiredView.setVisibility(View.GONE);
                //用户类型不为1时不显示领取按钮
                holder.getCouponButton.setVisibility(getLoginUser().getUser().getUserType() != 1 || coupon.isPull() ? View.GONE : View.VISIBLE);
            }
            // The seller may be missing, and address and avatar are each applied only when
            // present.
            if (coupon.getUser() != null) {
                if (coupon.getUser().getAddress() != null) {
                    holder.couponAddress.setText(coupon.getUser().getAddress());
                }
                if (coupon.getUser().getHeadimg() != null) {
                    ImageLoader.getInstance().displayImage(coupon.getUser().getHeadimg(), holder.logoView);
                }
            }

        }
    }

    private void refreshUseStatus() {
        // Counts can only be written once both the response data and the header holder exist. If
        // the counts arrive first, they are not shown until another response calls this method.
        if (couponUse == null || holder == null) return;
        holder.totalCountView.setText("已领取" + couponUse.getUseNum() + "份");
        holder.usedCountView.setText("已使用" + couponUse.getEmployNum() + "份");
    }

    private void loadCouponDetail(long couponId) {
        // 5 is the request code that onNetworkResponse handles as the detail load.
        ApiClient.getHttpUtils().getCouponDetail(couponId, 5, this);
    }

    @Override
    public void onResume() {
        // The toolbar title and divider are set before super.onResume runs.
        activity.setToolbarMiddleTitle("优惠券");
        activity.setToolbarDividerVisibility(false);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d(logTag, "onPause");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()) {
            case R.id.headImageView:
                if (coupon != null) {
                    // FragmentPersonAccountDetail.userId is a static field that is set before the
                    // account screen is launched.
                    FragmentPersonAccountDetail.userId = coupon.getUser().getDmId();
                    activity.startActivity(Constants.FRAGMENT_IDS.PERSON_ACCOUNT_DETAIL, ActivityDaDongmen.class);
                }
                break;
            case R.id.getCouponLogo://跳转到商家信息详情
                if (coupon != null && coupon.getUser() != null) {
                    FragmentPersonAccountDetail.userId = coupon.getUser().getDmId();
                    activity.startActivity(Constants.FRAGMENT_IDS.PERSON_ACCOUNT_DETAIL, ActivityDaDongmen.class);
                }
                break;
            case R.id.btnGetCoupon://用户领取优惠券
                if (coupon != null) {
                    // Request code 4 is handled in onNetworkResponse, which toasts success and
                    // closes the screen.
                    ApiClient.getHttpUtils().userGetCoupon(coupon.getDmId(), 2, 0, 4, this);
                } else {
                    ToastManager.getInstance().makeToast(activity, "error coupon = " + coupon);
                }
                break;
            case R.id.freeTicketHeaderContainer://用户进入查看优惠券使用情况
                // The same coupon object is handed on through the "coupon" extra.
                Intent couponUsageIntent = new Intent(activity, ActivityMyCouponUsage.class);
                couponUsageIntent.putExtra("coupon", coupon);
                activity.startActivity(Constants.FRAGMENT_IDS.COUPON_DETAIL_TWO, couponUsageIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse networkResponse) {
        super.onNetworkResponse(requestCode, networkResponse);
        // A code of 0 is success; any other code goes to the error branch below.
        if (networkResponse.getCode() == 0) {
            switch(requestCode) {
                case 5:
                    Coupon loadedCoupon = networkResponse.getObject(Coupon.class);
                    LogUtils.d(logTag, "优惠券coupon=" + loadedCoupon);
                    // Paging is allowed only if the detail actually parsed.
                    couponUserList.setCanLoadMore(loadedCoupon != null);
                    if (loadedCoupon != null) {
                        this.coupon = loadedCoupon;
                        // Once the detail arrives, the claim list can be requested with the
                        // coupon's id.
                        loadCouponDrawList(pageIndex, 1);
                    }
                    couponUserList.setRefreshing(false);
                    couponUserList.notifyDataSetChanged();
                    break;
                case 1:
                case 2://后台获取优惠券的使用情况和优惠券的绑定列表
                    // Claim rows and usage counts come from the "coupon_users" and "num" fields of
                    // the same response.
                    List<CouponUser> users = networkResponse.getObjectList(networkResponse.getObjectString("coupon_users"), CouponUser.class);
                    CouponUse useCount = networkResponse.getObject(networkResponse.getObjectString("num"), CouponUse.class);
                    if (useCount != null) {
                        couponUse = useCount;
                        refreshUseStatus();
                        LogUtils.d(logTag, "优惠券使用情况：" + couponUse.toString());
                    }
                    if (users != null) {
                        couponUserList.setCanLoadMore(users.size() > 0 ? true : false);
                        // Replaces every row, which also removes the placeholder; it is
                        // re-inserted at 338.
                        couponUsers.clear();
                        couponUsers.addAll(users);
                        LogUtils.d(logTag, "用户领取的优惠券列表：" + couponUsers.toString());
                    } else {
                        // When the response has no claim list, the old rows stay, and only the
                        // placeholder is removed so that 338 does not add a second one.
                        couponUsers.remove(headerPlaceholder);
                    }
                    // This runs before the placeholder is re-inserted, so with three returned
                    // users paging is on and the list ends with four items; with zero returned,
                    // paging is off.
                    couponUserList.setCanLoadMore(couponUsers == null ? false : couponUsers.size() > 0 ? true : false);
                    couponUsers.add(0, headerPlaceholder); //插入优惠券header占位数据
                    couponUserList.setRefreshing(false);
                    couponUserList.notifyDataSetChanged();
                    break;
                case 3:
                    // Appends after existing rows, so the placeholder stays at index 0; a null or
                    // empty page turns paging off.
                    List<CouponUser> moreUsers = networkResponse.getObjectList(networkResponse.getObjectString("coupon_users"), CouponUser.class);
                    if (moreUsers == null) {
                        couponUserList.setCanLoadMore(false);
                    } else {
                        couponUserList.setCanLoadMore(moreUsers.size() > 0 );
                        couponUsers.addAll(moreUsers);
                    }
                    CouponUse moreUseCount = networkResponse.getObject(networkResponse.getObjectString("num"), CouponUse.class);
                    if (moreUseCount != null) {
                        couponUse = moreUseCount;
                        refreshUseStatus();
                    }
                    couponUserList.setRefreshing(false);
                    couponUserList.notifyDataSetChanged();
                    break;
                case 4:
                    ToastManager.getInstance().makeToast(activity, getString(R.string.get_coupon_success));
                    if (activity != null) activity.onBackPressed();
                    break;
                default:
                    break;
            }
        } else {
            // The message is looked up by response code in ERROR_MESSAGES, and the list is put
            // into its error state.
            ToastManager.getInstance().makeText(activity, Constants.ERROR_MESSAGES.get(networkResponse.getCode()), Toast.LENGTH_LONG);
            couponUserList.setRefreshing(false);
            couponUserList.notifyDataSetChanged();
            couponUserList.setError();
        }
    }

    /**
     * Page number passed to loadCouponDrawList; it starts at 1.
     */
    int pageIndex = 1;

    /**
     * One holder class serves both view types. For viewType 0 only the header fields are looked
     * up, and otherwise only the row fields, so the other group stays null.
     */
    class DetailHolder extends RecyclerView.ViewHolder {

        public ImageView logoView, headImage; //商家logo, 领取优惠券的用户头像
        public TextView couponName, expireView; //优惠券名称 有效期
        public Button getCouponButton; //获取优惠券按钮
        public TextView totalCountView, usedCountView; //优惠券使用情况的总数和已使用数量
        public TextView couponAddress; //优惠券地址
        public View ticketHeader; //券头布局
        public TextView  itemName, itemTime, itemStatus; //领取优惠券的用户姓名、时间和使用状态
        public ColorStateList statusColors;

        public DetailHolder(View itemView, int viewType) {
            super(itemView);
            //header初始化
            if (viewType == 0) {
                couponName = (TextView) itemView.findViewById(R.id.tvGetCouponName);
                couponAddress = (TextView) itemView.findViewById(R.id.tvGetCouponAddress);
                getCouponButton = (Button) itemView.findViewById(R.id.btnGetCoupon);
                totalCountView = (TextView) itemView.findViewById(R.id.tvAllCouponNum);
                usedCountView = (TextView) itemView.findViewById(R.id.tvGetCouponNum);
                logoView = (ImageView) itemView.findViewById(R.id.getCouponLogo);
                expireView = (TextView) itemView.findViewById(R.id.tvGetCouponTimeExpire);
                ticketHeader = itemView.findViewById(R.id.freeTicketHeaderContainer);
                // Writes the fragment's expiredView field, which bindHeaderHolder then uses.
                expiredView = (TextView) itemView.findViewById(R.id.tvExpired);
                // Header clicks go to the fragment's onClick, which switches on the view id.
                getCouponButton.setOnClickListener(FragmentGetTickertDetail.this);
                expireView.setOnClickListener(FragmentGetTickertDetail.this);
                logoView.setOnClickListener(FragmentGetTickertDetail.this);
                ticketHeader.setOnClickListener(FragmentGetTickertDetail.this);
            } else {
                headImage = (ImageView) itemView.findViewById(R.id.headImageView);
                itemName = (TextView) itemView.findViewById(R.id.tvGetCouponItemName);
                itemTime = (TextView) itemView.findViewById(R.id.tvGetCouponItemTime);
                itemStatus = (TextView) itemView.findViewById(R.id.tvGetCouponStatus);
                // Saves the row's original text colors so bindItemHolder can restore them after a
                // USED row changed them.
                statusColors = itemStatus.getTextColors();
            }
        }
    }



}
