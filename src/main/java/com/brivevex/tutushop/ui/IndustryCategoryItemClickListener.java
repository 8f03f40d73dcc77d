/*
 * Handles a tap in the industry category list by placing the chosen tag alone in the fragment's
 * category adapter. When the static FragmentIndustryCatergory.needUpdateTrade flag is set, the tag
 * id is sent to the server with request id 110 and the fragment as callback. Otherwise the adapter
 * is returned as the result extra and the activity finishes. That extra needs the adapter type to
 * be Serializable or Parcelable.
 */
package com.brivevex.tutushop.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.model.CatergoryTag;

import java.util.ArrayList;
import java.util.List;

class IndustryCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentIndustryCatergory fragment;

    IndustryCategoryItemClickListener(FragmentIndustryCatergory fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // position indexes tagList directly, so tagList must match the displayed order.
        CatergoryTag tmpTag = fragment.tagList.get(position);
        List<CatergoryTag> sources = new ArrayList<CatergoryTag>();
        sources.add(tmpTag);
        fragment.categoryAdapter.setCategoryList(sources);

        if (FragmentIndustryCatergory.needUpdateTrade) {
            // 上传
            fragment.showLoading();
            ApiClient.getHttpUtils().updateTrade(tmpTag.getDmId(), 110, fragment);
        } else {
            // 创建意图
            Intent intent = new Intent();
            intent.putExtra("industryCatergoryResult", fragment.categoryAdapter);
            // 设置结果，并进行传送
            fragment.activity.setResult(Activity.RESULT_OK, intent);

            fragment.activity.finish();
        }

    }
}
