/*
 * Lists coin transactions grouped by month, with a header row before each month. loadCoins sets
 * loading and fetches the page in page. Each response clears the list on page 1, adds a header
 * whenever a coin's month differs from the last row's month, and then adds the coin. page advances
 * only when the response was non-empty. Header and coin rows share one wrapper type.
 */
package com.brivevex.tutushop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.Coin;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.network.NetworkResponse;
import com.brivevex.tutushop.ui.customeview.BaseViewHolder;

import java.util.List;

/**
 * 金币明细，按月分组
 */
public class FragmentCoin extends FragmentBase {

    /**
     * Next page to request; it starts at 1 and grows by one after each non-empty response.
     */
    int page = 1;
    /**
     * True from loadCoins until any response arrives.
     */
    boolean loading;
    List<CoinItemWrapper> coinItems;
    private CoinListAdapter coinListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        coinListView = new CoinListAdapter(this, inflater.getContext());
        coinItems = coinListView.getDatas();
        return coinListView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarConfig.middleTitle = "金币明细";
        loadCoins();
    }

    final void loadCoins() {
        loading = true;
        ApiClient.getHttpUtils().getPointDayBill(logTag, "", page, 0, this);
    }

    @Override
    public void onNetworkResponse(int requestCode, NetworkResponse response) {
        loading = false;
        coinListView.setRefreshing(false);
        if (response.getCode() != 0) {
            super.onNetworkResponse(requestCode, response);
            return;
        }
        List<Coin> coins = response.getObjectList(Coin.class);
        if (page == 1) coinItems.clear();
        if (coins != null) {
            for (Coin coin : coins) {
                // 月份变化时插入一行月份标题
                String month = coin.getMonth();
                // The comparison is against the last row, including rows from earlier pages, so a
                // month spanning two pages gets only one header.
                CoinItemWrapper last = coinItems.isEmpty() ? null : coinItems.get(coinItems.size() - 1);
                // For example, months A, A, B give the rows header A, A, A, header B, B. A null
                // month never adds a header.
                if (month != null && (last == null || !month.equals(last.month))) {
                    CoinItemWrapper header = new CoinItemWrapper();
                    header.month = month;
                    coinItems.add(header);
                }
                CoinItemWrapper item = new CoinItemWrapper();
                item.coin = coin;
                item.month = month;
                coinItems.add(item);
            }
        }
        // An empty page stops load more and leaves page unchanged, so the same page would be asked
        // for again.
        coinListView.setCanLoadMore(coins != null && !coins.isEmpty());
        if (coins != null && !coins.isEmpty()) page++;
        coinListView.notifyDataSetChanged();
    }

    /**
     * A header row has a month and a null coin; a coin row has both.
     */
    static class CoinItemWrapper {
        Coin coin;
        String month;
    }

    class CoinItemHolder extends BaseViewHolder {
        final TextView typeText;
        final TextView objNumText;
        final TextView amountText;
        final TextView dateText;
        final TextView timeText;

        CoinItemHolder(View view) {
            super(view);
            typeText = (TextView) view.findViewById(R.id.typeText);
            objNumText = (TextView) view.findViewById(R.id.objNumText);
            amountText = (TextView) view.findViewById(R.id.amountText);
            dateText = (TextView) view.findViewById(R.id.dateText);
            timeText = (TextView) view.findViewById(R.id.timeText);
        }
    }

    class CoinPinnedHolder extends BaseViewHolder {
        final TextView monthText;

        CoinPinnedHolder(View view) {
            super(view);
            monthText = (TextView) view.findViewById(R.id.monthText);
        }
    }
}
