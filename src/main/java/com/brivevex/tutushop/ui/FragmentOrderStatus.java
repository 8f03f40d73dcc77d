package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.OrderStatusLog;
import com.brivevex.tutushop.ui.customeview.BaseViewHolder;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Lists the status log of one order and can hand back-navigation to the owning order list
 * fragment.
 */
public class FragmentOrderStatus extends FragmentBase {
    private static final String TAG = FragmentNearbyPerson.class.getSimpleName();

    private boolean isLoading;
    private String title;
    private long orderId;
    private FragmentMyOrder orderFragment;
    private RelativeLayout containerLayout;
    private PullToRefreshRecyclerView<OrderStatusLog> statusListView;

    /**
     * Value 1 makes each response replace the rows already shown instead of appending to them.
     */
    int page = 1;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * The id is stored under "order_id". onActivityCreated reads the same key, and the id stays 0
     * when there are no arguments.
     */
    public static FragmentOrderStatus newInstance(long orderId) {
        FragmentOrderStatus fragment = new FragmentOrderStatus();
        Bundle args = new Bundle();
        args.putLong("order_id", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_status_list, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            orderId = (long) getArguments().get("order_id");
        }
        containerLayout = (RelativeLayout) rootView.findViewById(R.id.orderStatusListContainer);

        initListView();

        activityBase.showLoadingView(true);
        loadOrderStatus();
    }


    /**
     * The isLoading guard keeps at most one request in flight. Every status log reply clears it
     * again.
     */
    final void loadOrderStatus() {
        if (isLoading == false) {
            isLoading = true;
            ApiClient.getHttpUtils().getOrderStatusLog(context, orderId, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!isHidden()) {
            setToolbar();
        }
    }

    @Override
    public void setToolbar() {
        if(toolbar != null) {
            toolbarConfig.showNavigation = false;
            toolbarConfig.title = "订单详情";
            // A title given through setTitleAndBackListener replaces the default. It must be set
            // before onResume to appear on first display.
            if(!TextUtils.isEmpty(title)) {
                toolbarConfig.title = title;
            }
            super.setToolbar();
            // With an owning list fragment, navigation, back and touch events all go to it instead
            // of to this fragment.
            if(orderFragment != null) {
                activityBase.navigation.setOnClickListener(orderFragment);
                activityBase.setOnBackPressedListener(orderFragment);
                activityBase.setOnActivityDispatchTouchEventListener(orderFragment);
            }
        }
    }

    public void setTitleAndBackListener(String title, FragmentMyOrder fragment) {
        this.title = title;
        orderFragment = fragment;
    }

    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse response) {
        super.onNetworkResponse(requestCode, response);
        // The reply can arrive after the fragment has left its activity; then nothing is touched.
        if (activityBase == null) {
            return;
        }
        activityBase.showLoadingView(false);
        // Code 0 is success; every other code goes to the error branch.
        if (response.getCode() == 0) {
            switch (requestCode) {
                // order status log request
                case 1011:
                    List<OrderStatusLog> logList = response.getObjectList(OrderStatusLog.class);
                    if (logList == null) {
                        if (statusListView != null) {
                            statusListView.setError("没有订单状态");
                        }
                        isLoading = false;
                        break;
                    }
                    if (statusListView != null) {
                        // A batch under 20 rows is taken as the last page and turns off load-more.
                        if (logList.size() < 20) {
                            statusListView.setCanLoadMore(false);
                        } else {
                            statusListView.setCanLoadMore(true);
                        }
                        List<OrderStatusLog> list = statusListView.getDatas();
                        if (list != null) {
                            if (page == 1) {
                                list.clear();
                                statusListView.notifyDataSetChanged();
                            }
                            int lastPosition = list.size();
                            list.addAll(logList);
                            // An empty batch still needs a full refresh so the list reflects the
                            // cleared rows.
                            if (logList.size() > 0) {
                                statusListView.getAdapter().notifyItemInserted(lastPosition);
                            } else {
                                statusListView.notifyDataSetChanged();
                            }
                        }

                        statusListView.setRefreshing(false);
                        isLoading = false;
                    }
                    break;
            }
        } else {
            switch (requestCode) {
                case 1011:
                    ToastManager.getInstance().makeToast(activityBase, R.string.get_order_status_fail);
                    statusListView.setError();
                    isLoading = false;
                    break;
                default:
                    ToastManager.getInstance().makeToast(activityBase, Constants.ERROR_CODE_MESSAGES.get(response.getCode()));
                    break;
            }
        }
        dismissProgressDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbarNavigation:
                if(previousFragment != null) {
                    showFragment(previousFragment, true);
                } else {
                    super.onClick(view);
                }
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed when returning to the previous fragment; otherwise the base class
        // decides.
        boolean result = true;
        if(previousFragment != null) {
            showFragment(previousFragment, true);
        } else {
            result = super.onBackPressed();
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped so a destroyed fragment keeps no reference to the list fragment.
        orderFragment = null;
    }

    private void initListView() {
        // The null check means repeated calls never add a second list to the container.
        if (statusListView == null) {
            statusListView = new OrderStatusAdapter(this, activityBase);
            statusListView.removeItemDecoration();
            containerLayout.addView(statusListView);
        }
    }

    /**
     * Caches the views of one status log row, looked up once per inflated item.
     */
    public static class OrderStatusViewHolder extends BaseViewHolder {
        ImageView ballView;
        TextView contentView;
        TextView descView;
        TextView timeView;
        View firstLogLine;
        View secondLogLine;

        public OrderStatusViewHolder(View itemView) {
            super(itemView);
            ballView = (ImageView) itemView.findViewById(R.id.orderStatusBallView);
            contentView = (TextView) itemView.findViewById(R.id.orderStatusContentView);
            descView = (TextView) itemView.findViewById(R.id.orderStatusDescView);
            timeView = (TextView) itemView.findViewById(R.id.orderStatusTimeView);
            firstLogLine = itemView.findViewById(R.id.firstOrderStatusLogLine);
            secondLogLine = itemView.findViewById(R.id.secondOrderStatusLogLine);
        }
    }
}
