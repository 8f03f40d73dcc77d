/*
 * Shows the user's goods categories as a radio list beside a pager holding one ProductListView per
 * category, with an off-shelf category appended. Lazy loading is enabled, and onDataLoad requests
 * the categories for the stored user id. The success reply rebuilds both adapters through
 * setupCategories, which creates each adapter once and afterwards swaps in new data and notifies
 * it. selectedIndex is shared: the list checks that row, and setupCategories starts loading only
 * the page at that index. The fragment registers on the EventBus in onActivityCreated and
 * unregisters in onDestroy.
 */
package com.brivevex.tutushop.fragment.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.PreferenceUtils;
import com.brivevex.tutushop.activity.product.ActivityAddGoodsNew;
import com.brivevex.tutushop.fragment.FragmentBaseCompat;
import com.brivevex.tutushop.model.GoodsCategory;
import com.brivevex.tutushop.model.eventbus.ProductEventBus;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.view.FlexibleViewPager;
import com.brivevex.tutushop.view.ProductListView;

import io.rong.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class FragmentProductList extends FragmentBaseCompat implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * 商品分类列表
     */
    private ListView categoryListView;
    /**
     * 商品列表容器
     */
    FlexibleViewPager viewPager;

    private LinearLayout addGoodsLayout;
    /**
     * 商品分类列表
     */
    CategoryListAdapter categoryAdapter;
    /**
     * 商品列表容器
     */
    ProductPagerAdapter pagerAdapter;
    private View rootView;
    /**
     * Created at field initialisation with this fragment, whose onRequestSuccess and
     * onRequestError handle the replies.
     */
    private VolleyHttpRequester apiRequester = new VolleyHttpRequester(this);
    /**
     * 当前选中的商品列表下标
     */
    int selectedIndex = 0;

    private ArrayList<GoodsCategory> categories = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_product_list, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are looked up here, so they exist before the category reply calls
        // setupCategories.
        categoryListView = (ListView) view.findViewById(R.id.category_list);
        viewPager = (FlexibleViewPager) view.findViewById(R.id.product_view_pager);

        addGoodsLayout = (LinearLayout) view.findViewById(R.id.ll_add_goods);
        addGoodsLayout.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The check keeps a repeated onActivityCreated from registering this fragment a second
        // time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadingStarted();
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public void onDataLoad() {
        super.onDataLoad();
        loadCategories();
    }

    private void loadCategories() {
        long userId = PreferenceUtils.getLong("user_id");
        // No request is sent unless a positive user id is stored.
        if (userId > 0) {
            // The page number is fixed in the path and only the user id is passed; the path must
            // match the one checked in onRequestSuccess.
            apiRequester.GET("v1.0/goods/category/getCategoryList/1", true, new String[]{String.valueOf(userId)});
        }
    }

    private void setupCategories(ArrayList<GoodsCategory> categories) {
        // A null list becomes an empty one, so neither adapter is handed null.
        categories = null == categories ? new ArrayList<GoodsCategory>() : categories;
        if (categoryAdapter == null) {
            categoryAdapter = new CategoryListAdapter(categories);
            categoryListView.setAdapter(categoryAdapter);
        } else {
            categoryAdapter.setCategories(categories);
            categoryAdapter.notifyDataSetChanged();
        }

        // Pager pages are rebuilt on every call, one per category with its dmId, and only the one
        // at selectedIndex starts loading.
        ArrayList<ProductListView> productViews = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            ProductListView productView = new ProductListView(getContext(), this, categories.get(i).getDmId());

            if (i == selectedIndex) {
                productView.startLoading();
            }
            productViews.add(productView);
        }

        if (pagerAdapter == null) {
            pagerAdapter = new ProductPagerAdapter(productViews);
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setViews(productViews);
            // getItemPosition returns POSITION_NONE, so this drops every old page and instantiates
            // the new views.
            pagerAdapter.notifyDataSetChanged();
        }

        // With swiping off, pages change only through code, not by dragging the pager.
        viewPager.disableHorizontalSwipe(true);
        viewPager.addOnPageChangeListener(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean resultFromCache) {
        super.onRequestSuccess(url, resObj, resultFromCache);
        if ("v1.0/goods/category/getCategoryList/1".equals(url)) {
            if (ResObj.CODE_SUCCESS == resObj.getCode()) {
                loadingFinished();
                // The field is cleared, then replaced by the reply list when the data is an
                // ArrayList; the off-shelf category is appended to whichever list is held.
                categories.clear();
                if (resObj.getData() instanceof ArrayList) {
                    categories = (ArrayList<GoodsCategory>) resObj.getData();

                }
                // 添加下架分类
                categories.add(GoodsCategory.getOffShelfGoodsCategory());
                setupCategories(categories);
            }
        }
    }

    @Override
    public void onRequestError(String url, int errorCode, String errorMsg) {
        super.onRequestError(url, errorCode, errorMsg);
        if ("v1.0/goods/category/getCategoryList/1".equals(url)) {
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_goods:
                startActivity(new Intent(getActivity(), ActivityAddGoodsNew.class));
                break;
        }
    }

    class CategoryListAdapter extends BaseAdapter {
        final FragmentProductList fragment = FragmentProductList.this;

        private ArrayList<GoodsCategory> categories;

        public CategoryListAdapter(ArrayList<GoodsCategory> categories) {
            this.categories = categories;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Object getItem(int i) {
            return categories.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Returns the category's dmId as the row id.
            return i == categories.size() ? -10000 : categories.get(i).getDmId();
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_category_new, categoryListView, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // names longer than six characters are wrapped onto a second line
            String tmp = categories.get(i).getCategoryName();
            if (tmp.length()>6)
            {
               // For example, a 9-character name becomes its first 6 characters, a newline, and
               // the remaining 3, since substring's end index is exclusive.
               String mString=tmp.substring(0,6)+"\n"+tmp.substring(6,tmp.length());
                holder.categoryNameRadio.setText(mString);
            }else
            {
                holder.categoryNameRadio.setText(categories.get(i).getCategoryName());
            }

            // A new touch listener is built on every bind, carrying this adapter and the row's
            // current index.
            holder.categoryNameRadio.setOnTouchListener(new ProductTabTouchListener(this, i));

            // The checked state is set on every bind, so a recycled row does not keep an old
            // check.
            if (i == selectedIndex) {
                holder.categoryNameRadio.setChecked(true);
            } else {
                holder.categoryNameRadio.setChecked(false);
            }

            return view;
        }

        public void setCategories(ArrayList<GoodsCategory> categories) {
            this.categories = categories;
        }

        public ArrayList<GoodsCategory> getCategories() {
            return categories;
        }
    }

    class ViewHolder {
        /**
         * ButterKnife fills this field in the constructor through the generated view binder.
         */
        @Bind(R.id.radio_category_name)
        RadioButton categoryNameRadio;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 商品列表界面
     */
    class ProductPagerAdapter extends PagerAdapter {
        private ArrayList<ProductListView> views;

        public ProductPagerAdapter(ArrayList<ProductListView> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page objects returned by instantiateItem are the views themselves.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Views come from the prebuilt list, are added to the container here and removed again in
         * destroyItem.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ProductListView view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public void setViews(ArrayList<ProductListView> views) {
            this.views = views;
        }

        public ProductListView viewAtIndex(int index) {
            return views.get(index);
        }
    }

    @Subscribe
    public void onEventMainThread(ProductEventBus productEventBus){
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

}
