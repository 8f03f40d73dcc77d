/*
 * Paged bill list with pull-to-refresh and load-more. onCreate binds the list and sets a vertical
 * layout and the pull listener, then shows a loading dialog and requests the page held in
 * pageIndex. Refresh resets pageIndex to 1, and load-more reuses its current value. Each
 * successful response appends the returned bills to billList, clearing it first for page 1, and
 * then advances pageIndex. The adapter is created on the first non-empty page and holds billList
 * itself, so later changes reach the rows through notifyDataSetChanged.
 */
package com.brivevex.tutushop.demo;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.DensityUtils;
import com.brivevex.tutushop.activity.ActivityBaseCompat;
import com.brivevex.tutushop.model.request.DaylyBillReqObj;
import com.brivevex.tutushop.model.response.BillInfo;
import com.brivevex.tutushop.model.response.DaylyBillResObj;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.view.DialogManager;
import com.brivevex.tutushop.view.pullView.PullRecyclerView;

import java.util.ArrayList;

public class PullActivity extends ActivityBaseCompat implements PullRecyclerView.OnPullListener {

    private VolleyHttpRequester requestSender;
    private DialogManager dialog;

    /**
     * Stays null until a page returns at least one bill.
     */
    private BillAdapter adapter;
    /**
     * The adapter holds this same list object, so clear and addAll here change the adapter's data
     * directly.
     */
    private ArrayList<BillInfo> billList = new ArrayList<>();

    /**
     * Renders each bill as a padded, clickable TextView showing its creation value, and routes
     * clicks to BillClickListener with the row position.
     */
    class BillAdapter extends RecyclerView.Adapter {
        // Owning activity, used by listeners declared outside this class
        final PullActivity activity = PullActivity.this;
        ArrayList<BillInfo> bills;

        public BillAdapter(ArrayList<BillInfo> bills) {
            this.bills = bills;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(getApplicationContext());
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setTextSize(16.0f);
            textView.setTextColor(Color.parseColor("#555555"));
            textView.setPadding(DensityUtils.dip2px(10f), DensityUtils.dip2px(10f), DensityUtils.dip2px(10f), DensityUtils.dip2px(10f));
            textView.setClickable(true);
            return new BillViewHolder(this, textView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView)holder.itemView;
            textView.setText(""+bills.get(position).getCreateOn());
            textView.setOnClickListener(new BillClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return bills.size();
        }

        public void setData(ArrayList<BillInfo> bills) {
            this.bills = bills;
        }
    }

    /**
     * Starts at 1, so the first request made in onCreate fetches page 1.
     */
    private int pageIndex = 1;

    @Bind(R.id.pullListView)
    PullRecyclerView mRecyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_pull);
        ButterKnife.bind(this);
        dialog = DialogManager.newInstance(this);
        requestSender = new VolleyHttpRequester(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setOnPullListener(this);
        dialog.showLoadingDialog("请稍后...");
        requestBillPage();
    }

    private void requestBillPage(){
        DaylyBillReqObj obj = new DaylyBillReqObj();
        obj.setDateQuery("2016-4-4");
        obj.setType("0");
        obj.setPageIndex(pageIndex+"");
        requestSender.POST("v1.0/userwallet/listPaymentFlows",obj);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound list field through PullActivity$$ViewBinder.unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRequestSuccess(String uri, ResObj responseData, boolean isCache) {
        super.onRequestSuccess(uri, responseData, isCache);
        dialog.dismissDialog();
        if(ResObj.CODE_SUCCESS == responseData.getCode()){

            ArrayList<BillInfo> news = null;
            if(responseData.getData() instanceof DaylyBillResObj){
                DaylyBillResObj resObj = (DaylyBillResObj)responseData.getData();
                news = resObj.getList();
            }
            // Clearing before the add makes a page-1 response replace the list instead of
            // appending to it.
            if(pageIndex == 1) billList.clear();
            if(news != null && news.size()>0){
                billList.addAll(news);
                if(adapter == null){
                    adapter = new BillAdapter(billList);
                    mRecyclerView.setAdapter(adapter);
                }else{
                    // This passes the same billList the adapter already holds, so the notify call
                    // is what redraws the rows.
                    adapter.setData(billList);
                adapter.notifyDataSetChanged();
                }

            }else if(adapter != null){
                // An empty page still notifies the adapter, so a page-1 refresh that cleared
                // billList also clears the rows.
                adapter.notifyDataSetChanged();
            }
            // Only page 1 ends the refresh indicator. For example, after a refresh pageIndex is 1;
            // the response ends the refresh and moves pageIndex to 2, so the next load-more asks
            // for page 2.
            if(pageIndex == 1)mRecyclerView.onRefreshComplete();
            pageIndex ++;
        }
    }

    @Override
    public void onRequestError(String uri, int statusCode, String errorTrace) {
        super.onRequestError(uri, statusCode, errorTrace);
        dialog.dismissDialog();
        // The refresh indicator is ended on any error, whichever page was requested.
        mRecyclerView.onRefreshComplete();
    }

    @Override
    public void onRefresh(RecyclerView pull) {
        pageIndex = 1;
        requestBillPage();
    }

    @Override
    public void onLoadMore(RecyclerView pull) {
        requestBillPage();
    }
}
