/*
 * Shows a flat list of industry tag names fetched from the server and sends the chosen industry
 * back to the opening activity. onActivityCreated shows loading and starts the category request.
 * onNetworkResponse flattens each industry's category list into tagList and nameAdapter in the
 * same order, so a row position also indexes tagList. Row taps go to
 * IndustryCategoryItemClickListener. A successful response with request id 110 ends the screen
 * with categoryAdapter as the "industryCatergoryResult" extra.
 */
package com.brivevex.tutushop.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brivevex.tutushop.model.CatergoryTag;
import com.brivevex.tutushop.model.IndustryCatergory;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择行业；选中项作为结果返回，或在 needUpdateTrade 时直接提交
 */
public class FragmentIndustryCatergory extends FragmentBase {

    /**
     * These flags are static, so values set on one instance are seen by every instance and outlive
     * the fragment.
     */
    static int openType;
    static boolean singleSelect;
    static boolean forResult;
    static boolean needUpdateTrade;

    /**
     * Kept in step with nameAdapter: entry i is the tag shown in row i.
     */
    List<CatergoryTag> tagList = new ArrayList<>();
    /**
     * Returned as the result extra once request 110 succeeds.
     */
    IndustryCatergory categoryAdapter = new IndustryCatergory();
    private ArrayAdapter<String> nameAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        nameAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(nameAdapter);
        listView.setOnItemClickListener(new IndustryCategoryItemClickListener(this));
        return listView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarConfig.middleTitle = "选择行业";
        showLoading();
        ApiClient.getHttpUtils().getAllCatetory(2, this);
    }

    @Override
    public void onNetworkResponse(int requestId, NetworkResponse response) {
        hideLoading();
        // A non-zero code goes to the base handler before the request id is checked, so a failed
        // submit neither sets a result nor finishes.
        if (response.getCode() != 0) {
            super.onNetworkResponse(requestId, response);
        } else if (requestId == 110) {
            // 行业已提交
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("industryCatergoryResult", categoryAdapter));
            activity.finish();
        } else {
            List<IndustryCatergory> industries = response.getObjectList(IndustryCatergory.class);
            // Both lists are cleared together before refilling so their positions keep matching.
            // Industries whose category list is null add no rows.
            tagList.clear();
            nameAdapter.clear();
            if (industries != null) {
                for (IndustryCatergory industry : industries) {
                    if (industry.getCategoryList() == null) continue;
                    for (CatergoryTag tag : industry.getCategoryList()) {
                        tagList.add(tag);
                        nameAdapter.add(tag.getName());
                    }
                }
            }
        }
    }
}
