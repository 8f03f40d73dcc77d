/*
 * Lists deposit records in the shared detail-row layout. A tag holder caches the time, order id,
 * amount and type views after the first inflation. getView overwrites all four fields for each
 * position, so a recycled row shows nothing from its earlier record.
 */
package com.brivevex.tutushop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.model.response.DepositEntity;

import java.util.List;

/**
 * 功能 保证金信息记录
 */
public class DepositAdapter extends BaseAdapter {
    private Context context;
    private List<DepositEntity> deposits;

    public DepositAdapter(Context context, List<DepositEntity> deposits) {
        this.context = context;
        this.deposits = deposits;
    }

    @Override
    public int getCount() {
        return deposits.size();
    }

    @Override
    public Object getItem(int position) {
        return deposits.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows carry their holder in the view tag, so findViewById runs only when a new row
        // is inflated.
        DepositViewHolder holder = null;
        if (convertView == null) {
            holder = new DepositViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_instanlments_detail_item, parent, false);
            holder.time = (TextView)convertView.findViewById(R.id.tv_time);
            holder.idNumber = (TextView)convertView.findViewById(R.id.tv_id_number);
            holder.amount = (TextView)convertView.findViewById(R.id.tv_amount);
            holder.detailType = (TextView) convertView.findViewById(R.id.tv_detail_type);
            convertView.setTag(holder);
        } else {
            holder = (DepositViewHolder) convertView.getTag();
        }
        holder.time.setText(TimeUtils.getFormatTime(deposits.get(position).getCreateOn(), "yyyy-MM-dd HH:mm:ss"));
        // The "" concatenation produces a String, so setText takes the text overload.
        holder.idNumber.setText(deposits.get(position).getSaleOrdersId() + "");
        // Deposits carry a plus sign: an amount of 200 renders as "￥+200".
        holder.amount.setText("￥+" + deposits.get(position).getAmount());
        holder.detailType.setText(deposits.get(position).getType());
        return convertView;
    }

    static class DepositViewHolder {
        TextView time; //时间
        TextView idNumber; //编号
        TextView amount; //金额
        TextView detailType; //类型
    }

}
