/*
 * Shows paged instalment payment details with pull-to-refresh and load-more. The field pageIndex
 * holds the next page to request: it is set to 1 on first load and on refresh, sent as "pageIndex"
 * to "v1.0/userwallet/getUwPay", and incremented after each list reply. Replies are appended to
 * details, which the single adapter displays; a page-1 reply clears it first. onRequestSuccess
 * reads pageIndex to tell a refresh reply from a load-more reply, so the increment has to stay
 * after those checks.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.response.InstalmentsDetail;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.ui.adapter.InstalmentsDetailAdapter;
import com.brivevex.tutushop.view.pullView.PullListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description :分期贷款账单明细
 */

public class FragmentInstanlmentsBillDetail extends FragmentBase implements PullListView.PullListener {
    private View rootView;
    private PullListView listView;
    /**
     * Last page received; an empty or null page tells the list that nothing more is left.
     */
    private List<InstalmentsDetail> pageItems;
    /**
     * Grows across pages; the adapter is built once over this same list, so it is only cleared and
     * appended to, never reassigned.
     */
    private ArrayList<InstalmentsDetail> details = new ArrayList<>();

    /**
     * Next page to fetch, e.g. after the replies for pages 1 and 2 it holds 3.
     */
    private int pageIndex;
    private VolleyHttpRequester request;
    private InstalmentsDetailAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_instanlments_detail, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = (PullListView) rootView.findViewById(R.id.list_detail_instanlments);
        listView.setOnPullListener(this);
        request = new VolleyHttpRequester(this);
        pageIndex = 1;
        HashMap<String, String> reqParam = new HashMap<>();
        reqParam.put("pageIndex", pageIndex + "");
        // First request always asks for page 1.
        request.POST("v1.0/userwallet/getUwPay", true, reqParam);
    }

    @Override
    public void onRefresh(ListView view) {
        // Resetting to 1 makes the reply clear the accumulated rows and finish as a refresh.
        pageIndex = 1;
        HashMap<String, String> reqParam = new HashMap<>();
        reqParam.put("pageIndex", pageIndex + "");
        request.POST("v1.0/userwallet/getUwPay", true, reqParam);
    }

    @Override
    public void onLoadMore(ListView view) {
        // Leaves pageIndex unchanged and asks for the page left by the last successful reply.
        HashMap<String, String> reqParam = new HashMap<>();
        reqParam.put("pageIndex", pageIndex + "");
        request.POST("v1.0/userwallet/getUwPay", true, reqParam);
    }

    @Override
    public void setToolbar() {
        if (!isHidden() && toolbarOptions != null) {
            toolbarOptions.title = "4-5月分期货款明细";
            toolbarOptions.showRightMenu = true;
            toolbarOptions.rightMenuIcon = 0;
        }
        super.setToolbar();
    }

    @Override
    public void onRequestSuccess(String path, ResObj data, boolean isLoadingDialogShowing) {
        super.onRequestSuccess(path, data, isLoadingDialogShowing);
        if ("v1.0/userwallet/getUwPay".equals(path) && ResObj.CODE_SUCCESS == data.getCode()) {
            if (data.getData() instanceof List) {
               // A page-1 reply replaces the previous rows instead of appending to them.
               if(pageIndex == 1){
                   details.clear();
               }
                pageItems = (List<InstalmentsDetail>) data.getData();
                details.addAll(pageItems);
                // The adapter is created once on the first reply; later replies only notify it
                // because it already holds details.
                if(adapter == null){
                    adapter = new InstalmentsDetailAdapter(getActivity(), details);
                    listView.setAdapter(adapter);
                }else{
                    adapter.notifyDataSetChanged();
                }
                // Page 1 finishes a refresh; later pages finish load-more and pass true when the
                // page is empty, e.g. page 3 returning 0 items.
                if(pageIndex <= 1){
                    listView.onRefreshComplete();
                }else{
                    listView.onLoadComplete(pageItems == null || pageItems.size() <= 0);
                }
                // Incremented after every list reply, including an empty one.
                pageIndex++;
            } else if (pageIndex > 1) {
                listView.onLoadError(getString(R.string.load_more_err));
            } else {
                listView.onRefreshComplete();
            }
        }
    }
}
