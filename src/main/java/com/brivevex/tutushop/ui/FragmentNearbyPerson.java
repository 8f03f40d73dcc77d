/*
 * Lists users near a location in a pull-to-refresh list and offers a gender filter dialog. When
 * the activity is created, it uses coordinates cached under "seller_latlon"; if there is no usable
 * latitude, it starts a LocationHelper instead. requestNearbyPersons sends a paged query with the
 * current coordinates and genderType, and onNetworkResponse merges the result into the adapter's
 * data list. page, isLoading, latitude, longitude and genderType are shared state between these
 * steps and the helper objects that receive this fragment (NearbyPersonAdapter,
 * NearbyLocationCallback, NearbyFilterListener, ClientManageClickListener). PersonHandler passes a
 * location-failure message on to onLocationFailed.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.CommonUtils;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.LocationHelper;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.LatLon;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.preference.PreferenceStore;
import com.brivevex.tutushop.ui.customeview.BaseViewHolder;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;
import com.brivevex.tutushop.ui.listener.ScrollLoadListener;
import com.brivevex.tutushop.wigdet.ActionSheetDialog;

import java.lang.ref.WeakReference;
import java.util.List;

public class FragmentNearbyPerson extends FragmentBase {

    private static final String TAG = FragmentNearbyPerson.class.getSimpleName();
    private RelativeLayout listContainer;

    View progressBar;
    private LocationHelper locationHelper;
    private ActionSheetDialog genderFilterDialog;
    /**
     * Current page; onResume resets it to 1, and onNetworkResponse compares it with firstPage to
     * decide between replacing and appending.
     */
    int page = 1;
    private final int firstPage = 1;
    /**
     * Set while a request is in flight so that requestNearbyPersons drops overlapping calls.
     */
    private boolean isLoading;
    /**
     * -10000 falls outside the 0 to 90 range tested in onActivityCreated, so unless a cached value
     * replaces it, the location helper path is taken.
     */
    double latitude = -10000;
    double longitude = -10000;
    /**
     * Sent unchanged with every nearby-person request.
     */
    int genderType = -1;
    
    private PullToRefreshRecyclerView<User> refreshRecyclerView;
    
    private ImageView manageImageView;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nearby_person, container, false);
        return rootView;
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listContainer = (RelativeLayout) rootView.findViewById(R.id.nearbyPersonListContainer);
        progressBar = rootView.findViewById(R.id.progressBar);
        manageImageView = (ImageView) rootView.findViewById(R.id.img_user_manage);
        progressBar.setVisibility(View.GONE);
        initRecyclerView();

        LatLon result = (LatLon) PreferenceStore.sharedInstance().get("seller_latlon");
        if (result != null) {
            latitude = result.getLat();
            longitude = result.getLon();
        }
        // Example: a cached latitude of 31.2 passes and the request is sent at once; with no
        // cache, -10000 fails and location lookup starts instead.
        if (latitude > 0 && latitude < 90) {
            requestNearbyPersons(page, firstPage);
        } else {
            initLocationHelper();
        }
        
        manageImageView.setOnClickListener(new ClientManageClickListener(this));
    }
    
    private void initLocationHelper() {
        // The helper is created at most once, and only while an activity is attached.
        if (activity != null && locationHelper == null) {
            locationHelper = new LocationHelper(getContext(), new NearbyLocationCallback(this));
        }
    }

    /**
     * Package-private and final so that the callback classes in this package can call it; it shows
     * the list with an error text asking the user to pull down and try again.
     */
    final void onLocationFailed() {
        LogUtils.e(TAG, "定位失败");
        setToolbar();
        progressBar.setVisibility(View.GONE);
        refreshRecyclerView.setVisibility(View.VISIBLE);
        refreshRecyclerView.setError("定位失败，下拉再试一次");
    }
    
    private void initRecyclerView() {
        // The list view is built and added to the container only once, even if onActivityCreated
        // runs again.
        if(refreshRecyclerView == null) {
            refreshRecyclerView = new NearbyPersonAdapter(this, activity);
            listContainer.addView(refreshRecyclerView);
            refreshRecyclerView.getRecyclerView().addOnScrollListener(new ScrollLoadListener(ImageLoader.getInstance(),true, true));
        }
    }
    

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to the first page makes the next response replace the list rather than append
        // to it.
        page = 1;
        if (!isHidden() && toolbarConfig != null) {
            toolbarConfig.backgroundStyle = 0;
            toolbarConfig.showToolbar = true;
            toolbarConfig.showNavigation = true;
            toolbarConfig.showSearchView = false;
            toolbarConfig.title = getString(R.string.nearPersona);
            toolbarConfig.menuResId = R.menu.menu_fragment_person_account_detail;
            toolbarConfig.showMenu = false;
            toolbarConfig.showRightText = false;

            activity.setOnBackPressedListener(this);
        }
        setToolbar();
    }


    /**
     * title: 用户性别过滤；
     */
    private void toggleGenderDialog() {
        // The dialog is created lazily with three filter choices; NearbyFilterListener handles the
        // selection.
        if (genderFilterDialog == null) {
            genderFilterDialog = new ActionSheetDialog(getContext(), new String[]{"只看女生", "只看男生", "查看全部"}, new NearbyFilterListener(this));
        }
        // Each call flips the dialog between shown and dismissed.
        if (!genderFilterDialog.isShowing()) {
            genderFilterDialog.show();
        } else {
            genderFilterDialog.dismiss();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any menu item toggles the gender dialog before the base class handles the click.
        toggleGenderDialog();
        return super.onMenuItemClick(item);
    }

    void requestNearbyPersons(int page, int pagesize) {
        // isLoading is cleared again in onNetworkResponse, so until a response arrives, further
        // calls do nothing.
        if (!isLoading) {
            isLoading = true;
            ApiClient.getHttpUtils().getNearbyPerson(page, longitude, latitude, null, genderType, pagesize, this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        LogUtils.e(TAG, "保存用户信息： onDestroy()");
        super.onDestroy();
        // The dialog is dismissed before its reference is dropped, so it is not left showing after
        // the fragment is destroyed.
        if (locationHelper != null) {
            locationHelper = null;
        }
        if (genderFilterDialog != null) {
            genderFilterDialog.dismiss();
            genderFilterDialog = null;
        }

    }

    @Override
    public void onNetworkResponse(int requestId, NetworkResponse request) {
        super.onNetworkResponse(requestId, request);
        // Responses that arrive after the fragment has lost its activity or been detached are
        // ignored.
        if(activity == null || isDetached()) {
            return;
        }
        if (request.getCode() == 0) {
            List<User> list = request.getObjectList(User.class);
            // A successful code with no parsable list is shown as an error, and loading is
            // unblocked.
            if (list == null) {
                if(refreshRecyclerView != null) {
                    refreshRecyclerView.setRefreshing(false);
                    refreshRecyclerView.setError();
                }
                isLoading = false;
            } else {
                if (refreshRecyclerView != null) {
                    // Example: a page of 20 or more users keeps load-more enabled, while 7 users
                    // disables it because fewer than 20 means no further page.
                    if (list.size() < 20) {
                        refreshRecyclerView.setCanLoadMore(false);
                    } else{
                        refreshRecyclerView.setCanLoadMore(true);
                    }
                    List<User> datas = refreshRecyclerView.getDatas();
                    if (datas != null) {
                        // On the first page the old rows are cleared; later pages are appended to
                        // the same list.
                        if (page == firstPage) {
                            datas.clear();
                        }
                        datas.addAll(list);
                    }
                    refreshRecyclerView.notifyDataSetChanged();
                    refreshRecyclerView.setRefreshing(false);
                    isLoading = false;
                    
                    progressBar.setVisibility(View.GONE);
                    refreshRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if(refreshRecyclerView != null) {
                refreshRecyclerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                refreshRecyclerView.setError();
            }
            isLoading = false;
        }
        // Every response that passes the detach check ends by hiding both loading indicators.
        hideLoading();
        progressBar.setVisibility(View.GONE);
    }
    
    /**
     * Fills one list row; the holder must be a UserViewHolder.
     */
    void bindUserItem(User user, RecyclerView.ViewHolder viewHolder) {
        final UserViewHolder holder = (UserViewHolder) viewHolder;
        final String headImgUrl = user.getHeadimg();

        if (!TextUtils.isEmpty(headImgUrl)) {
            ImageLoader.getInstance().displayImage("" + headImgUrl, holder.headImageView, ImageOptionsUtils.getRoundCornerImageOptions(10));
        }
        String phoneNumber = user.getMphonenum();
        if (!TextUtils.isEmpty(phoneNumber)) {
            // A phone number is only passed through CommonUtils.phineWithStar when
            // CommonUtils.isPhoneNumber accepts it.
            if (CommonUtils.isPhoneNumber(phoneNumber)) {
                phoneNumber = CommonUtils.phineWithStar(phoneNumber);
            }
        }
        String nickName = user.getNickname();
        if (!TextUtils.isEmpty(nickName)) {
            if (CommonUtils.isPhoneNumber(nickName)) {
                nickName = CommonUtils.phineWithStar(nickName);
            }
        }
        // An empty nickname falls back to the possibly processed phone number.
        holder.nicknameView.setText(TextUtils.isEmpty(nickName) ? phoneNumber : nickName);
        int userType = user.getUserType();
        // Gender tags are shown only for userType 1. Rows of other types hide both tags.
        if (userType == 1) {
            if (user.getSex() == 0) {
                holder.femaleTagView.setVisibility(View.VISIBLE);
                holder.maleTagView.setVisibility(View.GONE);
            } else {
                holder.femaleTagView.setVisibility(View.GONE);
                holder.maleTagView.setVisibility(View.VISIBLE);
            }

        } else {
            holder.femaleTagView.setVisibility(View.GONE);
            holder.maleTagView.setVisibility(View.GONE);
        }
        // The raw distance from the user is formatted by StringUtils.m2KM.
        holder.distanceView.setText(StringUtils.m2KM(user.getDis()));
        final String signat = user.getSignat();
        // An empty signature is replaced by the default_signat string resource.
        holder.signatView.setText(!TextUtils.isEmpty(signat) ? signat : activity.getString(R.string.default_signat));
        // The click listener gets the user type and the user so that it can open the matching
        // detail screen.
        holder.contentView.setOnClickListener(new AccountDetailClickListener(this, userType, user));
    }
    
    /**
     * Looks up each row's views once so that binding does not search the view tree again.
     */
    class UserViewHolder extends BaseViewHolder {
        View contentView;
        ImageView headImageView;
        TextView nicknameView;
        View maleTagView;
        View femaleTagView;
        TextView signatView;
        TextView distanceView;
        
        public UserViewHolder(View contentView) {
            super(contentView);
            this.contentView = contentView;
            headImageView = (ImageView)contentView.findViewById(R.id.headImageView);
            nicknameView = (TextView)contentView.findViewById(R.id.nicknameView);
            maleTagView = contentView.findViewById(R.id.maleTagView);
            femaleTagView = contentView.findViewById(R.id.femaleTagView);
            signatView = (TextView)contentView.findViewById(R.id.signatView);
            distanceView = (TextView)contentView.findViewById(R.id.tv_distance);
        }
    }
    
    // 定位失败
    Handler handler = new PersonHandler(this);
    
    /**
     * Static, holding the fragment only through a weak reference, so queued messages do not keep a
     * destroyed fragment alive.
     */
    private static class PersonHandler extends Handler {
        
        private final WeakReference<FragmentNearbyPerson> personRef;
        
        public PersonHandler(FragmentNearbyPerson person) {
            personRef = new WeakReference<FragmentNearbyPerson>(person);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FragmentNearbyPerson person = personRef.get();
            // Only messages with what equal to 3 are acted on, and only while the fragment is
            // still reachable.
            if (msg != null && msg.what == 3 && person != null) {
                person.onLocationFailed();
            }
        }
    }
}
