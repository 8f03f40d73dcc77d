/*
 * Paged list from the applyForTradingQuotaList endpoint with pull-to-refresh. The constructor
 * binds views, attaches an adapter over tieList, and wires item clicks and refresh events, then
 * requests the first page at once. Requests carry pageIndex and a page size of 20, and the answer
 * goes to TieHistoryRequestCallback built around this view.
 */
package com.brivevex.tutushop.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.CommonUtils;
import com.brivevex.tutushop.Utils.MyHashMap;
import com.brivevex.tutushop.model.Page;
import com.brivevex.tutushop.model.TieHistoryBean;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.ui.ActivityBase;
import com.brivevex.tutushop.ui.adapter.TieHistoryAdapter;

import java.util.ArrayList;

public class ViewTieHistory extends LinearLayout {

    @Bind(R.id.out_view)
    XRefreshView outView;
    @Bind(R.id.lv_show)
    ListView lvShow;
    @Bind(R.id.txt_empty_mention)
    TextView txt_empty_mention;

    /**
     * The adapter is given this same list instance.
     */
    ArrayList<TieHistoryBean> tieList = new ArrayList<>();
    final TieHistoryAdapter adapter;
    /**
     * Pages count from 1; refreshData puts it back to 1.
     */
    int pageIndex = 1;
    Page page;
    boolean isRefreshing;
    final Context context;

    public ViewTieHistory(Context context) {
        super(context);
        this.context = context;
        View rootView = inflate(context, R.layout.view_tie_history, this);
        ButterKnife.bind(rootView);

        CommonUtils.initRefreshView(outView);

        adapter = new TieHistoryAdapter(context, tieList, R.layout.item_tie_history);
        lvShow.setAdapter(adapter);
        lvShow.setOnItemClickListener(new TieHistoryItemClickListener(this));
        outView.setXRefreshViewListener(new TieRefreshListener(this, context));

        getTieList();
    }

    /**
     * 请求列表
     */
    final void getTieList() {
        ((ActivityBase) context).showLoadingDialog();
        // The context must be an ActivityBase, since the loading dialog is shown through that
        // cast.
        MyHashMap params = new MyHashMap();
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "20");
        new VolleyHttpRequester(new TieHistoryRequestCallback(this)).POST("v1.0/store/applyForTradingQuotaList", true, params);
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Marks the request as a refresh and restarts from the first page before fetching.
        isRefreshing = true;
        pageIndex = 1;
        getTieList();
    }

}
