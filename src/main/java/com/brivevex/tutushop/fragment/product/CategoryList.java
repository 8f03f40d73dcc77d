/*
 * Shows a store's goods grouped by category: a vertical category list drives a pager that holds
 * one goods page per category, and the two stay aligned by index. Categories come from the
 * fragment arguments or from a network request. Each category response rebuilds every page and
 * appends an off-shelf category at the end. A page builds its goods list lazily and requests goods
 * when it is shown while still empty. Goods events from the event bus edit pages in place (modify,
 * put on shelf, put off shelf), and a shopping-map event refreshes the per-category count badges.
 */
package com.brivevex.tutushop.fragment.product;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivevex.tutushop.Application;
import com.brivevex.tutushop.Constants;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.PreferenceUtils;
import com.brivevex.tutushop.Utils.ToastManager;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.model.Goods;
import com.brivevex.tutushop.model.GoodsCategory;
import com.brivevex.tutushop.model.LoginUser;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.ui.FragmentBase;
import com.brivevex.tutushop.ui.FragmentManageGoodsCategory;
import com.brivevex.tutushop.ui.customeview.BounceRecyclerView;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;
import com.brivevex.tutushop.ui.customeview.ViewPagerCustomDuration;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品列表
 */
public class CategoryList extends FragmentBase implements ViewPager.OnPageChangeListener {

    @Bind(R.id.catergoryListView)
    BounceRecyclerView mCategoryListView;

    @Bind(R.id.goodsListView)
    ViewPagerCustomDuration mPrdList;

    /**
     * Null until categories arrive from the arguments or the first response; later responses
     * refill it in place.
     */
    CategoryAdapter categoryAdapter;

    /**
     * Replaced on each category response and null before the first one, which the event handlers
     * check before touching pages.
     */
    private GoodsPageAdapter pagerAdapter;

    /**
     * Request code used when opening the category manager.
     */
    private final int requestCode = 256;

    /**
     * Once loaded it ends with the off-shelf category, and index i matches category row i and
     * pager page i.
     */
    private ArrayList<GoodsCategory> categories;

    private Map<Long, Goods> goodsMap; // 购物数据

    /**
     * Value of the "operation_type" argument; it stays 1 when there are no arguments.
     */
    private int operationType = 1;

    @Override
    public boolean handleMessage(Message msg) {
        // Any message refreshes the toolbar before the base class handles it.
        setToolbar();
        return super.handleMessage(msg);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_goods_list, container, false);
        // Binding fills mCategoryListView and mPrdList, which every later method uses.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            operationType = bundle.getInt("operation_type");
            // Categories passed in arguments are used as they are; initRecyclerView appends to
            // a copy of this list.
            categories = (ArrayList<GoodsCategory>) bundle.getSerializable("store_info");
        }
        // Runs after the arguments are read, because it chooses between the passed categories and
        // a fetch.
        initRecyclerView();
    }

    private void loadCategories(boolean isShowLoadingView) {
        // The stored preference id is used first; the logged-in user's id is only a fallback when
        // the stored one is zero or negative.
        long userId = PreferenceUtils.getLong("user_id");
        if(userId <= 0) {
            LoginUser user = getLoginUser();
            if(user != null && user.getUser() != null) {
                userId = user.getUser().getDmId();
            }
        }

        // Without a positive id no request is made and no loading view is shown.
        if(userId > 0) {
            mActivity.showLoadingView(isShowLoadingView);
            // The result comes back through onNetworkResponse, with this fragment as the callback.
            ApiClient.getHttpUtils().getGoodsCategory(this.getClass().getSimpleName(), userId, this);
        }
    }

    private void initRecyclerView() {
        final RecyclerView rv = mCategoryListView.getRecyclerView();
        rv.setBackgroundColor(Color.parseColor("#F0F0F0"));
        rv.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // Passed categories are shown without a request, and the off-shelf category is appended
        // last, as the response handler does.
        if(categories != null && categories.size() > 0) {
            categories = new ArrayList<>(categories);
            GoodsCategory category = GoodsCategory.getOffShelfGoodsCategory();
            categories.add(category);
            categoryAdapter = new CategoryAdapter(categories);
            rv.setAdapter(categoryAdapter);
        }else{
            loadCategories(true);
        }
    }

    final void openCategoryManager() {
        // Opens the category manager in the container for a result under request code 256.
        startFragmentForResult(requestCode, R.id.container, new FragmentManageGoodsCategory());
    }

    @Override
    public void onNetworkResponse(int requestId, NetworkResponse response) {
        super.onNetworkResponse(requestId, response);

        // The loading dialog is dismissed on every response, including errors and other request
        // ids.
        dismissLoadingDialog();

        // A detached fragment ignores the result.
        if (isDetached()) {
            return;
        }

        // A non-zero code shows the mapped error message and stops, so nothing is rebuilt.
        if (response.getCode() != 0) {
            ToastManager.getInstance().makeToast(mActivity, Constants.ERROR_MESSAGES
                    .get(response.getCode()));
            return;
        }

        if (6 == requestId) { // 获取商品分类
            categories = (ArrayList<GoodsCategory>) response.getObjectList(GoodsCategory.class);

            // A null list becomes empty, so the off-shelf category is still appended and one page
            // still exists.
            if (categories == null) {
                categories = new ArrayList<>();
            }
            GoodsCategory category = GoodsCategory.getOffShelfGoodsCategory();
            categories.add(category);

            if(categoryAdapter == null) {
                categoryAdapter = new CategoryAdapter(categories);
                mCategoryListView.getRecyclerView().setAdapter(categoryAdapter);
            }else{
                // The existing adapter keeps its own list object, so its contents are replaced and
                // the selection goes back to row 0 to match the rebuilt pager.
                categoryAdapter.getmCatergoryList().clear();
                categoryAdapter.getmCatergoryList().addAll(categories);
                categoryAdapter.currentPosition = 0;
                categoryAdapter.notifyDataSetChanged();
            }

            mPrdList.setTouchable(false);
            List<CategoryPage> views = new ArrayList<>();
            // The first category is flagged selected, so row 0 draws white to match page 0.
            if(categories.size() > 0) {
                categories.get(0).setIsSelected(true);
            }
            for (int i = 0; i < categories.size(); i++) {
                GoodsCategory c = categories.get(i);
                views.add(new CategoryPage(mActivity, c));
            }

            // New pages are built on each response, so goods loaded into the old pages are dropped
            // and requested again.
            pagerAdapter = new GoodsPageAdapter(views);
            mPrdList.setAdapter(pagerAdapter);
            // Removing before adding keeps a single registration; otherwise each reload would add
            // one more callback.
            mPrdList.removeOnPageChangeListener(this);
            mPrdList.addOnPageChangeListener(this);

            // Calls the selection handler for page 0 directly so that its goods load after the
            // rebuild.
            onPageSelected(0);

            if(mActivity != null) {
                mActivity.showLoadingView(false);
            }
        }

    }

    /**
     * 处理商品修改事件
     */
    public void onEventMainThread(Goods goods) {
        LogUtils.i(logTag, "  onEventMainThread : " + goods);
        // mAction 2, 4 and 5 map to modify, put on shelf and put off shelf, and other values do
        // nothing; events are dropped until the first category response creates the pager adapter.
        if(pagerAdapter != null && !isDetached() && goods != null) {
            switch (goods.getmAction()) {
                case 2: // 商品修改
                    pagerAdapter.modifyGoods(goods);
                    break;
                case 4: // 商品上架
                    pagerAdapter.putGoodsOnShelf(goods);
                    break;
                case 5: // 商品下架
                    pagerAdapter.putGoodsOffShelf(goods);
                    break;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters from the event bus so that Goods and map events stop reaching a detached
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setToolbar() {
        if (toolbarConfig == null) {
            toolbarConfig = new ToolbarConfig();
        }
        // Fixed title, no icons, no right button and a visible back button.
        toolbarConfig.rightIcon = 0;
        toolbarConfig.title = "产品列表";
        toolbarConfig.leftIcon = 0;
        toolbarConfig.rightIcon = 0;
        toolbarConfig.rightText = "";
        toolbarConfig.showBackButton = true;
        toolbarConfig.showRightButton = false;
        super.setToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment refreshes here; a hidden one reloads when onHiddenChanged
        // reports it shown.
        if (!isHidden()) {
            setToolbar();
            // Reloading without a loading view means each return to this screen requests the
            // categories again and rebuilds the pages.
            loadCategories(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadCategories(false);
        }
    }

    /**
     * 商品分类
     */
    class CategoryAdapter extends RecyclerView.Adapter {
        final CategoryList categoryList = CategoryList.this;

        /**
         * The rows shown; this can be the same list object as the fragment's categories field.
         */
        List<GoodsCategory> categories;
        /**
         * Index of the selected category, kept below categories.size() by
         * setCurrentSelectedPosition.
         */
        int currentPosition = 0;

        /**
         * View type of the extra trailing row, which uses the add-category layout.
         */
        private final int addItemType = -1;

        public CategoryAdapter(List<GoodsCategory> categories) {
            this.categories = categories;

            if (this.categories == null) {
                this.categories = new ArrayList<>();
            }
        }

        public void addGoodsCategory(GoodsCategory category) {
            // Duplicates, judged by GoodsCategory.equals, are ignored; a new category goes just
            // before the last entry so the appended off-shelf category stays at the end, e.g. [A,
            // B, Off] plus C gives [A, B, C, Off].
            if (!categories.contains(category)) {
                categories.add(categories.size() - 1, category);
                notifyDataSetChanged();
            }
        }

        public void removeGoodsCategory(GoodsCategory category) {
            if (categories.contains(category)) {
                categories.remove(category);
                notifyDataSetChanged();
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // Only position categories.size(), the row after the last category, gets the add
            // layout.
            if (viewType == addItemType) {
                View itemView = LayoutInflater.from(getContext())
                        .inflate(R.layout.fragment_goodslist_catergory_add_item, parent, false);
                holder = new AddCategoryViewHolder(this, itemView);
            } else {
                View itemView = LayoutInflater.from(getContext())
                        .inflate(R.layout.fragment_goodslist_catergory_item, parent, false);
                holder = new CategoryItemViewHolder(itemView);
            }
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            return position == categories.size() ? addItemType : super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The add row has no category, so it keeps its layout background and skips the name
            // and badge code below.
            if (position < categories.size()) {
                if (categories.get(position).isSelected()) {
                    holder.itemView.setBackgroundColor(Color.WHITE);
                } else {
                    holder.itemView.setBackgroundColor(Color.parseColor("#f5f4f4"));
                }
            }

            // Each bind makes a listener bound to this position; for the add row,
            // setCurrentSelectedPosition leaves the selection unchanged, but the pager is still
            // asked for that item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentSelectedPosition(position);
                    if (mPrdList != null && pagerAdapter != null) {
                        mPrdList.setCurrentItem(position);
                    }
                }
            });

            if (position < categories.size()) {
                CategoryItemViewHolder vh = (CategoryItemViewHolder) holder;
                final GoodsCategory cc = categories.get(position);
                if (cc != null) {
                    TextView nameView = (TextView) vh.itemView.findViewById(R.id.categoryNameView);
                    nameView.setSingleLine(false);
                    nameView.setText(cc.getCategoryName());

                    TextView goods_count_txt = (TextView) vh.itemView.findViewById(R.id.categoryGoodsCountView);
                    goods_count_txt.setVisibility(View.GONE);
                    // The badge appears only with a non-empty shopping map and a logged-in user
                    // whose type is not 2.
                    if (goodsMap != null && goodsMap.size() > 0 && getLoginUser() != null && getLoginUser().getUser() != null && getLoginUser().getUser().getUserType() != 2) {
                        int count = 0;
                        for(Goods g : goodsMap.values()) {
                            // Sums the selected counts of goods in this category, and category id
                            // 0 never matches; goods of category 7 with counts 2 and 3 give a
                            // badge of 5, and a total of 0 keeps it hidden.
                            if(0 != cc.getDmId() && g.getGoodsCategoryId() == cc.getDmId()){
                                count += g.getSelectCount();
                            }
                        }
                        if (count > 0) {
                            goods_count_txt.setVisibility(View.VISIBLE);
                            goods_count_txt.setText(String.valueOf(count));
                        }
                    } else {
                        goods_count_txt.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // One extra row for the add item.
            return categories.size() + 1;
        }

        public List<GoodsCategory> getmCatergoryList() {
            return categories;
        }

        public GoodsCategory getCurrentCategory() {
            if (categories != null && !categories.isEmpty()) {
                // Returns the category at currentPosition, or null when the list is empty.
                return categories.get(currentPosition);
            }
            return null;
        }

        public void setCurrentSelectedPosition(int position) {
            // Positions past the last category, such as the add row, are ignored; with 3
            // categories, position 2 moves the flag while position 3 does nothing.
            if(position <= categories.size() - 1) {
                categories.get(currentPosition).setIsSelected(false);
                currentPosition = position;
                categories.get(currentPosition).setIsSelected(true);
                notifyDataSetChanged();
            }
        }
    }

    class CategoryItemViewHolder extends RecyclerView.ViewHolder {
        public CategoryItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Viewpager适配器
     */
    class GoodsPageAdapter extends PagerAdapter {

        /**
         * One page per category, in category order.
         */
        private List<CategoryPage> pages;

        public GoodsPageAdapter(List<CategoryPage> pages) {
            this.pages = pages;

            if (this.pages == null) {
                this.pages = new ArrayList<>();
            }
        }

        public List<CategoryPage> getGoodsPages() {
            return pages;
        }

        /**
         * 下架商品
         */
        public void putGoodsOffShelf(Goods goods) {
            LogUtils.i(logTag, "下架产品…… " + goods);
            long c_id = goods.getGoodsCategoryId();
            CategoryPage page;
            // Finds the page of the goods' own category, removes the goods there and adds them to
            // the off-shelf page; if no page matches, nothing moves.
            for (int i = 0; i < pages.size(); i++) {
                page = pages.get(i);
                if (c_id == page.getmGoodsCategory().getDmId()) {
                    page.removeGoods(goods);
                    CategoryPage offShelfPage = getGoodsOffShelfPage();
                    offShelfPage.addGoods(goods);
                    break;
                }
            }
        }

        /**
         * 上架商品
         */
        public void putGoodsOnShelf(Goods goods) {
            LogUtils.i(logTag, "上架产品…… " + goods);
            long c_id = goods.getGoodsCategoryId();
            CategoryPage page = null;
            // The goods leave the off-shelf page first, then join the page of their category, if
            // one exists.
            CategoryPage offShelfPage = getGoodsOffShelfPage();
            offShelfPage.removeGoods(goods);

            for (int i = 0; i < pages.size(); i++) {
                page = pages.get(i);
                if (c_id == page.getmGoodsCategory().getDmId()) {
                    page.addGoods(goods);
                    break;
                }
            }
        }

        public CategoryPage getGoodsOffShelfPage() {
            CategoryPage offShelfPage = null;
            // Returns the first page flagged off-shelf, or null when none is.
            for (int i = 0; i < pages.size(); i++) {
                if (pages.get(i).offShelfPage) {
                    offShelfPage = pages.get(i);
                    break;
                }
            }
            return offShelfPage;
        }

        public void modifyGoods(Goods goods) {
            LogUtils.i(logTag, "更新产品…… " + goods);
            long c_id = goods.getGoodsCategoryId();
            CategoryPage page = null;
            // Only the first page with the goods' category id is updated.
            for (int i = 0; i < pages.size(); i++) {
                page = pages.get(i);
                if (c_id == page.getmGoodsCategory().getDmId()) {
                    page.modifyGoods(goods);
                    break;
                }
            }
        }

        public void addGoodsPage(GoodsCategory gc) {
            if (gc != null) {
                // Wraps the category in a new page; when a page with the same category id exists,
                // CategoryPage.equals makes this a no-op.
                addGoodsPage(new CategoryPage(getContext(), gc));
            }
        }

        public void addGoodsPage(CategoryPage page) {
            if (!pages.contains(page)) {
                pages.add(page);
                this.notifyDataSetChanged();
            }
        }

        public void removeGoodsPage(GoodsCategory gc) {
            if (gc != null) {
                // The temporary page only serves to match by category id; the page removed is the
                // stored page equal to it.
                removeGoodsPage(new CategoryPage(getContext(), gc));
            }
        }

        public void removeGoodsPage(CategoryPage page) {
            if (pages.contains(page)) {
                pages.remove(page);
                this.notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages cache their view, so the same view can come back while still attached; adding
            // it only when absent avoids adding a child twice.
            View pageView = pages.get(position).getPageView();
            if (container.indexOfChild(pageView) == -1) {
                container.addView(pageView);
            }
            // The view itself is the page key, which isViewFromObject compares by identity.
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public void setUserId(long userId) {

    }

    public void onEventMainThread(Map goodsMap) {
        // Stores the shopping map; a null map becomes an empty one, which hides every badge.
        if(isDetached()) return;

        this.goodsMap = goodsMap;
        if (this.goodsMap == null) {
            this.goodsMap = new HashMap<>();
            if (Application.goodsCache != null) {
            }
        }

        if (categoryAdapter != null) {
            // Redraws the category rows so their badges are counted again from the new map.
            categoryAdapter.notifyDataSetChanged();
        }

        // 更新商品数量
        if (mPrdList != null && pagerAdapter != null) {
            // Only the page currently shown has its list refreshed.
            int position = mPrdList.getCurrentItem();
            List<CategoryPage> pages = pagerAdapter.getGoodsPages();
            if (pages != null && position < pages.size()) {
                CategoryPage page = pages.get(position);
                if (page.listView != null) {
                    page.listView.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        showPageGoods(position, null);
    }

    /**
     * @param goods 当传入商品对象时，只更新该商品
     */
    private void showPageGoods(int index, Goods goods) {
        // Returns quietly while there is no pager adapter or no pages; otherwise index must be a
        // valid page.
        if (pagerAdapter == null || pagerAdapter.getGoodsPages() == null || pagerAdapter.getGoodsPages().size() <= 0) {
            return;
        }
        CategoryPage page = pagerAdapter.getGoodsPages().get(index);
        LogUtils.i(logTag, "当前显示的是：" + page.getmGoodsCategory() + " position = " + index);
        // Without goods, the page requests data only if it is empty; with goods, the item is
        // appended to a page that already has data.
        if (goods == null) {
            page.autoLoadGoods(true);
        } else {
            page.loadGoods(true, goods);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * 商品页面
     */
    class CategoryPage {
        final CategoryList categoryList = CategoryList.this;
        private Context context;
        private GoodsCategory category;
        // 是否是下架产品页面
        boolean offShelfPage;

        /**
         * Page number sent with the goods request; it starts at 1 and is not changed here.
         */
        int pageIndex = 1;

        PullToRefreshRecyclerView<Goods> listView;

        /**
         * Set before each goods request, so later calls are ignored while it is true.
         */
        boolean loading;


        public CategoryPage(Context ctx, GoodsCategory category) {
            context = ctx;
            this.category = category;
            // A page is off-shelf when its category id is -10000; a null category gives false.
            offShelfPage = category != null && category.getDmId() == -10000;
        }

        public GoodsCategory getmGoodsCategory() {
            if (category.getDmId() == -10000) {
                offShelfPage = true;
            }
            return category;
        }

        public boolean isOffShelfPage() {
            return offShelfPage;
        }

        public void removeGoods(Goods goods) {
            if (listView == null) return;
            // Matches by Goods.equals; goods missing from the list are only logged.
            if (listView.getDatas().contains(goods)) {
                LogUtils.i(logTag, "添加产品成功： " + goods);
                listView.getDatas().remove(goods);
                listView.notifyDataSetChanged();
            } else {
                LogUtils.i(logTag, "添加产品失败： " + goods);
            }
        }

        public void addGoods(Goods goods) {
            if (listView == null) return;
            // Goods already present by equals are not added again.
            if (!listView.getDatas().contains(goods)) {
                LogUtils.i(logTag, "添加产品…… " + goods);
                listView.getDatas().add(goods);
                listView.notifyDataSetChanged();
            } else {
                LogUtils.i(logTag, "添加产品失败： " + goods);
            }
        }

        public void modifyGoods(Goods goods) {
            if (listView == null) return;
            if (listView.getDatas().contains(goods)) {
                LogUtils.i(logTag, "更新产品成功： " + goods);
                int index = listView.getDatas().indexOf(goods);
                // Puts the new object at the old one's index so the row shows the updated fields.
                listView.getDatas().set(index, goods);
                listView.notifyDataSetChanged();
            }
        }

        @Override
        public boolean equals(Object obj) {

            // Pages are equal when both categories exist and share an id; otherwise this falls
            // back to identity.
            if (obj != null && obj instanceof CategoryPage) {
                CategoryPage tmp = (CategoryPage) obj;
                if (tmp.category != null && category != null) {
                    return tmp.category.getDmId() == category.getDmId();
                }
            }
            return super.equals(obj);
        }

        final void autoLoadGoods(boolean showloadingView) {
            loadGoods(showloadingView, null);
        }

        private void loadGoods(final boolean showloadingView, Goods goods) {
            // Nothing happens while a request is pending or before getPageView has created the
            // list.
            if (!loading && listView != null && listView.getDatas() != null) {

                LogUtils.i(logTag, category.getCategoryName() + " :   " + goods + " ;autoLoad =  " + showloadingView);
                // With a loading view and data already shown, no request is made and any passed
                // goods is appended; autoLoadGoods(true) on a page with 10 goods does nothing,
                // while on an empty page it requests page pageIndex.
                if (showloadingView && listView.getDatas().size() > 0) {
                    if (goods != null) {
                        listView.getDatas().add(goods);
                        listView.notifyDataSetChanged();
                        LogUtils.i(logTag, category.getCategoryName() + " : 添加商品： " + goods);
                    }
                    return;
                }

                long c_id = category.getDmId();

                LogUtils.i(logTag, "获取商品列表：categoryId " + c_id + "  pageIndex = "
                        + pageIndex + "  " + category.getCategoryName() + " : " + offShelfPage);
                loading = true;
                // The callback receives this page so the results go back to it.
                ApiClient.getHttpUtils().getGoodsList(getClass().getSimpleName(), c_id, pageIndex, new GoodsListCallback(this));
            }
        }

        public View getPageView() {
            // Created once and reused, so loaded goods survive the pager removing and re-adding
            // the view.
            if (listView == null) {
                listView = new GoodsListAdapter(this, context);
            }
            return listView;
        }
    }


    class GoodsViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView salesCountView;
        TextView priceView;
        ImageView headImageView;

        public GoodsViewHolder(View view) {
            // Looks up the four views once per holder so that binding does not repeat
            // findViewById.
            super(view);
            nameView = (TextView) view.findViewById(R.id.goodsNameView);
            salesCountView = (TextView) view.findViewById(R.id.salesCountView);
            priceView = (TextView) view.findViewById(R.id.priceView);
            headImageView = (ImageView) view.findViewById(R.id.headImageView);
        }
    }

    /**
     * 在容器中打开下一个页面，返回时回到本页
     */
    public void showFragment(int containerId, FragmentBase fragment) {
        // The next fragment is registered before it is added to the container.
        setFragmentNext(fragment);
        addFragment(containerId, fragment);
    }
}
