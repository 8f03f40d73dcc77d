/*
 * Shows the wallet log as a paged list of rows with time, kind and amount. getBillList asks for
 * the page at pageIndex, and onRequestSuccess merges the reply into bills. The base view got that
 * same bills list through setDatas, so its adapter reads what the reply handler writes. Page 1
 * replaces the list and later pages append to it. A short page ends load-more. pageIndex moves on
 * only after a successful reply.
 */
package com.brivevex.tutushop.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevex.tutushop.Utils.DensityUtils;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.model.Bill;
import com.brivevex.tutushop.model.BillItem;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.ui.customeview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per wallet entry (time, kind, amount) from v1.0/wallet/findMoneyLogs, loaded page by
 * page; a tap on a row goes to the OnItemClickListener with the row's position.
 */
public class DaylyBill extends BillRecylerView<Bill> {

    /**
     * Built with this view; the onRequestSuccess override below handles the wallet-log reply.
     */
    private VolleyHttpRequester request = new VolleyHttpRequester(this);
    /**
     * The constructor hands this exact list to setDatas, and the reply handler only clears it and
     * adds to it, never reassigns it.
     */
    private ArrayList<Bill> bills = new ArrayList<>();
    private AdapterView.OnItemClickListener itemClickListener;

    class ViewHolder extends BaseViewHolder {
        TextView timeText;
        TextView typeText;
        TextView moneyText;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public DaylyBill(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDatas(bills);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Row padding is 12dp, converted to pixels.
        int padding = DensityUtils.dip2px(12);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewHolder holder = new ViewHolder(row);
        holder.timeText = new TextView(context);
        holder.typeText = new TextView(context);
        holder.moneyText = new TextView(context);
        holder.moneyText.setTextColor(Color.parseColor("#fe2f49"));
        // Width weights of 2, 2 and 1 give time and kind two fifths of the row each and the amount
        // one fifth.
        row.addView(holder.timeText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        row.addView(holder.typeText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        row.addView(holder.moneyText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return holder;
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders not made by onCreateBaseViewHolder, and positions past the end of bills, are
        // left unbound, so bills.get cannot throw here.
        if (!(holder instanceof ViewHolder) || position >= bills.size()) {
            return;
        }
        ViewHolder vh = (ViewHolder) holder;
        Bill bill = bills.get(position);
        // crtime is formatted with the pattern year.month.day hour:minute.
        vh.timeText.setText(TimeUtils.getFormatTime(bill.getCrtime(), "yyyy.MM.dd HH:mm"));
        vh.typeText.setText(bill.getTypeMes());
        vh.moneyText.setText(String.valueOf(bill.getMoney()));
        // A fresh listener is set on every bind, so a recycled row reports its current holder.
        // itemClickListener may still be null here.
        vh.itemView.setOnClickListener(new AdapterItemClickListener(vh, this, itemClickListener, vh.itemView));
    }

    @Override
    public void getBillList() {
        // Query values go in this order: walletType, pageSize divided by ten with integer division
        // (20 gives "2", 15 gives "1"), then pageIndex.
        request.GET(3, true, "v1.0/wallet/findMoneyLogs", new String[]{walletType, pageSize / 10 + "", pageIndex + ""});
    }

    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean cached) {
        super.onRequestSuccess(url, resObj, cached);
        // A non-success code or another data type leaves the rows, the load-more flag and
        // pageIndex as they were, so the next call asks for the same page.
        if (ResObj.CODE_SUCCESS == resObj.getCode() && resObj.getData() instanceof BillItem) {
            List<Bill> page = ((BillItem) resObj.getData()).getWalletLog();
            // Page 1 is a refresh, so the old rows are dropped before the new ones are added.
            if (pageIndex == 1) {
                bills.clear();
            }
            if (page != null) {
                bills.addAll(page);
            }
            notifyDataSetChanged();
            // Load-more stays on only for a full page. With pageSize 20, a reply of 12 rows or a
            // null list turns it off.
            setCanLoadMore(page != null && page.size() >= pageSize);
            setRefreshing(false);
            pageIndex++;
        }
    }
}
