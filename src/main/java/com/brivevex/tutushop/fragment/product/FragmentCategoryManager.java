/*
 * Lets the user manage goods categories in a pull-to-refresh list. The list holds the categories
 * fetched page by page from the server, plus a locally built off-shelf entry whose goods count
 * comes from a separate request. Every request goes through apiRequester, and onRequestSuccess and
 * onRequestError tell the replies apart by URL string. pageNumber is shared by the category and
 * off-shelf requests: it is reset to 1 on refresh and after a shelf-status change, and only the
 * category success branch advances it. Shelf changes chosen in GoodsManagerDialog come back
 * through onGoodsManagerClicks, which posts the update and, on success, reloads both lists.
 */
package com.brivevex.tutushop.fragment.product;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.PreferenceUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.fragment.FragmentBaseCompat;
import com.brivevex.tutushop.model.Goods;
import com.brivevex.tutushop.model.GoodsCategory;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.view.pullView.PullListView;
import com.brivevex.tutushop.wigdet.GoodsManagerDialog;
import com.brivevex.tutushop.wigdet.InputDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentCategoryManager extends FragmentBaseCompat implements View.OnClickListener, PullListView.PullListener,
        GoodsManagerDialog.GoodsManagerListener {

    /**
     * This is the same list instance handed to the adapter, so adding to it and calling
     * notifyDataSetChanged refreshes the rows; it is cleared and filled but never reassigned.
     */
    private List<GoodsCategory> categories = new ArrayList<>();
    private List<Goods> goodsList = new ArrayList<>();
    CategoryManageAdapter categoryAdapter;
    private PullListView listView;
    private VolleyHttpRequester apiRequester;
    public View rootView;
    private LinearLayout addCategoryLayout;
    private InputDialog inputDialog;
    /**
     * There is one instance, built in onActivityCreated; the contains check in the category reply
     * relies on List.contains, which goes through GoodsCategory.equals.
     */
    private GoodsCategory offShelfCategory;
    private GoodsManagerDialog goodsDialog;
    private LinearLayout emptyView;
    /**
     * Read when a goods dialog is opened to take its title from categories, so it must be a valid
     * index into categories at that moment.
     */
    int selectedIndex;
    private List<Goods> offShelfGoods = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so onActivityCreated can look up the child views through it.
        rootView = inflater.inflate(R.layout.fragment_catagorylist, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The requester takes this fragment, and the onRequestSuccess and onRequestError overrides
        // below handle its replies by URL.
        apiRequester = new VolleyHttpRequester(this);
        listView = (PullListView) rootView.findViewById(R.id.category_list);
        listView.setListViewDivider("#00000000");
        listView.setOnPullListener(this);
        // Pauses image loading while the list scrolls and while it flings (the two true flags).
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        addCategoryLayout = (LinearLayout) rootView.findViewById(R.id.ll_add_catagory);
        emptyView = (LinearLayout) rootView.findViewById(R.id.ll_empty_catagory);
        addCategoryLayout.setOnClickListener(this);
        // The cast holds because categories is created as an ArrayList, and the adapter and
        // fragment then share that one list.
        categoryAdapter = new CategoryManageAdapter((ArrayList<GoodsCategory>) categories);
        listView.setAdapter(categoryAdapter);
        offShelfCategory = new GoodsCategory();
        offShelfCategory.setCategoryName("下架商品");
        // getView checks this id to hide the rename and delete buttons on the off-shelf row.
        offShelfCategory.setDmId(-10000L);
        loadingStarted();
        // userId must be set before the first getCategoryInfo, which sends it; both first requests
        // go out with pageNumber 1.
        userId = PreferenceUtils.getLong("user_id");
        pageNumber = 1;
        getCategoryOffInfo();
        getCategoryInfo();
    }

    private long userId;
    int pageNumber;

    @Override
    public void onRefresh(ListView listView) {
        // Back at 1, the category success branch clears the list before adding, so a refresh
        // replaces the rows instead of appending.
        pageNumber = 1;
        getCategoryInfo();
        getCategoryOffInfo();
    }

    @Override
    public void onLoadMore(ListView listView) {
        // Load-more reuses the current pageNumber, which the previous successful reply already
        // advanced.
        getCategoryInfo();
    }

    public void getCategoryInfo() {
        Log.e("userId",userId+"");
        Log.e("pageNumber",pageNumber+"");
        // Query values are the page number, then the user id; the URL string must match the one
        // checked in onRequestSuccess exactly.
        apiRequester.GET("v1.0/goods/category/getCategoryList", true, new String[]{String.valueOf(pageNumber), String.valueOf(userId)});
    }

    public void getCategoryOffInfo() {
        Log.e("pageNumber===",pageNumber+"");
        // Uses the shared pageNumber, so it sends whatever page the category paging has reached at
        // call time.
        apiRequester.GET("v1.0/goods/getDownGoodsList", true, new String[]{String.valueOf(pageNumber)});
    }

    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean resultFromCache) {
        super.onRequestSuccess(url, resObj, resultFromCache);
        if ("v1.0/goods/category/getCategoryList".equals(url)) {
            loadingFinished();
            if (ResObj.CODE_SUCCESS == resObj.getCode()) {
                // Page 1 replaces the list, and later pages append to it.
                if (pageNumber == 1) {
                    categories.clear();
                }
                if (resObj.getData() instanceof ArrayList) {
                    ArrayList<GoodsCategory> temp = (ArrayList<GoodsCategory>) resObj.getData();
                    categories.addAll(temp);
                    // After a clear the entry is appended last. On later pages contains finds it
                    // already present, so the new categories go after it.
                    if (!categories.contains(offShelfCategory)) {
                        categories.add(offShelfCategory);
                    }
                }

                // A list reply always adds the off-shelf entry, so the empty view appears only
                // when no list came back and the list holds nothing.
                if (categories.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    categoryAdapter.notifyDataSetChanged();
                    // pageEmpty is true when the data is not a list or the list is empty. For
                    // example, after page 1 pageNumber becomes 2; a later page with 5 items moves
                    // it to 3; an empty page leaves it at 3.
                    boolean pageEmpty = !(resObj.getData() instanceof ArrayList) || ((ArrayList<?>) resObj.getData()).isEmpty();
                    if (pageNumber <= 1) {
                        listView.onRefreshComplete();
                    } else {
                        listView.onLoadComplete(pageEmpty);
                    }
                    // The page advances after a successful first page or a non-empty later page,
                    // so a failed or empty load-more retries the same page.
                    if (pageNumber <= 1 || !pageEmpty) {
                        pageNumber++;
                    }
                } else {
                    listView.onRefreshComplete();
                    emptyView.setVisibility(View.VISIBLE);
                }

            } else {
                // On a server error code, a load-more shows the error text and a refresh only ends
                // the refresh state.
                if (pageNumber > 1) {
                    listView.onLoadError(getString(R.string.load_more_err));
                } else {
                    listView.onRefreshComplete();
                }
            }
        }

        // Opens a dialog on one category's goods, titled with the name at selectedIndex; an empty
        // or missing list opens nothing.
        if ("v1.0/goods/getGoodsList".equals(url) && ResObj.CODE_SUCCESS == resObj.getCode()) {
            loadingFinished();
            if (resObj.getData() instanceof List) {
                goodsList = (List<Goods>) resObj.getData();
                if (goodsList != null && !goodsList.isEmpty()) {
                    goodsDialog = new GoodsManagerDialog(getContext(), goodsList, this, categories.get(selectedIndex).getCategoryName());
                    if (!goodsDialog.isShowing()) {
                        goodsDialog.show();
                    }
                }
            }
        }

        // The off-shelf reply only updates the count shown on the off-shelf row and keeps the list
        // in offShelfGoods.
        if ("v1.0/goods/getDownGoodsList".equals(url) && ResObj.CODE_SUCCESS == resObj.getCode()) {
            loadingFinished();
            if (pageNumber == 1) {
                goodsList.clear();
            }
            if (resObj.getData() instanceof List) {
                goodsList = (List<Goods>) resObj.getData();
                if (goodsList != null && !goodsList.isEmpty()) {
                    // Takes the total from the page info rather than the size of this page, so the
                    // row shows the full count.
                    offShelfCategory.setGoodsNum(resObj.getPage().getCount());
                    categoryAdapter.notifyDataSetChanged();
                    offShelfGoods = goodsList;
                } else {
                    offShelfCategory.setGoodsNum(0);
                    categoryAdapter.notifyDataSetChanged();
                    offShelfGoods = goodsList;
                }
            }
        }

        // The progress indicator is hidden whatever the outcome. On success both lists reload from
        // page 1 so the counts reflect the moved goods; on failure the server message is shown
        // only if it is non-empty.
        if ("v1.0/goods/updateGoodsUpOrDown".equals(url)) {
            hideProgress();
            if (ResObj.CODE_SUCCESS == resObj.getCode()) {
                pageNumber=1;
                getCategoryInfo();
                getCategoryOffInfo();
                Toast.makeText(getActivity(), "操作成功", Toast.LENGTH_SHORT).show();
            } else {
                if (!StringUtils.isEmpty(resObj.getMsg()))
                    showTipDialog(resObj.getMsg());
            }
        }

    }

    @Override
    public void onRequestError(String url, int errorCode, String errorMsg) {
        super.onRequestError(url, errorCode, errorMsg);
        // A network failure on the category list ends the list state the same way as the
        // server-error branch.
        if ("v1.0/goods/category/getCategoryList".equals(url)) {
            if (pageNumber > 1) {
                listView.onLoadError(getString(R.string.load_more_err));
            } else {
                listView.onRefreshComplete();
            }
        }
        if ("v1.0/goods/updateGoodsUpOrDown".equals(url)) {
            // Pairs with the showProgress call in onGoodsManagerClicks.
            hideProgress();
        }
    }

    @Override
    public void onDataLoad() {
        super.onDataLoad();
    }

    /**
     * Caches the row's text views so findViewById runs once per inflated row.
     */
    class CategoryItemHolder {
        TextView nameView, leftView, deleteView, modifyView, batchView;

        CategoryItemHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.goodsCatergoryNameView);
            leftView = (TextView) view.findViewById(R.id.goodsLeftView);
            modifyView = (TextView) view.findViewById(R.id.modifyCategoryView);
            deleteView = (TextView) view.findViewById(R.id.deleteCategoryView);
            batchView = (TextView) view.findViewById(R.id.batchCategoryView);
        }
    }

    class CategoryManageAdapter extends BaseAdapter {
        final FragmentCategoryManager fragment = FragmentCategoryManager.this;

        ArrayList<GoodsCategory> categories;

        CategoryManageAdapter(ArrayList<GoodsCategory> categories) {
            this.categories = categories;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Object getItem(int position) {
            return categories.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CategoryItemHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_manage_goods_category_item, parent, false);
                holder = new CategoryItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                // A recycled row reuses the holder stored in its tag.
                holder = (CategoryItemHolder) convertView.getTag();
            }

            holder.nameView.setText(categories.get(position).getCategoryName());
            holder.leftView.setText("(" + categories.get(position).getGoodsNum() + ")");
            // the off-shelf category can only be batch-managed, not renamed or deleted
            if (categories.get(position).getDmId() == -10000) {
                holder.deleteView.setVisibility(View.INVISIBLE);
                holder.modifyView.setVisibility(View.INVISIBLE);
                holder.batchView.setVisibility(View.VISIBLE);
            } else {
                holder.deleteView.setVisibility(View.VISIBLE);
                holder.modifyView.setVisibility(View.VISIBLE);
                holder.batchView.setVisibility(View.VISIBLE);
            }

            // A new listener is built on every bind, so the buttons of a recycled row act on its
            // current position.
            CategoryActionListener listener = new CategoryActionListener(this, position);
            holder.deleteView.setOnClickListener(listener);
            holder.modifyView.setOnClickListener(listener);
            holder.batchView.setOnClickListener(listener);

            return convertView;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_catagory:

                // The length limit of 10 matches the hint text.
                showInputDialog(getString(R.string.input_add_catagory), "请输入分类名称(10个字以内)", getString(R.string.sure),
                        getString(R.string.cancel), 10,

                        new AddCategoryDialogListener(this));
                break;
        }
    }


    /**
     * The dialog loads the goods itself through initData from dmId; its title comes from
     * categories at selectedIndex.
     */
    void showGoodsDialog(long dmId) {
        goodsDialog = new GoodsManagerDialog(getContext(), dmId, this, categories.get(selectedIndex).getCategoryName());
        goodsDialog.initData();
        if (!goodsDialog.isShowing()) {
            goodsDialog.show();
        }


    }

    /**
     * One InputDialog is reused. The builder runs only on the first call, and every call resets
     * the title, hint, length, buttons and listener and clears the earlier input, so one dialog
     * serves different actions.
     */
    final void showInputDialog(String title, String hintText, String positiveButton, String negativeButton, int length,
                               DialogInterface.OnClickListener listener) {
        if (inputDialog == null) {
            inputDialog = new InputDialog.InputDialogBuilder(getContext())
                    .setTextName(title)
                    .onClickListener(listener)
                    .setPositiveButton(positiveButton)
                    .setNegativeButton(negativeButton)
                    .cancelable(true)
                    .create();
        }
        inputDialog.setTextName(title);
        inputDialog.setHintText(hintText);
        inputDialog.setTextLength(length);
        inputDialog.setPositiveButton(positiveButton);
        inputDialog.setNegativeButton(negativeButton);
        inputDialog.clearUesrInfo();
        inputDialog.setOnClickListener(listener);
        if (!inputDialog.isShowing()) {
            inputDialog.show();
        }
    }

    /**
     * shelfStatus is sent as operType and goodsDmids as goodsIds unchanged; the progress stays up
     * until the update reply or error hides it.
     */
    @Override
    public void onGoodsManagerClicks(int shelfStatus, String goodsDmids) {

        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("operType", shelfStatus + "");
        params.put("goodsIds", goodsDmids);
        apiRequester.POST("v1.0/goods/updateGoodsUpOrDown", true, params);

    }
}
