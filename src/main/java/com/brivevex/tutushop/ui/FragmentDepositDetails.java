/*
 * Lists the user's deposit additions in a paged pull-to-refresh list, posting to one endpoint with
 * a pageIndex parameter. onActivityCreated builds the views and adapter and asks for page 1.
 * onRefresh resets to page 1, and onLoadMore asks for the current pageIndex. onRequestSuccess
 * takes each matching successful reply, replaces dataList on page 1 or appends to it otherwise,
 * refreshes the adapter and ends the list's refresh or load-more state. pageIndex is raised only
 * after a page with rows, so it names the next page to fetch.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.fragment.FragmentBaseCompat;
import com.brivevex.tutushop.model.response.DepositEntity;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.ui.adapter.DepositAdapter;
import com.brivevex.tutushop.view.pullView.PullListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentDepositDetails extends FragmentBaseCompat implements PullListView.PullListener {
    private View rootView;
    private PullListView listView;
    private TextView emptyView;
    private VolleyHttpRequester requestSender;
    private DepositAdapter adapter;
    /**
     * Passed to the adapter as the same instance. Replies clear or append to it in place and then
     * notify.
     */
    private List<DepositEntity> dataList = new ArrayList<>();
    private List<DepositEntity> tempList = new ArrayList<>();
    /**
     * Next page number to request. It is 1 after create or refresh and is incremented only when a
     * reply brings rows.
     */
    private int pageIndex;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return rootView = inflater.inflate(R.layout.fragment_deposit_detail, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = (PullListView) rootView.findViewById(R.id.list_detail_deposit);
        emptyView = (TextView) rootView.findViewById(R.id.tv_empty_record);
        listView.setOnPullListener(this);
        requestSender = new VolleyHttpRequester(this);
        adapter = new DepositAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);

        pageIndex = 1;
        HashMap params = new HashMap();
        params.put("pageIndex", "" + pageIndex);
        requestSender.POST("v1.0/userwallet/getAddDepositList", true, params);
    }

    @Override
    public void onRefresh(ListView lv) {
        // Resetting first means the reply handler sees page 1 and clears the old rows before
        // adding the fresh ones.
        pageIndex = 1;
        HashMap params = new HashMap();
        params.put("pageIndex", "" + pageIndex);
        requestSender.POST("v1.0/userwallet/getAddDepositList", true, params);
    }

    @Override
    public void onLoadMore(ListView lv) {
        // Reuses pageIndex unchanged, so an empty last page leads to the same page number being
        // requested again.
        HashMap params = new HashMap();
        params.put("pageIndex", "" + pageIndex);
        requestSender.POST("v1.0/userwallet/getAddDepositList", true, params);
    }

    @Override
    public void onRequestSuccess(String url, ResObj responseObj, boolean fromCache) {
        super.onRequestSuccess(url, responseObj, fromCache);
        // Replies for other URLs, or with a non-success code, reach only the base class and leave
        // the list state untouched.
        if ("v1.0/userwallet/getAddDepositList".equals(url) && ResObj.CODE_SUCCESS == responseObj.getCode()) {
            if (responseObj.getData() instanceof List) {
                if (pageIndex == 1) {
                    dataList.clear();
                }
                tempList = (List<DepositEntity>) responseObj.getData();
                dataList.addAll(tempList);
                // This checks the accumulated list, so an empty later page still counts as success
                // here, but only a page with rows increments pageIndex.
                if (dataList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    // For example, on page 2 with 10 rows already shown and 10 new ones, dataList
                    // reaches 20, onLoadComplete gets false and pageIndex becomes 3.
                    if (pageIndex <= 1) {
                        listView.onRefreshComplete();
                    } else {
                        listView.onLoadComplete(tempList == null || tempList.size() <= 0);
                    }
                    if (tempList != null && tempList.size() > 0) {
                        pageIndex++;
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.onRefreshComplete();
                }
            } else {
                // Non-list data during a load-more shows the error text. The refresh indicator is
                // ended either way.
                if (pageIndex > 1) {
                    listView.onLoadError(getString(R.string.load_more_err));
                }
                listView.onRefreshComplete();
            }
        }
    }
}
