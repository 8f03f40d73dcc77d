/*
 * Applies one page of goods from the server to a CategoryList page. With code 0, page 1 replaces
 * the data and puts a blank add-row placeholder at index 0 unless this is the off-shelf page;
 * later pages append. A full page of 20 advances pageIndex and keeps load-more on. After either
 * outcome, the item decoration, the refresh indicator and the owner's loading flag are updated.
 */
package com.brivevex.tutushop.fragment.product;

import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.model.Goods;

import java.util.ArrayList;
import java.util.List;

class GoodsListCallback implements ApiClient.NetworkResponseListener{
    final CategoryList.CategoryPage owner;

    GoodsListCallback(CategoryList.CategoryPage categoryPage) {
        this.owner=categoryPage;
    }

    @Override
    public void onNetworkResponse(int desCode, NetworkResponse networkResponse) {
        int code=networkResponse.getCode();
        // On the first page of a non-off-shelf list with no entries yet, a blank Goods is put at
        // index 0 as the add-row placeholder, before the result code is checked.
        if(owner.pageIndex==1&&!owner.offShelfPage&&owner.listView.getDatas().isEmpty()) {
            owner.listView.getDatas().add(0, new Goods());
        }
        if(code==0) {
            List<Goods> goodsList=networkResponse.getObjectList(Goods.class);
            LogUtils.i(owner.categoryList.TAG,"获取商品列表结果： "+goodsList);
            if(goodsList==null) {
                goodsList=new ArrayList<>();
            }
            if(owner.pageIndex==1) {
                owner.listView.getDatas().clear();
                if(!owner.offShelfPage) {
                    owner.listView.getDatas().add(0, new Goods());
                }
            }
            // Fewer than 20 items means this is the last page: for example, 7 results turn
            // load-more off and leave pageIndex unchanged, while exactly 20 move pageIndex from 1
            // to 2.
            if(goodsList.size()<20) {
                owner.listView.setCanLoadMore(false);
            }else {
                owner.listView.setCanLoadMore(true);
                owner.pageIndex++;
            }
            owner.listView.getDatas().addAll(goodsList);

        } else {
            LogUtils.i(owner.categoryList.TAG, "获取商品列表失败... ");
            // On failure, load-more is switched on and the list is put into its error state.
            owner.listView.setCanLoadMore(true);
            owner.listView.setError();
        }
        // The decoration is added only when there is more than one entry, so a list holding just
        // the placeholder gets none.
        if(owner.listView.getDatas().size()>1) {
            owner.listView.addItemDecoration();
        }else {
            owner.listView.removeItemDecoration();
        }
        owner.listView.notifyDataSetChanged();
        owner.listView.setRefreshing(false);
        // loading is cleared only after the list has been updated and the refresh indicator
        // stopped.
        owner.loading=false;
    }
}
