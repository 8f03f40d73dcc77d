/*
 * Shows the user's deduction records as a paged pull-to-refresh list. onActivityCreated wires up
 * the list, adapter and requester and posts page 1. onRefresh resets to page 1 and onLoadMore
 * posts the current pageIndex, both to the same endpoint. Every reply goes through
 * onRequestSuccess, which filters by URL and success code, clears dataList on page 1, appends the
 * new page, notifies the adapter that shares dataList, and ends the list's refresh or load-more
 * state.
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
import com.brivevex.tutushop.model.response.DeductionList;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.ui.adapter.DeductionAdapter;
import com.brivevex.tutushop.view.pullView.PullListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 扣除记录
 */

public class FragmentDeductionRecord extends FragmentBaseCompat implements PullListView.PullListener {
    /**
     * pageIndex is the next page to request. It is set to 1 on create and on refresh, and advances
     * only after a response that returns a non-empty page.
     */
    private View rootView;
    private PullListView listView;
    private TextView emptyView;
    private VolleyHttpRequester requestSender;
    private DeductionAdapter adapter;
    /**
     * The same list instance is given to the adapter, and onRequestSuccess only clears or appends
     * to it before notifying.
     */
    private List<DeductionList> dataList = new ArrayList<>();
    /**
     * Holds only the latest page, so the end-of-data flag and the pageIndex increment depend on
     * that page alone.
     */
    private List<DeductionList> tempList = new ArrayList<>();
    private int pageIndex;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in rootView because onActivityCreated looks up the list and
        // empty view from it.
        return rootView = inflater.inflate(R.layout.fragment_deposit_detail, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = (PullListView) rootView.findViewById(R.id.list_detail_deposit);
        emptyView = (TextView) rootView.findViewById(R.id.tv_empty_record);
        listView.setOnPullListener(this);
        requestSender = new VolleyHttpRequester(this);
        adapter = new DeductionAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);

        pageIndex = 1;
        HashMap params = new HashMap();
        params.put("pageIndex", "" + pageIndex);
        // The reply is handled in onRequestSuccess, which matches it by this exact URL string.
        requestSender.POST("v1.0/userwallet/getDeductionDepositList", true, params);
    }

    @Override
    public void onRefresh(ListView lv) {
        pageIndex = 1;
        HashMap params = new HashMap();
        params.put("pageIndex", "" + pageIndex);
        requestSender.POST("v1.0/userwallet/getDeductionDepositList", true, params);
    }

    @Override
    public void onLoadMore(ListView lv) {
        // pageIndex is not changed here. After pages 1 and 2 both returned rows it is 3. If the
        // last page was empty, the same page number is asked for again.
        HashMap params = new HashMap();
        params.put("pageIndex", "" + pageIndex);
        requestSender.POST("v1.0/userwallet/getDeductionDepositList", true, params);
    }

    @Override
    public void onRequestSuccess(String url, ResObj responseObj, boolean fromCache) {
        super.onRequestSuccess(url, responseObj, fromCache);
        if ("v1.0/userwallet/getDeductionDepositList".equals(url) && ResObj.CODE_SUCCESS == responseObj.getCode()) {
            if (responseObj.getData() instanceof List) {
                // A page-1 reply replaces everything, so a refresh after several loaded pages
                // starts from an empty list instead of appending duplicates.
                if (pageIndex == 1) {
                    dataList.clear();
                }
                tempList = (List<DeductionList>) responseObj.getData();
                dataList.addAll(tempList);
                // This tests the whole accumulated list, not the page just received. An empty
                // later page still lands here but does not advance pageIndex.
                if (dataList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    // pageIndex still holds the number of the page just received, because it is
                    // only raised below. Page 1 ends the pull-down refresh, and later pages end
                    // load-more, passing true when the page came back empty.
                    if (pageIndex <= 1) {
                        listView.onRefreshComplete();
                    } else {
                        listView.onLoadComplete(tempList == null || tempList.size() <= 0);
                    }
                    if (tempList != null && tempList.size() > 0) {
                        pageIndex++;
                    }
                } else {
                    // pageIndex advances only after a page with rows, and only page 1 clears
                    // dataList. So an empty accumulated list means pageIndex is still 1, and
                    // ending the refresh state is enough.
                    emptyView.setVisibility(View.VISIBLE);
                    listView.onRefreshComplete();
                }
            } else {
                // When the data is not a List, a failed load-more shows the error text. The
                // refresh indicator is ended in both cases.
                if (pageIndex > 1) {
                    listView.onLoadError(getString(R.string.load_more_err));
                }
                listView.onRefreshComplete();
            }
        }
    }
}
