/*
 * Shows the product-management screen: it loads the user's goods categories from the server,
 * appends the off-shelf category, and shows them as a vertical list whose extra last row opens the
 * category manager. Beside the list is a pager with one PrdListView of goods per category, in the
 * same order. selectedPosition ties the two together: tapping a category or swiping the pager
 * updates it, and the row at that index is drawn white. The category request is sent from
 * onActivityCreated and its reply is matched by URL in onRequestSuccess or onRequestError.
 * EditProductEvent messages from the event bus trigger a full reload or a refresh of the affected
 * pages, and goods-list item clicks open the add or show goods fragments in the container.
 */
package com.brivevex.tutushop.fragment.product;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.PreferenceUtils;
import com.brivevex.tutushop.model.Goods;
import com.brivevex.tutushop.model.GoodsCategory;
import com.brivevex.tutushop.model.eventbus.EditProductEvent;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.ui.FragmentAddGoods;
import com.brivevex.tutushop.ui.FragmentBase;
import com.brivevex.tutushop.ui.FragmentShowGoods;
import com.brivevex.tutushop.ui.customeview.BounceRecyclerView;
import com.brivevex.tutushop.ui.customeview.ViewPagerCustomDuration;
import com.brivevex.tutushop.view.PrdListView;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品管理首页
 */
public class FragmentProductMgr extends FragmentBase
        implements ViewPager.OnPageChangeListener, PrdListView.OnItemClickListener {

    /**
     * Set by FragmentProductMgr$$ViewBinder when ButterKnife.bind runs in onCreateView; unbind
     * sets it back to null.
     */
    @Bind(R.id.catergoryListView)
    BounceRecyclerView mCategoryListView;

    @Bind(R.id.goodsListView)
    ViewPagerCustomDuration mPrdListView;

    private VolleyHttpRequester httpClient;
    private PrdPagerAdapter prdPagerAdapter;
    /**
     * Created on the first successful category load and then reused with new data on later loads;
     * it is null before that, which onPageSelected checks.
     */
    CategoryAdapter categoryAdapter;

    /**
     * Index of the highlighted category and of the current pager page; the adapter, the page
     * listener, the item clicks and the event handler all read or write it.
     */
    int selectedPosition = 0;
    /**
     * Id of a category to select again after a reload, or -1 for none; onRequestSuccess turns it
     * back into selectedPosition.
     */
    long selectedCategoryId = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created before loadCategories, which sends its request through it; onDetach clears it
        // and sets it to null.
        httpClient = new VolleyHttpRequester(this);
        loadCategories(true);
    }

    private void loadCategories(boolean showLoadingView) {
        long userId = PreferenceUtils.getLong("user_id");
        // Without a positive stored user id, no request is sent and the loading view is not shown.
        if (userId > 0) {
            hostActivity.showLoadingView(showLoadingView);
            // The reply is recognised only by this URL string, which onRequestSuccess and
            // onRequestError compare against; the user id is passed as a string argument.
            httpClient.GET(3, true, "v1.0/goods/category/getCategoryList/1", userId + "");
        }
    }

    private void showCategories(ArrayList<GoodsCategory> catergoryList) {
        // The layout manager and background are set on every call, but the adapter is created only
        // once and later just gets the new list.
        RecyclerView recyclerView = mCategoryListView.getRecyclerView();
        recyclerView.setBackgroundColor(Color.parseColor("#F0F0F0"));
        recyclerView.setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        if (categoryAdapter == null) {
            categoryAdapter = new CategoryAdapter(catergoryList);
            recyclerView.setAdapter(categoryAdapter);
        } else {
            categoryAdapter.setData(catergoryList);
            categoryAdapter.notifyDataSetChanged();
        }
        // 设置分类商品
        ArrayList<PrdListView> list = new ArrayList<>();
        PrdListView prdListView;
        for (int i = 0; i < catergoryList.size(); i++) {
            prdListView = new PrdListView(getContext(), catergoryList.get(i).getDmId());
            prdListView.setOnItemClickListener(this);
            list.add(prdListView);
            if (i == 0) {
                prdListView.refresh();
            }
        }
        // A new pager adapter replaces the old one, dropping the previous PrdListViews.
        prdPagerAdapter = new PrdPagerAdapter(list);
        mPrdListView.setAdapter(prdPagerAdapter);
        // Removing the listener before adding it keeps the fragment registered once as page
        // listener across repeated loads.
        mPrdListView.removeOnPageChangeListener(this);
        mPrdListView.addOnPageChangeListener(this);
    }

    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean isFromCache) {
        super.onRequestSuccess(url, resObj, isFromCache);
        if ("v1.0/goods/category/getCategoryList/1".equals(url)) {
            hideProgress();
            if (hostActivity != null) {
                hostActivity.showLoadingView(false);
            }
            // On any other code nothing new is shown and the previous list stays.
            if (VolleyHttpRequester.CODE_SUCCESS == resObj.getCode()) {

                ArrayList<GoodsCategory> catergoryList = null;

                Object o = resObj.getData();
                // Data that is null or not a List is treated as an empty list.
                if (o instanceof List) {
                    catergoryList = (ArrayList<GoodsCategory>) o;
                }

                if (catergoryList == null) {
                    catergoryList = new ArrayList<>();
                }
                // The off-shelf category is always the last element. onItemClick removes it with
                // remove(size - 1) before passing the list on. For example, with 3 server
                // categories it sits at index 3, and the adapter's add row is at position 4.
                catergoryList.add(GoodsCategory.getOffShelfGoodsCategory());

                // Maps the remembered id to its new index; if no category matches,
                // selectedPosition keeps its previous value, which must still be below the new
                // list size.
                if (-1 != selectedCategoryId) {
                    for (int i = 0; i < catergoryList.size(); i++) {
                        if (selectedCategoryId == (catergoryList.get(i).getDmId())) {
                            selectedPosition = i;
                            break;
                        }
                    }
                }

                showCategories(catergoryList);
            }

        }
    }

    @Override
    public void onRequestError(String url, int code, String msg) {
        super.onRequestError(url, code, msg);
        // An error only clears the progress and loading views; the category list and pages stay as
        // they were.
        if ("v1.0/goods/category/getCategoryList/1".equals(url)) {
            hideProgress();
            if (hostActivity != null) {
                hostActivity.showLoadingView(false);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The requester is cleared and dropped on detach, and the fragment is unregistered from
        // the bus, so no further events reach the detached fragment.
        if (httpClient != null) {
            httpClient.clear();
            httpClient = null;
        }
        // 解绑eventbus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the category highlight in step with a swipe: the adapter redraws using the new
        // selectedPosition.
        selectedPosition = position;
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }
        // A page is refreshed only if its list has not finished loading, so each page loads lazily
        // the first time it is selected.
        PrdListView listView = prdPagerAdapter.getItemView(position);
        if (!listView.isLoadingCompleted()) {
            listView.refresh();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Adapter for the category column: one row per category plus a trailing add row that opens
     * FragmentCategoryManager. The constructor and setData store the given list itself, not a
     * copy, and getData returns that same list.
     */
    class CategoryAdapter extends RecyclerView.Adapter {
        final FragmentProductMgr fragment = FragmentProductMgr.this;

        List<GoodsCategory> categories;
        /**
         * Type 0 marks the trailing add row and type 1 a category row.
         */
        private final int ADD_ITEM_TYPE=0;
        private final int ITEM_TYPE = 1;

        public CategoryAdapter(List<GoodsCategory> categories) {
            this.categories = categories;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == ADD_ITEM_TYPE) {
                View view = LayoutInflater.from(FragmentProductMgr.this.getContext())
                        .inflate(R.layout.fragment_goodslist_catergory_add_item, parent, false);
                // Plain anonymous holders are enough because rows are only reached through
                // itemView.
                viewHolder = new RecyclerView.ViewHolder(view) {
                };
            } else {
                View view = LayoutInflater.from(FragmentProductMgr.this.getContext())
                        .inflate(R.layout.item_category, parent, false);
                viewHolder = new RecyclerView.ViewHolder(view) {
                };
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (ITEM_TYPE == getItemViewType(position)) {
                // The name is set only when the inflated row root is a TextView.
                if (holder.itemView instanceof TextView) {
                    ((TextView) holder.itemView).setText(
                            categories.get(position).getCategoryName());
                }
                // The listener captures this bind's position; because notifyDataSetChanged rebinds
                // every row, the captured positions stay current.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Updates the selection, moves the pager without animation, then redraws
                        // so the white highlight moves. A page change from setCurrentItem also
                        // calls onPageSelected, which repeats the redraw.
                        selectedPosition = position;
                        mPrdListView.setCurrentItem(position, false);
                        CategoryAdapter.this.notifyDataSetChanged();
                    }
                });

                // For example, after row 2 is tapped, row 2 turns white and every other category
                // row gets the grey background.
                if (position == selectedPosition) {
                    holder.itemView.setBackgroundColor(Color.WHITE);
                } else {
                    holder.itemView.setBackgroundColor(Color.parseColor("#f5f4f4"));
                }
            }
            if (getItemViewType(position) == ADD_ITEM_TYPE) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FragmentCategoryManager fragmentCategoryManager=new FragmentCategoryManager();
                        showFragment(R.id.container,fragmentCategoryManager);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // One extra item for the add row, so an empty category list still shows one row.
            return categories.size()+1;
        }


        @Override
        public int getItemViewType(int position) {
            // For example, with 4 categories, positions 0 to 3 are type 1 and position 4 is the
            // add row.
            return position == categories.size() ? ADD_ITEM_TYPE : ITEM_TYPE;
        }

        public void setData(List<GoodsCategory> categories) {
            this.categories = categories;
        }

        public List<GoodsCategory> getData() {
            return this.categories;
        }
    }

    /**
     * Pager adapter over a prebuilt list of PrdListView, one per category. Views stay in the list
     * and are only attached to or detached from the container.
     */
    class PrdPagerAdapter extends PagerAdapter {

        private ArrayList<PrdListView> prdViews;

        public PrdPagerAdapter(ArrayList<PrdListView> prdViews) {
            this.prdViews = prdViews;
        }

        @Override
        public int getCount() {
            return prdViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PrdListView prdListView = prdViews.get(position);
            // The view is added when indexOfChild gives -1 or 0; a view found at index 1 or later
            // is left where it is.
            if (container.indexOfChild(prdListView) <= 0) {
                container.addView(prdListView);
            }
            return prdListView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is removed from the container but kept in prdViews, so instantiateItem can
            // attach the same instance again with its loaded data.
            container.removeView((View) object);
        }

        public void setData(ArrayList<PrdListView> prdViews) {
            this.prdViews = prdViews;
        }

        public void add(PrdListView data) {
            if (prdViews != null) {
                prdViews.add(data);
            }
        }

        public PrdListView getItemView(int position) {
            return prdViews.get(position);
        }
    }

    /**
     * Returns the first category whose id equals the goods' category id, or null when the list is
     * null or empty, the goods is null, or nothing matches.
     */
    private GoodsCategory findCategory(List<GoodsCategory> categories, Goods goods) {
        if ((categories == null || categories.size() <= 0) || goods == null) {
            return null;
        }
        for (GoodsCategory category : categories) {
            if (goods.getGoodsCategoryId() == category.getDmId()) {
                return category;
            }
        }
        return null;
    }

    /**
     * parentPosition selects the action: 0 opens FragmentAddGoods with operate_type 1, and 1 opens
     * FragmentShowGoods for the tapped product. Other values do nothing.
     */
    @Override
    public void onItemClick(PrdListView parent, int parentPosition, int childPosition) {
        if (parentPosition == 0) {
            FragmentAddGoods addGoods = new FragmentAddGoods();
            Bundle bundle = new Bundle();
            bundle.putInt("operate_type", 1);
            // category_selected is read from the adapter's full list, which still includes the
            // off-shelf entry; category_list is a copy with that last entry removed.
            bundle.putSerializable("category_selected", categoryAdapter.getData().get(selectedPosition));
            // Copying keeps the adapter's own list intact when the last entry is removed.
            ArrayList<GoodsCategory> categories = new ArrayList<>(categoryAdapter.getData());
            // 去掉未上架这类
            categories.remove(categories.size() - 1);
            bundle.putParcelableArrayList("category_list", categories);
            addGoods.setArguments(bundle);
            showFragment(R.id.container, addGoods);
        }

        if (1 == parentPosition) {
            Goods goods = parent.getProduct(childPosition);
            FragmentShowGoods showGoods = new FragmentShowGoods();
            Bundle bundle = new Bundle();
            bundle.putSerializable("curr_product", goods);

            GoodsCategory category = null;
            ArrayList<GoodsCategory> categories = new ArrayList<>(categoryAdapter.getData());
            // 去掉未上架这类
            categories.remove(categories.size()-1);
            bundle.putParcelableArrayList("category_list", categories);

            // For goods with status 1, the category is looked up by the goods' own category id in
            // the full list; otherwise the currently selected category is used.
            if (1 == goods.getStatus()) {
                category = findCategory(categoryAdapter.getData(), goods);
            } else {
                category = categoryAdapter.getData().get(selectedPosition);
            }
            // If no category is found, category_selected is left out of the bundle.
            if (category != null) {
                bundle.putSerializable("category_selected", category);
            }
            showGoods.setArguments(bundle);
            showFragment(R.id.container, showGoods);
        }
    }

    /**
     * Called on the main thread by the event bus for each posted EditProductEvent; event types
     * other than 1, 4 and 8 are ignored.
     */
    public void onEventMainThread(EditProductEvent event) {
        if (event == null) {
            return;
        }

        switch (event.getEventType()) {
            // 编辑商品后，添加新商品，批量操作需要重新加载
            case 1:
                // Type 1 resets the selection to the first category and reloads everything, which
                // rebuilds all goods pages.
                selectedPosition = 0;
                selectedCategoryId = -1;
                showProgress(false);
                loadCategories(false);
                break;
            // 编辑商品
            case 4:
            case 8:
                // Types 4 and 8 look for the category with the event's id. With duplicate ids the
                // last match wins, and with no match selectedPosition stays unchanged.
                List<GoodsCategory> categories = categoryAdapter.getData();
                int previousSelectedCategoryPosition = selectedPosition;
                for (int i = 0; i < categories.size(); i++) {
                    if (event.getCurrCategoryId() == (categories.get(i).getDmId())) {
                        selectedPosition = i;
                    }
                }
                // When the selection moved, the page that was left is refreshed as well as the new
                // one; for example, an event pointing to category 0 while page 2 was shown
                // refreshes pages 2 and 0.
                if (previousSelectedCategoryPosition != selectedPosition) {
                    PrdListView preListView = prdPagerAdapter.getItemView(previousSelectedCategoryPosition);
                    preListView.refresh();
                }
                PrdListView currListView = prdPagerAdapter.getItemView(selectedPosition);
                categoryAdapter.notifyDataSetChanged();
                // The pager switch happens before the refresh, and it can also call
                // onPageSelected.
                mPrdListView.setCurrentItem(selectedPosition, false);
                currListView.refresh();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set only while the fragment is visible and a toolbar config exists.
        if (!isHidden() && toolbarConfig!=null) {
            toolbarConfig.title = getString(R.string.title_product_mgr);
            setToolbar();
        }
    }

    /**
     * 在容器中打开下一个页面，返回时回到本页
     */
    public void showFragment(int containerId, Fragment fragment) {
        // FragmentBase targets are linked as this fragment's next page and added through the base
        // class. Other fragments use a plain add transaction on the back stack, committed with
        // state loss allowed so it does not throw after the state has been saved.
        if (fragment instanceof FragmentBase) {
            setFragmentNext((FragmentBase) fragment);
            addFragment(containerId, (FragmentBase) fragment);
        } else {
            activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment)
                    .addToBackStack(null).commitAllowingStateLoss();
        }
    }

    /**
     * Same as showFragment, but accepts only FragmentBase.
     */
    public void openFragment(int containerId, FragmentBase fragment) {
        showFragment(containerId, fragment);
    }
}
