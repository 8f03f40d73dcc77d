/*
 * Shows the logged-in user's goods categories in a pull-to-refresh list and lets the user open a
 * screen to add one. onActivityCreated builds the list, shows the loading view and calls
 * loadGoodsCategories, whose response comes back through onNetworkResponse. The requesting flag
 * stops a second request from starting until that response, or a missing user, clears it.
 * setToolbar hides the add menu once the list holds more than 15 rows, and it runs again after
 * each load and on resume. The back key either restarts ActivityMain or defers to the base class.
 */
package com.brivevex.tutushop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.GoodsCategory;
import com.brivevex.tutushop.model.LoginUser;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FragmentManageGoodsCategory extends FragmentBase {

	PullToRefreshRecyclerView<GoodsCategory> categoryList;
	private List<GoodsCategory> categories = new ArrayList<>();
	private Handler handler;
	/**
	 * True while a category request is in flight; loadGoodsCategories starts no new request until
	 * onNetworkResponse or the missing-user path resets it.
	 */
	private boolean requesting;
	GoodsCategoryChangeListener categoryChangeListener;

	public void setOnGoodsCategoryChangeListener(GoodsCategoryChangeListener categoryChangeListener) {
		this.categoryChangeListener = categoryChangeListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_manage_goods_category, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		handler = new Handler(this);

		RelativeLayout container = (RelativeLayout) rootView.findViewById(R.id.goodsCatergoryContainer);
		categoryList = new GoodsCategoryAdapter(this, getActivity());
		container.addView(categoryList);
		// Seeds the list with any rows held in categories before the request returns.
		categoryList.getDatas().addAll(categories);
		activity.showLoadingView(true);
		loadGoodsCategories();
	}

	/**
	 * Starts at most one category request at a time. With no logged-in user or no user record, it
	 * resets the guard and hides the loading view itself, because no response will arrive to do
	 * so. The request is tagged with this class's simple name, uses the user's dmId, and is
	 * answered through this fragment's onNetworkResponse.
	 */
	final void loadGoodsCategories() {
		if (!requesting) {
			requesting = true;
			LoginUser loginUser = getLoginUser();
			if(loginUser == null || loginUser.getUser() == null) {
				requesting = false;
				if(activity != null) {
					activity.showLoadingView(false);
				}
				return;
			}

			ApiClient.getHttpUtils().getGoodsCategory(getClass().getSimpleName(),
					loginUser.getUser().getDmId(), this);
		}
	}

	@Override
	public void onNetworkResponse(int requestCode, NetworkResponse response) {
		super.onNetworkResponse(requestCode, response);

		if(isDetached()) return;
		if(response.getCode() == 0) {
			switch (requestCode) {
				case 6:
					categories = null;
					// A null parsed list leaves the current rows in place, but the loading view,
					// spinner and toolbar are still updated below.
					List<GoodsCategory> categoryList = response.getObjectList(GoodsCategory.class);
					if(categoryList != null) {
						this.categoryList.getDatas().clear();
						this.categoryList.getDatas().addAll(categoryList);
					}
					if(activity != null) {
						activity.showLoadingView(false);
					}

					// Paging is off. setToolbar runs after the rows change, so the 15-row check
					// uses the new count.
					this.categoryList.setCanLoadMore(false);
					this.categoryList.notifyDataSetChanged();
					this.categoryList.setRefreshing(false);
					setToolbar();

					requesting = false;
					break;
			}
		} else {
			switch (requestCode) {
				case 6:
					// A failed load resets only the guard, the loading view and the refresh
					// spinner. The rows already shown stay.
					requesting = false;
					this.categoryList.setRefreshing(false);
					if(activity != null) {
						activity.showLoadingView(false);
					}
					break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		switch (view.getId()) {
			case R.id.toolbarNavigation:
				onBackPressed();
				break;
			case R.id.toolbarRightMenu:
				FragmentAddGoodsCatergory fragmentAddGoodsCatergory =
						FragmentAddGoodsCatergory.newInstance(2, null);
				// The add screen gets a CategoryChangeRefresher bound to this fragment and is
				// recorded as the next fragment before it is added into R.id.container.
				fragmentAddGoodsCatergory.setOnGoodsCategoryChangeListener(new CategoryChangeRefresher(this));
				setFragmentNext(fragmentAddGoodsCatergory);
				addFragment(R.id.container, fragmentAddGoodsCatergory);
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(toolbarConfig != null && !isHidden()) {
			// Sets the toolbar now and also posts message 0, so handleMessage sets it again about
			// 10 ms later.
			handler.sendEmptyMessageDelayed(0, 10);
			toolbarConfig.rightMenuText = "添加";
			setToolbar();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		setToolbar();
		return true;
	}

	@Override
	public void setToolbar() {
		if(!isHidden() && toolbarConfig != null) {
			toolbarConfig.title = "分类管理";
			// adding is only offered while there are at most 15 categories
			if(categoryList != null && categoryList.getDatas().size() > 15) {
				toolbarConfig.showRightMenu = false;
			} else {
				toolbarConfig.showRightMenu = true;
			}
			toolbarConfig.rightMenuIcon = 0;
		}
		super.setToolbar();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		categories = null;
	}

	@Override
	public boolean onBackPressed() {
		boolean isCatched = false;
		// When FragmentPPMain.refreshCount is exactly 2, starts ActivityMain with NEW_TASK and
		// CLEAR_TOP, finishes this activity and reports the press as handled. Otherwise the base
		// class decides.
		if(activity != null && FragmentPPMain.refreshCount == 2) {
			Intent intent = new Intent(activity, ActivityMain.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			activity.finish();
			isCatched = true;
		} else {
			isCatched = super.onBackPressed();
		}
		return isCatched;
	}

	/**
	 * Holds the four text views of one category row, looked up once by id when the row is created.
	 */
	class GoodsCategoryViewHolder extends RecyclerView.ViewHolder {

		TextView modifyButton;
		TextView deleteButton;
		TextView nameView;
		TextView leftView;

		public GoodsCategoryViewHolder(View itemView) {
			super(itemView);

			deleteButton = (TextView) itemView.findViewById(R.id.deleteCategoryView);
			modifyButton = (TextView) itemView.findViewById(R.id.modifyCategoryView);
			nameView = (TextView) itemView.findViewById(R.id.goodsCatergoryNameView);
			leftView = (TextView) itemView.findViewById(R.id.goodsLeftView);
		}
	}

	interface GoodsCategoryChangeListener {
		void onGoodsCategoryChanged(GoodsCategory category, int op);
	}
}
