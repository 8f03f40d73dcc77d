/*
 * Shows coin records grouped under month headers. The fragment's coinItems holds wrappers that are
 * either a header with no coin or a coin entry. Headers get view type -99 and are reported as
 * pinned, while coins get 0. Binding fills a coin row with amount, number, type, date and time, or
 * a header with its month label. Refresh resets the page to 1 and reloads unless a load is
 * running, while load-more calls loadCoins directly.
 */
package com.brivevex.tutushop.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.model.Coin;
import com.brivevex.tutushop.ui.customeview.BaseViewHolder;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

class CoinListAdapter extends PullToRefreshRecyclerView<FragmentCoin.CoinItemWrapper> {
    final FragmentCoin fragment;

    CoinListAdapter(FragmentCoin fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean isPinnedViewType(int viewType) {
        return viewType == -99;
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions outside coinItems are ignored here, matching getBaseItemViewType, which
        // returns -1 for them.
        if (position > fragment.coinItems.size() -1 || position < 0) return;

        FragmentCoin.CoinItemWrapper item = fragment.coinItems.get(position);
        if (holder instanceof FragmentCoin.CoinItemHolder) {
            Coin coin = item.coin;

            coin.getBillType();
            ((FragmentCoin.CoinItemHolder) holder).amountText.setTextColor(0xFFEECB77);
            ((FragmentCoin.CoinItemHolder) holder).amountText.setText("" + coin.getGloadNum());
            ((FragmentCoin.CoinItemHolder) holder).objNumText.setText(coin.getObjnum());
            ((FragmentCoin.CoinItemHolder) holder).typeText.setText(coin.getTypeMes());

            long crtime = coin.getCrtime();
            // One timestamp fills two labels: the date as yy-MM-dd and the time of day as
            // HH:mm:ss.
            String time = TimeUtils.getFormatTime(crtime, "yy-MM-dd");
            String detailTime = TimeUtils.getFormatTime(crtime, "HH:mm:ss");
            ((FragmentCoin.CoinItemHolder) holder).dateText.setText(time);
            ((FragmentCoin.CoinItemHolder) holder).timeText.setText(detailTime);
        }
        if (holder instanceof FragmentCoin.CoinPinnedHolder) {
            // Every dash becomes the year character and the month character is appended, so
            // "2017-05" gives "2017年05月".
            String text = item.month.replace("-", "年") + "月";
            ((FragmentCoin.CoinPinnedHolder) holder).monthText.setText(text);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;

        // Any type other than -99, including -1 for an out-of-range position, gets a coin item
        // holder.
        switch (viewType) {
            case -99:
                View header = LayoutInflater.from(fragment.activity).inflate(R.layout.fragment_coin_pinned_item, parent, false);
                holder = fragment. new CoinPinnedHolder(header);
                break;
            default:
                View itemView = LayoutInflater.from(fragment.activity).inflate(R.layout.fragment_coin_item, parent, false);
                holder = fragment. new CoinItemHolder(itemView);
                break;
        }

        return holder;
    }

    @Override
    public int getBaseItemViewType(int position) {
        if(position < 0 || position > fragment.coinItems.size() - 1){
            return -1;
        }
        FragmentCoin.CoinItemWrapper item = fragment.coinItems.get(position);
        return item.coin == null ? -99 : 0;
    }

    @Override
    public void onLoadMore() {
        fragment.loadCoins();
    }

    @Override
    public void onRefreshing() {
        // Only refresh checks the loading flag, and it resets the page to 1 first; load-more calls
        // loadCoins whatever the flag is.
        if (!fragment.loading) {
            fragment.page = 1;
            fragment.loadCoins();
        }
    }
}
