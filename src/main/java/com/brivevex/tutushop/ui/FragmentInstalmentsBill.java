/*
 * Shows a pull-to-refresh list of instalment entries fetched by POSTing an empty request to
 * "v1.0/userwallet/getUwExtractapply". onActivityCreated wires the list and the requester and
 * sends the first request, and onRefresh sends the same request again. onRequestSuccess matches
 * the reply by path and replaces the whole list with a new adapter each time. The request carries
 * no page parameter, so load-more is ended at once. The toolbar's right menu opens the bill-detail
 * fragment.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.request.ReqObj;
import com.brivevex.tutushop.model.response.Instalments;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.ui.adapter.InstalmentsAdapter;
import com.brivevex.tutushop.view.pullView.PullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :分期贷款，四、五月
 */

public class FragmentInstalmentsBill extends FragmentBase implements PullListView.PullListener {
    private View rootView;
    private PullListView listView;
    private VolleyHttpRequester request;
    /**
     * Replaced wholesale by each successful reply; rows are never appended.
     */
    private List<Instalments> instalments = new ArrayList<Instalments>();
    private InstalmentsAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so onActivityCreated can look up the list after the view exists.
        rootView = inflater.inflate(R.layout.fragment_instanlments, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = (PullListView) rootView.findViewById(R.id.list_instanlments);
        listView.setOnPullListener(this);
        // The requester is given this fragment; replies are told apart by path in
        // onRequestSuccess.
        request = new VolleyHttpRequester(this);
        request.POST("v1.0/userwallet/getUwExtractapply", new ReqObj());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbarRightMenu:
                FragmentInstanlmentsBillDetail fragmentInstanlmentsBillDetail = new FragmentInstanlmentsBillDetail();
                setFragmentNext(fragmentInstanlmentsBillDetail);
                // getId() adds the detail fragment into the same container this fragment occupies.
                addFragment(getId(), fragmentInstanlmentsBillDetail);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only while visible and configured; it sets the right-menu text, then setToolbar
        // fills in the title and flags.
        if (toolbarOptions != null && !isHidden()) {
            toolbarOptions.rightMenuText = "货款明细";
            setToolbar();
        }
    }

    @Override
    public void setToolbar() {
        if (!isHidden() && toolbarOptions != null) {
            toolbarOptions.title = "4-5月贷款";
            toolbarOptions.showRightMenu = true;
            toolbarOptions.rightMenuIcon = 0;
        }
        // The base setToolbar is called even when hidden; only the option fields above depend on
        // visibility.
        super.setToolbar();
    }

    @Override
    public void onRequestSuccess(String path, ResObj data, boolean isLoadingDialogShowing) {
        super.onRequestSuccess(path, data, isLoadingDialogShowing);
        //分期贷款列表
        if ("v1.0/userwallet/getUwExtractapply".equals(path) && ResObj.CODE_SUCCESS == data.getCode()) {
            if (data.getData() instanceof List) {
                // Unchecked cast: only the outer List type is tested, not the element type.
                instalments = (List<Instalments>) data.getData();
                // A fresh adapter is built per reply instead of notifying the old one, so the
                // previous adapter is dropped.
                adapter = new InstalmentsAdapter(getActivity(), instalments);
                listView.setAdapter(adapter);
                listView.onRefreshComplete();
            } else {
                // A successful code without a list payload is reported through the list's
                // load-error state.
                listView.onLoadError(getString(R.string.load_more_err));
            }
        }
    }

    @Override
    public void onRefresh(ListView view) {
        request.POST("v1.0/userwallet/getUwExtractapply", new ReqObj());
    }

    @Override
    public void onLoadMore(ListView view) {
        // Passing true ends load-more at once, the same flag the detail fragment passes when a
        // page comes back empty.
        listView.onLoadComplete(true);
    }
}
