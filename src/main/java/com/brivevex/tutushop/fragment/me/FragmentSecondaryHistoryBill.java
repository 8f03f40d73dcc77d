/*
 * Lists withdrawal records and opens a detail screen for a chosen one. On activity creation it
 * POSTs a page-1 request object to URL_BILLS; onRequestSuccess refills billList and notifies an
 * anonymous adapter that renders each record as one line of time and amount. Each row's click
 * listener is built from the holder, this fragment twice and the row view. onItemClick builds a
 * FragmentWithDrawBillDetail whose arguments carry the record at the given position and adds it
 * over R.id.container.
 */
package com.brivevex.tutushop.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.model.request.DaylyBillReqObj;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.model.response.WithdrawMonthlyBill;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.ui.FragmentBase;
import com.brivevex.tutushop.ui.FragmentWithDrawBillDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录列表，点击查看提现账单详情
 */
public class FragmentSecondaryHistoryBill extends FragmentBase implements AdapterView.OnItemClickListener {

    static final String URL_BILLS = "v1.0/userwallet/listExtractApply";
    /**
     * Read directly by the anonymous adapter, so it is cleared and refilled rather than replaced.
     */
    private final List<WithdrawMonthlyBill> billList = new ArrayList<>();
    private RecyclerView.Adapter<SecondaryHistoryBillViewHolder> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView listView = new RecyclerView(inflater.getContext());
        listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new RecyclerView.Adapter<SecondaryHistoryBillViewHolder>() {
            @Override
            public SecondaryHistoryBillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView itemView = new TextView(parent.getContext());
                itemView.setPadding(24, 24, 24, 24);
                return new SecondaryHistoryBillViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(SecondaryHistoryBillViewHolder holder, int position) {
                WithdrawMonthlyBill bill = billList.get(position);
                ((TextView) holder.itemView).setText(TimeUtils.getFormatTime(bill.getCreateOn(), "yyyy-MM-dd HH:mm")
                        + "    ￥" + bill.getAmount());
                // This fragment, which implements AdapterView.OnItemClickListener, is passed twice
                // alongside the holder and the row view.
                holder.itemView.setOnClickListener(new SecondaryHistoryBillClickListener(holder,
                        FragmentSecondaryHistoryBill.this, FragmentSecondaryHistoryBill.this, holder.itemView));
            }

            @Override
            public int getItemCount() {
                return billList.size();
            }
        };
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbarConfig.middleTitle = "提现记录";
        DaylyBillReqObj obj = new DaylyBillReqObj();
        // Only page 1 is requested, and the index is sent as a string.
        obj.setPageIndex("1");
        // The leading 3 is passed as given; the response comes back through onRequestSuccess with
        // URL_BILLS as its url.
        new VolleyHttpRequester(this).POST(3, URL_BILLS, obj);
    }

    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean cached) {
        super.onRequestSuccess(url, resObj, cached);
        // Data that is not a List leaves the old rows in place.
        if (URL_BILLS.equals(url) && resObj.getData() instanceof List) {
            billList.clear();
            billList.addAll((List<WithdrawMonthlyBill>) resObj.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentWithDrawBillDetail detail = new FragmentWithDrawBillDetail();
        Bundle bundle = new Bundle();
        // The whole record goes in under the key bill_detail, so WithdrawMonthlyBill has to stay
        // Serializable, and position has to index into the current billList.
        bundle.putSerializable("bill_detail", billList.get(position));
        detail.setArguments(bundle);
        setFragmentNext(detail);
        addFragment(R.id.container, detail);
    }

    static class SecondaryHistoryBillViewHolder extends RecyclerView.ViewHolder {
        SecondaryHistoryBillViewHolder(View itemView) {
            super(itemView);
        }
    }
}
