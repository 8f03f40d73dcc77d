/*
 * Shows one day's paged bill list for the account type read from the host activity's intent, with
 * arrows that step the date by a day, a date picker and a toolbar filter menu. requestBills sends
 * the page query either through a VolleyHttpRequester (types 1 to 6, answered in onRequestSuccess)
 * or through ApiClient (type 13, answered in onNetworkResponse). Both answers end in showBills,
 * which merges the page into billList and lazily puts the pull-to-refresh list into the root
 * layout. selectedDate, held as "yyyy-M-d", and pageIndex are shared state: every date change or
 * refresh sets pageIndex to 1 before requesting, and showBills advances it after each page it
 * shows.
 */
package com.brivevex.tutushop.fragment.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.DensityUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.BillDaySecondType;
import com.brivevex.tutushop.model.Coin;
import com.brivevex.tutushop.model.request.DaylyBillReqObj;
import com.brivevex.tutushop.model.response.BillInfo;
import com.brivevex.tutushop.model.response.DaylyBillResObj;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.model.response.WithdrawMonthlyBill;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.ui.ActivitySenPoint;
import com.brivevex.tutushop.ui.FragmentBase;
import com.brivevex.tutushop.ui.FragmentBillDetail;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;
import com.brivevex.tutushop.view.ActionPopupMenu;
import com.brivevex.tutushop.wigdet.DatePickerDialog;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FragmentDaylyBill extends FragmentBase implements AdapterView.OnItemClickListener, ApiClient.NetworkResponseListener, DatePickerDialog.OnDateChangedListener {

    /**
     * Sent as the request's type field; it keeps its default of 0 in this class.
     */
    int dayBillType;
    /**
     * Filter choices from the request-code-47 answer; the popup adapter reads this list live, and
     * the menu click opens the popup only when the list is non-empty.
     */
    List<BillDaySecondType> filterTypes;
    MenuItemViewHolder menuHolder;
    /**
     * Selects the endpoint, title and row formatting; onActivityCreated replaces the default with
     * the intent extra, and a missing extra gives -1, which matches no case in requestBills,
     * onResume or row binding.
     */
    int accountBillType = 1;
    @Bind(R.id.txt_bill_empty)
    TextView txtBillEmpty;
    @Bind(R.id.txt_date)
    TextView txtDate;
    @Bind(R.id.img_date_minus)
    ImageView imgDateMinus;
    @Bind(R.id.img_date_plus)
    ImageView imgDatePlus;
    @Bind(R.id.layout_root)
    LinearLayout mRootLayout;
    @Bind(R.id.txt_send_point)
    TextView txtSendPoint;
    @Bind(R.id.ll_point)
    LinearLayout llPoint;
    /**
     * 1-based number of the next page to request; showBills advances it after every delivered
     * page, including an empty one.
     */
    int pageIndex = 1;
    ActionPopupMenu filterPopup;
    private String selectedDate;
    private DatePickerDialog datePicker;
    /**
     * Rows backing the list; the adapter is handed this list, and additions here are what it draws
     * after notifyDataSetChanged.
     */
    private ArrayList<BillInfo> billList = new ArrayList<>();
    /**
     * Empty entry kept at index 0, so list position 0, drawn as the header, lines up with billList
     * and real rows start at 1.
     */
    private BillInfo placeholderInfo = new BillInfo();
    private VolleyHttpRequester requestHelper;
    /**
     * Set from outside; onHiddenChanged reloads from the argument date when the fragment becomes
     * visible with this flag set.
     */
    private boolean needRefresh = false;
    BillRecyclerView billAdapter;
    /**
     * Stops onLoadMore from sending a second request for the same page; showBills and stopLoading
     * clear it.
     */
    private boolean loadingMore = false;
    FragmentBillDetail billDetailFragment;

    String logTag = getClass().getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dayly_bill, null);
        // Views must be bound before initDateViews, which writes to txtDate and registers
        // listeners on the date views.
        ButterKnife.bind(this, view);
        initDateViews();
        return view;
    }

    /**
     * Uses the "select_date" argument when it is present and non-empty, otherwise today's date;
     * the stored "yyyy-M-d" form has no zero padding, while the label uses the padded
     * "yyyy年MM月dd日" form.
     */
    private void initDateViews() {
        Bundle b = getArguments();
        if (null != b) {
            selectedDate = b.getString("select_date");
        }
        if (TextUtils.isEmpty(selectedDate)) {

            selectedDate = TimeUtils.getFormatTime(System.currentTimeMillis(), "yyyy-M-d");

        }
        txtDate.setText(TimeUtils.convertFormat(selectedDate, "yyyy-M-d", "yyyy年MM月dd日"));
        // The fragment itself is the listener, so these clicks arrive in onClick, where they are
        // told apart by view id.
        txtDate.setOnClickListener(this);
        imgDateMinus.setOnClickListener(this);
        imgDatePlus.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requestBills below depends on this value, so it must be read before the first request;
        // the value is -1 when the extra is missing.
        accountBillType = getActivity().getIntent().getIntExtra("account_bill_type", -1);
        // The requester is built with this fragment, whose onRequestSuccess and onRequestError
        // handle the wallet paths posted in requestBills; onDestroyView finishes it.
        requestHelper = new VolleyHttpRequester(this);
        mActivity.showLoadingView(true);
        llPoint.setVisibility(View.GONE);
        // First page: pageIndex is 1 here, so showBills clears the list before adding to it.
        requestBills(pageIndex);
    }

    /**
     * Redraws the bill list for a newly picked filter.
     */
    final void refreshFilterView() {
        if (billAdapter != null) {
            billAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The date, type and page index go out as strings. Type 1 uses the two-argument POST, and
     * types 2 to 6 pass 3 as an extra first argument. Type 13 goes through ApiClient, with its
     * answer read in onNetworkResponse. Any other type sends nothing.
     */
    void requestBills(int index) {
        DaylyBillReqObj obj = new DaylyBillReqObj();
        obj.setDateQuery(selectedDate);
        obj.setType("" + dayBillType);
        obj.setPageIndex("" + index);
        switch (accountBillType) {
            case 1:
                requestHelper.POST("v1.0/userwallet/listReconciliations", obj);
                break;
            case 2:
                requestHelper.POST(3, "v1.0/userwallet/listExtractApply", obj);
                break;
            case 3:
                requestHelper.POST(3, "v1.0/userwallet/listRunFlows", obj);
                break;
            case 4:
                requestHelper.POST(3, "v1.0/userwallet/listPaymentFlows", obj);
                break;
            case 5:
                requestHelper.POST(3, "v1.0/userwallet/listSilverFlows", obj);
                break;
            case 6:
                requestHelper.POST(3, "v1.0/userwallet/listConsumeFlows", obj);
                break;
            case 13:
                ApiClient.getHttpUtils().getPointDayBill(logTag, selectedDate, index, dayBillType, this);
                break;
        }
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    private void showBills(ArrayList<BillInfo> infoList) {
        // The list widget is created on first use and given billList; onDestroyView nulls it, so a
        // recreated view gets a new one.
        if (null == billAdapter) {
            billAdapter = new BillRecyclerView(getContext());
            billAdapter.setDatas(billList);
        }
        // Added to the root layout only once per widget, and kept hidden until the first-page
        // result below decides between it and the empty text.
        if (-1 == mRootLayout.indexOfChild(billAdapter)) {//indexOfChild 返回视图类对应的对象索引， 若找不到则返回 -1；
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lp.topMargin = DensityUtils.dip2px(10);
            billAdapter.setLayoutParams(lp);
            mRootLayout.addView(billAdapter);
            billAdapter.setVisibility(View.GONE);
        }
        // A first page replaces earlier rows; later pages append.
        if (pageIndex == 1) {
            billList.clear();
        }
        if (null != infoList && !infoList.isEmpty()) {
            billList.addAll(infoList);
        }

        // An empty or missing first page shows the empty text; an empty later page changes neither
        // view's visibility.
        if (pageIndex == 1 && (infoList == null || infoList.isEmpty())) {
            txtBillEmpty.setVisibility(View.VISIBLE);
            billAdapter.setVisibility(View.GONE);
        }
        if (pageIndex == 1 && infoList != null && !infoList.isEmpty()) {
            txtBillEmpty.setVisibility(View.GONE);
            billAdapter.setVisibility(View.VISIBLE);
        }
        // The clear above also removes the placeholder, so it is put back at index 0; on later
        // pages it is already present and is not added again.
        if (!billList.contains(placeholderInfo)) {
            billList.add(0, placeholderInfo);
        }
        // A full page suggests more may follow. With 40 items (a multiple of 20) or 0 items,
        // load-more stays on; with 35 items, or a null list, it turns off.
        billAdapter.setCanLoadMore(infoList != null && (infoList.size() == 0 || infoList.size() % 20 == 0));//加载更多是否可见
        // When only the placeholder is present there are no real rows, so no redraw is requested.
        if (billList.size() > 1) {
            billAdapter.notifyDataSetChanged();
        }
        billAdapter.setRefreshing(false);
        // Advanced even for an empty page, so the next load-more asks for the following index.
        pageIndex++;
        loadingMore = false;
    }

    /**
     * Handles only the six wallet list paths. On a success code the data becomes BillInfo rows,
     * either from a DaylyBillResObj's list or by copying each WithdrawMonthlyBill of an ArrayList.
     * Any other data shape leaves the list null, which showBills treats as an empty page with
     * load-more off. A non-success code only stops the loading indicators and leaves pageIndex
     * unchanged.
     */
    @Override
    public void onRequestSuccess(String action, ResObj resObj, boolean fromCache) {
        super.onRequestSuccess(action, resObj, fromCache);
        if ("v1.0/userwallet/listReconciliations".equals(action) || "v1.0/userwallet/listRunFlows".equals(action) || "v1.0/userwallet/listExtractApply".equals(action) || "v1.0/userwallet/listSilverFlows".equals(action) || "v1.0/userwallet/listConsumeFlows".equals(action) || "v1.0/userwallet/listPaymentFlows".equals(action)) {
            hideProgress();
            if (ResObj.CODE_SUCCESS == resObj.getCode()) {
                mActivity.showLoadingView(false);
                ArrayList<BillInfo> billInfoList = null;
                if (resObj.getData() instanceof DaylyBillResObj) {
                    DaylyBillResObj daylyBill = (DaylyBillResObj) resObj.getData();
                    billInfoList = daylyBill.getList();
                }
                if (resObj.getData() instanceof ArrayList) {
                    billInfoList = new ArrayList<>();
                    // This local shadows the field billList; the field is filled later by
                    // showBills.
                    ArrayList<WithdrawMonthlyBill> billList = (ArrayList<WithdrawMonthlyBill>) resObj.getData();
                    for (int x = 0; x < billList.size(); x++) {
                        WithdrawMonthlyBill monthlyBill = billList.get(x);
                        BillInfo billInfo = monthlyBill.copy();
                        billInfoList.add(billInfo);
                    }
                }
                showBills(billInfoList);
            } else {
                stopLoading();
            }
        }
    }

    /**
     * When arguments exist, selectedDate becomes their "select_date" or, if that is empty or
     * absent, today; with no arguments the current selectedDate is kept. The label is then
     * rewritten and page 1 reloaded.
     */
    private void resetDate() {
        Bundle b = getArguments();
        if (null != b) {
            selectedDate = b.getString("select_date");
        }
        if (TextUtils.isEmpty(selectedDate)) {
            selectedDate = TimeUtils.getFormatTime(System.currentTimeMillis(), "yyyy-M-d");

        }
        txtDate.setText(TimeUtils.convertFormat(selectedDate, "yyyy-M-d", "yyyy年MM月dd日"));
        showProgress();
        pageIndex = 1;
        requestBills(pageIndex);
    }

    /**
     * Code 0 is success. Request code 47 stores the filter choices, and code 52 carries a bill
     * page, read as Coin objects for type 13 and as a DaylyBillResObj otherwise. A failed 52 stops
     * loading; a failed 47 leaves filterTypes as it was.
     */
    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse response) {
        super.onNetworkResponse(requestCode, response);
        if (response.getCode() == 0) {
            switch (requestCode) {
                case 47:
                    filterTypes = response.getObjectList(BillDaySecondType.class);
                    break;
                case 52:
                    mActivity.showLoadingView(false);
                    hideProgress();
                    if (accountBillType == 13) {//积分日账单
                        List<Coin> coins = response.getObjectList(Coin.class);
                        // With a null coin list showBills is not called, so no rows change and
                        // pageIndex stays where it was.
                        if (coins != null) {
                            // The DaylyBillResObj only carries the converted list into showBills.
                            DaylyBillResObj daylyBill = new DaylyBillResObj();
                            ArrayList<BillInfo> list = new ArrayList<>();
                            for (Coin coin : coins) {
                                BillInfo bill = coin.copyBill();
                                list.add(bill);
                            }
                            daylyBill.setList(list);
                            showBills(daylyBill.getList());
                        }
                    } else {
                        DaylyBillResObj billObj = response.getObject(DaylyBillResObj.class);
                        showBills(billObj.getList());
                    }
                    break;
            }
        } else if (requestCode == 52) {
            stopLoading();
        }
    }

    /**
     * Checks isHidden() instead of the argument; the flag is cleared only after the reload has
     * been started.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isHidden()) {
            if (needRefresh) {
                resetDate();
                needRefresh = false;
            }
        }
    }

    /**
     * Opens the filter popup only when filter choices have loaded, and otherwise shows a toast;
     * the base class still handles the item.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (null != filterTypes && !filterTypes.isEmpty()) {
            showFilterPopup();
        } else {
            ToastManager.getInstance().showToast(mActivity, "筛选条件加载失败");
        }
        return super.onMenuItemClick(item);
    }

    @Override
    public void onRequestError(String action, int error, String message) {
        super.onRequestError(action, error, message);
        stopLoading();
    }

    /**
     * Turns off every loading indicator after a failed or rejected request; billList and pageIndex
     * stay as they were, so a retry asks for the same page.
     */
    private void stopLoading() {
        hideProgress();
        mActivity.showLoadingView(false);
        loadingMore = false;
        if (null != billAdapter) {
            billAdapter.setRefreshing(false);
        }
    }

    /**
     * While the fragment is visible, the toolbar is set up before super.onResume and its title
     * follows accountBillType. Types 1, 3, 4, 6 and 13 also request their filter choices with the
     * numbers passed to getDaySecondBillTypeList; types 2 and 5 request none.
     */
    @Override
    public void onResume() {
        if (null == mToolbarConfig) {
            mToolbarConfig = new ToolbarConfig();
        }
        if (!isHidden() && null != mToolbarConfig) {
            mToolbarConfig.title = "日账单";
            mActivity.enableToolbarRightMenu(true);
            switch (accountBillType) {
                case 1:
                    mToolbarConfig.title = getString(R.string.title_acc_checking_dayly);
                    ApiClient.getHttpUtils().getDaySecondBillTypeList(logTag, 1, this);
                    break;
                case 2:
                    mToolbarConfig.title = "提现明细";
                    break;
                case 3:
                    ApiClient.getHttpUtils().getDaySecondBillTypeList(logTag, 2, this);
                    mToolbarConfig.title = getString(R.string.title_share_dayly);
                    break;
                case 4:
                    ApiClient.getHttpUtils().getDaySecondBillTypeList(logTag, 6, this);
                    mToolbarConfig.title = getString(R.string.title_income_dayly);
                    break;
                case 5:
                    mToolbarConfig.title = "银元宝明细";
                    break;
                case 6:
                    ApiClient.getHttpUtils().getDaySecondBillTypeList(logTag, 7, this);
                    mToolbarConfig.title = "分享积分明细";
                    break;
                case 13:
                    ApiClient.getHttpUtils().getDaySecondBillTypeList(logTag, 13, this);
                    mToolbarConfig.title = "积分日账单";
                    break;
            }
            // Type 2 hides the right menu; every other type, including unknown ones, shows it.
            if (accountBillType == 2) { //提现明细没有右侧筛选按钮
                mToolbarConfig.showRightMenu = false;
            } else {
                mToolbarConfig.showRightMenu = true;
            }
            mToolbarConfig.rightMenuText = getString(R.string.filter);
            mToolbarConfig.rightMenuIcon = 0;
            mToolbarConfig.showLeftMenu = false;
            super.setToolbar();
        }
        super.onResume();
        // Only clears the flag, and only while visible. A reload on a flag set earlier happens
        // through onHiddenChanged, not here.
        if (needRefresh && !isHidden()) {
            needRefresh = false;
        }

    }

    /**
     * The annotation binds only the send-points text; the date views reach here through
     * initDateViews, and each branch is picked by view id. Both date arrows go to shiftDate, which
     * reads the id again to choose the direction.
     */
    @Override
    @OnClick(R.id.txt_send_point)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_date_minus:
            case R.id.img_date_plus:
                shiftDate(v.getId());
                break;
            case R.id.txt_date:
                showDatePicker();
                break;
            case R.id.toolbarRightMenu:
                showFilterPopup();
                break;
            case R.id.txt_send_point:
                startActivity(new Intent(mActivity, ActivitySenPoint.class));
                break;
        }
    }

    /**
     * Builds the header row shown at list position 0: three centred columns weighted 1, 1.2 and 1.
     * Out of 3.2 parts, the middle column takes 1.2/3.2 (37.5%) and each side column 31.25%. The
     * third column reuses lpT1, the same params object as the first, so setting its weight to 1
     * again leaves the first column unchanged.
     */
    private View createHeaderView() {
        LinearLayout headerLayout = new LinearLayout(getContext());
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerLayout.setPadding(0, DensityUtils.dip2px(10), 0, DensityUtils.dip2px(10));
        headerLayout.setBackgroundColor(Color.WHITE);
        TextView timeText = new TextView(getContext());
        timeText.setText(R.string.time);
        LinearLayout.LayoutParams lpT1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        lpT1.weight = 1;
        timeText.setLayoutParams(lpT1);
        timeText.setGravity(Gravity.CENTER);
        timeText.setTextSize(14);
        int clr = getResources().getColor(R.color.praise_color);
        timeText.setTextColor(clr);
        headerLayout.addView(timeText);
        TextView orderNoText = new TextView(getContext());
        orderNoText.setText(R.string.order_no);
        LinearLayout.LayoutParams lpT2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        lpT2.weight = 1.2f;
        orderNoText.setLayoutParams(lpT2);
        orderNoText.setTextSize(14);
        orderNoText.setTextColor(clr);
        orderNoText.setGravity(Gravity.CENTER);
        headerLayout.addView(orderNoText);
        TextView amountGroup = new TextView(getContext());
        amountGroup.setText(R.string.amount);
        lpT1.weight = 1f;
        amountGroup.setLayoutParams(lpT1);
        amountGroup.setTextSize(14);
        amountGroup.setTextColor(clr);
        amountGroup.setGravity(Gravity.CENTER);
        headerLayout.addView(amountGroup);
        return headerLayout;
    }

    /**
     * Parses selectedDate and moves it one day with Calendar, so month and year boundaries roll
     * over: the first of a month minus one day becomes the previous month's last day. It then
     * stores the unpadded form, shows the padded label and reloads page 1. If parsing fails, the
     * error goes to the crash reporter and nothing else changes.
     */
    private void shiftDate(int viewId) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        try {
            Date date = sdf.parse(selectedDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            if (R.id.img_date_minus == viewId) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            } else {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            selectedDate = sdf.format(calendar.getTime());
            Logger.e(selectedDate + "");
            SimpleDateFormat sdfEn = new SimpleDateFormat("yyyy年MM月dd日");
            txtDate.setText(sdfEn.format(calendar.getTime()));
            pageIndex = 1;
            showProgress();
            requestBills(pageIndex);
        } catch (ParseException e) {
            CrashReport.postCatchedException(new Throwable(e.getMessage() + ""));
        }
    }

    /**
     * 显示右侧菜单框
     */
    private void showFilterPopup() {
        // The popup is built once and its adapter reads filterTypes live, so choices that load
        // later appear without rebuilding it.
        if (null == filterPopup) {
            filterPopup = new ActionPopupMenu(getContext());
            filterPopup.setWidth(DensityUtils.dip2px(160));
            filterPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            filterPopup.setAdapter(new FilterMenuAdapter());
            filterPopup.setOnItemClickListener(this);
        }
        if (!filterPopup.isShowing()) {
            // The offset is the screen width minus 5dp and the 160dp popup width, in pixels,
            // measured from the toolbar's left edge; with a toolbar starting at the screen's left,
            // the popup's right edge sits 5dp from the right side.
            int offx = Application.sharedInstance().getScreentSize().getWidth() - DensityUtils.dip2px(5) - DensityUtils.dip2px(160);
            int offy = DensityUtils.dip2px(-0.5f);
            filterPopup.showAsDropDown(mActivity.toolbar, offx, offy);
        }
    }

    /**
     * Builds a day-only picker on first use and reuses it afterwards; touches outside do not close
     * it, and a chosen date arrives in onDateChanged.
     */
    private void showDatePicker() {
        if (null == datePicker) {
            datePicker = new DatePickerDialog.TimePickerDialogBuilder(getContext()).showYear(true)
                    .showMonth(true)
                    .showDay(true)
                    .showHour(false)
                    .showMinute(false)
                    .create();
            datePicker.setCanceledOnTouchOutside(false);
            datePicker.setOnDateChangedListener(this);
        }
        if (!datePicker.isShowing()) {
            datePicker.show();
        }
    }

    /**
     * Filter rows attach their own click listener in FilterMenuAdapter.getView, and this callback
     * does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Joins the numbers without padding into the "yyyy-M-d" form used by selectedDate, so the
     * month must arrive as 1 to 12; then it reloads page 1 and updates the label.
     */
    @Override
    public void onDateChanged(int year, int month, int day, int hour, int minute) {
        Logger.e(year + "-" + month + "-" + day);
        selectedDate = year + "-" + month + "-" + day;
        pageIndex = 1;
        showProgress();
        requestBills(pageIndex);
        txtDate.setText(TimeUtils.convertFormat(selectedDate, "yyyy-M-d", "yyyy年MM月dd日"));
    }

    /**
     * Finishes and drops the requester, and drops the list widget so showBills builds and attaches
     * a new one for the next view; ButterKnife.unbind then clears the bound view fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != requestHelper) {
            requestHelper.finish();
            requestHelper = null;
        }
        billAdapter = null;
        ButterKnife.unbind(this);
    }

    /**
     * Row holder for the filter popup; its four views are bound against a row inflated in
     * FilterMenuAdapter.getView.
     */
    class MenuItemViewHolder {
        @Bind(R.id.itemContainer)
        LinearLayout itemContainer;
        @Bind(R.id.iconItemViewContainer)
        LinearLayout iconItemViewContainer;
        @Bind(R.id.textItemViewContainer)
        LinearLayout textItemViewContainer;
        @Bind(R.id.textItemViewView)
        TextView textItemViewView;

        MenuItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adapter over filterTypes for the filter popup; with null or empty filterTypes it reports no
     * rows, and getItem returns null.
     */
    class FilterMenuAdapter extends BaseAdapter {
        final FragmentDaylyBill fragment = FragmentDaylyBill.this;

        @Override
        public int getCount() {
            if (null == filterTypes || filterTypes.isEmpty()) {
                return 0;
            }
            return filterTypes.size();
        }


        @Override
        public Object getItem(int position) {
            Object o = null;
            if (null != filterTypes && !filterTypes.isEmpty()) {
                o = filterTypes.get(position);
            }
            return o;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MenuItemViewHolder holder;
            View view;
            // A new row stores its holder as its tag, and a recycled row reuses that holder, so
            // the tag must always be a MenuItemViewHolder.
            if (null == convertView) {
                view = LayoutInflater.from(mActivity).inflate(R.layout.purse_right_top_list_item, null);//插入View的xml
                holder = new MenuItemViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (MenuItemViewHolder) view.getTag();
            }
            // Rows show text only; the icon part is hidden on every bind, including on recycled
            // rows.
            holder.iconItemViewContainer.setVisibility(View.GONE);
            holder.textItemViewContainer.setVisibility(View.VISIBLE);
            holder.textItemViewView.setText(filterTypes.get(position).getText());
            // A fresh listener per bind carries the current position, so a recycled row does not
            // keep a listener for an old one.
            holder.itemContainer.setOnClickListener(new DaylyBillMenuClickListener(this ,holder ,position));
            return view;
        }
    }

    /**
     * Holds one bill row's three text views; orderNoText is the view with id txt_desc.
     */
    class BillViewHolder extends RecyclerView.ViewHolder {

        private TextView dateText, orderNoText, amountText;

        public BillViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.txt_date);
            orderNoText = (TextView) itemView.findViewById(R.id.txt_desc);
            amountText = (TextView) itemView.findViewById(R.id.txt_amount);
        }
    }

    /**
     * Pull-to-refresh list that supplies its own rows: position 0 is the header made by
     * createHeaderView, and every later position is a bill from billList. Pull and scroll-end
     * events become page requests.
     */
    class BillRecyclerView extends PullToRefreshRecyclerView {
        final FragmentDaylyBill fragment = FragmentDaylyBill.this;

        private final int headerViewType = 1;
        private final int itemViewType = 2;

        public BillRecyclerView(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (itemViewType == viewType) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_bill_info, parent, false);
                holder = new BillViewHolder(view);
            } else {
                holder = new DaylyBillItemHolder(this, createHeaderView());
            }
            return holder;
        }

        /**
         * Position 0 matches the placeholder at billList index 0, so row positions and billList
         * indices agree.
         */
        @Override
        public int getBaseItemViewType(int position) {
            if (position > 0) {
                return itemViewType;
            } else {
                return headerViewType;
            }
        }

        @Override
        public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof BillViewHolder) {
                BillViewHolder billViewHolder = (BillViewHolder) holder;
                BillInfo info = billList.get(position);
                billViewHolder.dateText.setText(TimeUtils.getFormatTime(info.getCreateOn(), "yyyy-MM-dd\nHH:mm:ss"));
                // Each type fills an amount template by replacing "#amount" with the amount
                // formatted to 2 places, picks a text colour, and shows an id and a type text on
                // two lines. Type 3 uses the add template for source type 1; for source type 2 it
                // uses the add template when status is 2 and the minus template otherwise. Types 5
                // and 6 read different id and text fields.
                switch (accountBillType) {
                    case 1:
                        billViewHolder.amountText.setText(getString(R.string.place_holder_item_checking_amount).replace("#amount", StringUtils.formatAmount(info.getAmount(), 2)));
                        billViewHolder.amountText.setTextColor(Color.parseColor("#06c76f"));
                        billViewHolder.orderNoText.setText(info.getSaleOrdersId() + "\n" + info.getType());
                        break;
                    case 2:
                        billViewHolder.amountText.setText(getString(R.string.place_holder_item_checking_amount).replace("#amount", StringUtils.formatAmount(info.getAmount(), 2)));
                        billViewHolder.amountText.setTextColor(Color.parseColor("#06c76f"));
                        billViewHolder.orderNoText.setText(info.getSaleOrdersId() + "\n" + info.getType());
                        break;
                    case 3:
                        if (2 == info.getSourceType()) {
                            if (info.getStatus() == 2) {
                                billViewHolder.amountText.setText(getString(R.string.place_holder_add_amount).replace("#amount", StringUtils.formatAmount(info.getAmount(), 2)));
                                billViewHolder.amountText.setTextColor(Color.parseColor("#ff2e48"));
                            } else {
                                billViewHolder.amountText.setText(getString(R.string.place_holder_minus_amount).replace("#amount", StringUtils.formatAmount(info.getAmount(), 2)));
                                billViewHolder.amountText.setTextColor(Color.parseColor("#ff9c0f"));
                            }
                        }
                        if (1 == info.getSourceType()) {
                            billViewHolder.amountText.setText(getString(R.string.place_holder_add_amount).replace("#amount", StringUtils.formatAmount(info.getAmount(), 2)));
                            billViewHolder.amountText.setTextColor(Color.parseColor("#ff2e48"));
                        }
                        billViewHolder.orderNoText.setText(info.getSaleOrdersId() + "\n" + info.getType());
                        break;
                    case 4:
                        billViewHolder.amountText.setText(getString(R.string.place_holder_day_amount).replace("#amount", StringUtils.formatAmount(info.getAmount(), 2)));
                        billViewHolder.amountText.setTextColor(Color.parseColor("#ff2e4c"));
                        billViewHolder.orderNoText.setText(info.getSaleOrdersId() + "\n" + info.getType());
                        break;
                    case 5:
                        billViewHolder.amountText.setText(getString(R.string.place_holder_item_checking_amount).replace("#amount", StringUtils.formatAmount(info.getAmount(), 2)));
                        billViewHolder.amountText.setTextColor(Color.parseColor("#06c76f"));
                        billViewHolder.orderNoText.setText(info.getOrderId() + "\n" + info.getTextStr());
                        break;
                    case 6:
                        billViewHolder.amountText.setText(getString(R.string.place_holder_item_checking_amount).replace("#amount", StringUtils.formatAmount(info.getAmount(), 2)));
                        billViewHolder.amountText.setTextColor(Color.parseColor("#06c76f"));
                        billViewHolder.orderNoText.setText(info.getSaleOrdersId() + "\n" + info.getTypeStr());
                        break;
                    case 13:
                        billViewHolder.amountText.setText(getString(R.string.place_holder_item_checking_amount).replace("#amount", StringUtils.formatAmount(info.getAmount(), 2)));
                        billViewHolder.amountText.setTextColor(Color.parseColor("#06c76f"));
                        billViewHolder.orderNoText.setText(info.getSaleOrdersId() + "\n" + info.getType());
                        break;
                }

                // Each bind replaces the click listener with one that holds this row's BillInfo.
                billViewHolder.itemView.setOnClickListener(new BillDetailClickListener(this ,info));
            }
        }

        /**
         * Pull-to-refresh restarts at page 1; showBills clears the old rows when the answer
         * arrives.
         */
        @Override
        public void onRefreshing() {
            pageIndex = 1;
            requestBills(pageIndex);
        }

        /**
         * pageIndex already points past the last shown page because showBills advanced it; the
         * flag blocks repeat requests until showBills or stopLoading clears it.
         */
        @Override
        public void onLoadMore() {
            if (!loadingMore) {
                requestBills(pageIndex);
                loadingMore = true;
            }
        }
    }
}
