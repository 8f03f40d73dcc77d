package com.brivevex.tutushop.view;

import android.content.Context;
import android.util.AttributeSet;

import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.BaseRequestHandler;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

/**
 * A wallet bill list loaded page by page (pageIndex from 1, pageSize rows) for one walletType:
 * the subclass requests a page in getBillList and puts the rows in on success. A pull or
 * refresh() starts again at page 1.
 */
public abstract class BillRecylerView<T> extends PullToRefreshRecyclerView<T> implements BaseRequestHandler.RequestCallback {

    protected Context context;
    protected int pageIndex = 1;
    protected int pageSize = 20;
    protected String walletType = "0";

    public BillRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 请求第 pageIndex 页
     */
    public abstract void getBillList();

    public void refresh() {
        pageIndex = 1;
        getBillList();
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    @Override
    public int getBaseItemViewType(int position) {
        return 0;
    }

    @Override
    public void onRefreshing() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        getBillList();
    }

    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean cached) {
        if (resObj.getCode() != ResObj.CODE_SUCCESS) {
            setError(resObj.getMsg());
        }
    }

    @Override
    public void onRequestError(String url, int errorCode, String errorMsg) {
        setError();
    }
}
