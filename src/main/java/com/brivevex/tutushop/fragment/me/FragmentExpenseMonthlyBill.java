/*
 * Shows reconciliation statements as a list of dated rows. onActivityCreated POSTs to URL_BILLS
 * with this fragment as callback, and onRequestSuccess replaces billList with the returned data
 * and notifies the adapter. The nested adapter reads billList from the fragment and builds each
 * row as a date label plus a 详情 label, each with its own click listener.
 */
package com.brivevex.tutushop.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.model.response.MonthlyCheckBill;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.ui.FragmentBase;
import com.brivevex.tutushop.ui.FragmentWithDrawBillDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 对账单：点击日期查看当日账单，点击"详情"查看账单详情
 */
public class FragmentExpenseMonthlyBill extends FragmentBase {

    static final String URL_BILLS = "v1.0/userwallet/listReconciliationsByGroup";
    FragmentDaylyBill dailyBillFragment;
    FragmentWithDrawBillDetail billDetailFragment;
    /**
     * Shared with the adapter, which reads it by position; it is cleared and refilled in place,
     * never reassigned.
     */
    List<MonthlyCheckBill> billList = new ArrayList<>();
    private ExpenseMonthlyBillAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView listView = new RecyclerView(inflater.getContext());
        listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        listView.setAdapter(adapter = new ExpenseMonthlyBillAdapter(this));
        return listView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarConfig.middleTitle = "月度对账单";
        new VolleyHttpRequester(this).POST(URL_BILLS, true, null);
    }

    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean cached) {
        super.onRequestSuccess(url, resObj, cached);
        // Data that is absent or not a List is ignored, leaving the old rows on screen; elements
        // are cast unchecked to MonthlyCheckBill.
        if (URL_BILLS.equals(url) && resObj.getData() instanceof List) {
            billList.clear();
            billList.addAll((List<MonthlyCheckBill>) resObj.getData());
            adapter.notifyDataSetChanged();
        }
    }

    static class ExpenseMonthlyBillAdapter extends RecyclerView.Adapter<ExpenseMonthlyBillItemHolder> {
        final FragmentExpenseMonthlyBill fragment;

        ExpenseMonthlyBillAdapter(FragmentExpenseMonthlyBill fragment) {
            this.fragment = fragment;
        }

        @Override
        public ExpenseMonthlyBillItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout itemView = new LinearLayout(parent.getContext());
            itemView.setPadding(24, 24, 24, 24);
            // Zero width with weight 1 lets the date label take all the space the detail label
            // leaves; onBindViewHolder finds it as child 0.
            itemView.addView(new TextView(parent.getContext()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView detailView = new TextView(parent.getContext());
            detailView.setText("详情");
            itemView.addView(detailView);
            return new ExpenseMonthlyBillItemHolder(this, itemView);
        }

        @Override
        public void onBindViewHolder(ExpenseMonthlyBillItemHolder holder, int position) {
            MonthlyCheckBill bill = fragment.billList.get(position);
            ViewGroup itemView = (ViewGroup) holder.itemView;
            ((TextView) itemView.getChildAt(0)).setText(TimeUtils.getFormatTime(bill.getDateTime(), "yyyy年MM月dd日"));
            // Listeners are recreated on every bind, so a recycled row always points at the bill
            // now at that position.
            itemView.setOnClickListener(new ExpenseMonthlyBillClickListener(this, bill));
            // The detail label gets its own listener carrying the position; as a clickable child
            // view it takes its own taps instead of passing them to the row listener.
            itemView.getChildAt(1).setOnClickListener(new ExpenseMonthlyBillDetailClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return fragment.billList.size();
        }
    }
}
