/*
 * Lists daily income totals in a RecyclerView. On activity creation it POSTs to URL_BILLS with
 * this fragment as callback, and onRequestSuccess swaps the returned IncomeMonthlyBill list into
 * billList before notifying the adapter. The nested adapter reads billList from the fragment,
 * shows each row as one line of date and income, and attaches a click listener holding that row's
 * bill.
 */
package com.brivevex.tutushop.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.model.response.IncomeMonthlyBill;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.ui.FragmentBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 收入账单：按日汇总，点击查看当日账单
 */
public class FragmentIncomeMonthlyBill extends FragmentBase {

    static final String URL_BILLS = "v1.0/userwallet/listPaymentFlowsByGroup";
    FragmentDaylyBill dailyBillFragment;
    /**
     * Final and shared with the adapter, so updates clear and refill it instead of reassigning it.
     */
    private final List<IncomeMonthlyBill> billList = new ArrayList<>();
    private IncomeMonthlyBillAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView listView = new RecyclerView(inflater.getContext());
        listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        listView.setAdapter(adapter = new IncomeMonthlyBillAdapter(this));
        return listView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarConfig.middleTitle = "收入账单";
        new VolleyHttpRequester(this).POST(URL_BILLS, true, null);
    }

    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean cached) {
        super.onRequestSuccess(url, resObj, cached);
        // Data that is absent or not a List is ignored and the previous rows remain; elements are
        // cast unchecked to IncomeMonthlyBill.
        if (URL_BILLS.equals(url) && resObj.getData() instanceof List) {
            billList.clear();
            billList.addAll((List<IncomeMonthlyBill>) resObj.getData());
            adapter.notifyDataSetChanged();
        }
    }

    static class IncomeMonthlyBillAdapter extends RecyclerView.Adapter<IncomeMonthlyBillItemHolder> {
        final FragmentIncomeMonthlyBill fragment;

        IncomeMonthlyBillAdapter(FragmentIncomeMonthlyBill fragment) {
            this.fragment = fragment;
        }

        @Override
        public IncomeMonthlyBillItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A single TextView per row; onBindViewHolder casts itemView back to TextView.
            TextView itemView = new TextView(parent.getContext());
            itemView.setPadding(24, 24, 24, 24);
            return new IncomeMonthlyBillItemHolder(this, itemView);
        }

        @Override
        public void onBindViewHolder(IncomeMonthlyBillItemHolder holder, int position) {
            IncomeMonthlyBill bill = fragment.billList.get(position);
            ((TextView) holder.itemView).setText(TimeUtils.getFormatTime(bill.getCountDate(), "yyyy年MM月dd日")
                    + "    收入：￥" + bill.getIncomeAmount());
            // A fresh listener per bind keeps a recycled row tied to the bill at its current
            // position.
            holder.itemView.setOnClickListener(new IncomeMonthlyBillClickListener(this, bill));
        }

        @Override
        public int getItemCount() {
            return fragment.billList.size();
        }
    }
}
