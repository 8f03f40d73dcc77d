/*
 * Lists the current user's complaints in a pull-to-refresh list, fetched page by page from the
 * complaints endpoint. The field page holds the next page to request: refresh resets it to 1, each
 * successful response clears the list on page 1, appends the items and then increments page, and
 * load-more asks for its current value. Failures either end the refresh or report a load-more
 * error, depending on page.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.fragment.FragmentBaseCompat;
import com.brivevex.tutushop.model.response.ComPlaint;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.ui.adapter.ComplaintAdapter;
import com.brivevex.tutushop.view.pullView.PullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的投诉
 */
public class FragmentMyComplaint extends FragmentBaseCompat implements PullListView.PullListener {
    private View rootView;
    private VolleyHttpRequester requestClient;

    private PullListView complaintList;
    /**
     * Backing list owned by this fragment and shared with the adapter, so it is changed in place
     * rather than replaced.
     */
    private List<ComPlaint> complaints = new ArrayList<>();
    private ComplaintAdapter complaintAdapter;

    /**
     * Next page to fetch, starting at 1; it only increases after a successful response.
     */
    private int page;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_complaint, container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(getActivity().getResources().getString(R.string.app_name));
        requestClient = new VolleyHttpRequester(this);

        complaintList = (PullListView) rootView.findViewById(R.id.list_complaint);
        complaintList.setOnPullListener(this);
        complaintList.setDividerStyle();
        page = 1;
        // The first request is sent before the adapter is attached; complaints is already created,
        // so the response can fill it either way.
        getComplaintList(page);

        complaintAdapter = new ComplaintAdapter(getActivity(), complaints);
        complaintList.setAdapter(complaintAdapter);

    }

    /**
     * 获取用户投诉列表
     */
    public void getComplaintList(int page) {
        // The page number is sent as the single string argument of the GET request; the true flag
        // is passed through to VolleyHttpRequester.
        requestClient.GET("v1.0/userComplaints/getUserComplaintsList", true, new String[]{page + ""});
    }

    @Override
    public void onRefresh(ListView listView) {
        page = 1;
        getComplaintList(page);
    }

    @Override
    public void onLoadMore(ListView listView) {
        // This uses page as it is, because each success already moved it to the next page.
        // Example: after the page 1 refresh succeeds, page is 2, so load-more asks for page 2.
        getComplaintList(page);
    }

    @Override
    public void onRequestSuccess(String op, ResObj response, boolean readFromCache) {
        super.onRequestSuccess(op, response, readFromCache);
        if ("v1.0/userComplaints/getUserComplaintsList".equals(op)) {
            if (ResObj.CODE_SUCCESS == response.getCode()) {
                if (page == 1) {
                    // A page 1 response replaces the list; later pages are appended.
                    complaints.clear();
                }
                // The data is only added when it is an ArrayList; any other type leaves the list
                // as it is, but page still increments.
                if (response.getData() instanceof ArrayList) {
                    ArrayList<ComPlaint> temp = (ArrayList<ComPlaint>) response.getData();
                    complaints.addAll(temp);
                }
                complaintAdapter.notifyDataSetChanged();
                if (page <= 1) {
                    complaintList.onRefreshComplete();
                } else {
                    // Passes true only when the whole list is empty.
                    complaintList.onLoadComplete(complaints == null || complaints.size() <= 0 ?
                            true : false);
                }
                page++;
            } else {
                // A non-success code keeps page unchanged, so the next load-more asks for the same
                // page again.
                if (page > 1) {
                    complaintList.onLoadError(getString(R.string.load_more_err));
                } else {
                    complaintList.onRefreshComplete();
                }
            }
        }
    }

    @Override
    public void onRequestError(String op, int error, String msg) {
        super.onRequestError(op, error, msg);
        if ("v1.0/userComplaints/getUserComplaintsList".equals(op)) {
            if (page > 1) {
                complaintList.onLoadError(getString(R.string.load_more_err));
            } else {
                complaintList.onRefreshComplete();
            }
        }
    }
}
