/*
 * Applies the reply to a tie history page request. It hides the loading dialog and stops the
 * spinner that isRefreshing selects. It then merges the data into tieList, or on failure undoes
 * the page step and toasts. It depends on TieRefreshListener setting isRefreshing and pageIndex
 * before each request.
 */
package com.brivevex.tutushop.view;

import android.view.View;

import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.BaseRequestHandler;
import com.brivevex.tutushop.ui.ActivityBase;

import java.util.ArrayList;

class TieHistoryRequestCallback implements BaseRequestHandler.RequestCallback {
	final ViewTieHistory history;

	TieHistoryRequestCallback(ViewTieHistory history) {
		this.history = history;
	}

	@Override
	public void onRequestSuccess(String tag, ResObj response, boolean isFromCache) {
		((ActivityBase) history.context).dissmissLoadingDialog();
		if (history.isRefreshing) {
			history.outView.stopRefresh();
		} else {
			history.outView.stopLoadMore();
		}
		if (response.getCode() == 0) {
			// The page info is kept so onLoadMore can compare the loaded count with the total.
			history.page = response.getPage();
			ArrayList list = (ArrayList) response.getData();
			if (list != null) {
				// A refresh replaces the list while load-more appends; for example, a second page
				// of 10 items grows 10 rows to 20.
				if (history.isRefreshing) {
					history.tieList.clear();
				}
				history.tieList.addAll(list);
				history.adapter.setData(history.tieList);
				if(history.tieList.size() == 0){
					history.txt_empty_mention.setText("暂无相关提额信息");
					history.txt_empty_mention.setOnClickListener(null);
					history.txt_empty_mention.setVisibility(View.VISIBLE);
				}else{
					history.txt_empty_mention.setVisibility(View.GONE);
				}
			}
		} else {
			// A failed load-more undoes TieRefreshListener's increment, so the next attempt asks
			// for the same page again.
			if (!history.isRefreshing) {
				history.pageIndex--;
			}
			ToastManager.getInstance().showToast(history.context, response.getMsg());
		}
	}

	@Override
	public void onRequestError(String tag, int statusCode, String error) {
		((ActivityBase) history.context).dissmissLoadingDialog();
		if (history.isRefreshing) {
			history.outView.stopRefresh();

			// After a failed refresh the empty text becomes a retry control that calls getTieList
			// again.
			history.txt_empty_mention.setText("获取信息失败，点击重试");
			history.txt_empty_mention.setOnClickListener(new RetryClickListener(this));
		} else {
			history.outView.stopLoadMore();
			// 访问失败之后当前页为之前的页数，非当前页数
			history.pageIndex--;
		}
		ToastManager.getInstance().showToast(history.context, error);
	}
}
