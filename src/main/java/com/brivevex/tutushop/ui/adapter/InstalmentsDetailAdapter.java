/*
 * Lists instalment business records in the shared detail-row layout. A tag holder caches the time,
 * order id, amount and type views after the first inflation. getView rewrites all four fields for
 * the record at each position, so a reused row never keeps data from its earlier record.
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
import com.brivevex.tutushop.model.response.InstalmentsDetail;

import java.util.List;

/**
 * 功能 分期详情--业务记录
 */
public class InstalmentsDetailAdapter extends BaseAdapter {
    private Context context;
    private List<InstalmentsDetail> details;

    public InstalmentsDetailAdapter(Context context, List<InstalmentsDetail> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder comes from the view tag on reuse, so findViewById runs only when a new row is
        // inflated.
        InstalmentsDetailViewHolder holder = null;
        if (convertView == null) {
            holder = new InstalmentsDetailViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_instanlments_detail_item, parent, false);
            holder.time = (TextView)convertView.findViewById(R.id.tv_time);
            holder.idNumber = (TextView)convertView.findViewById(R.id.tv_id_number);
            holder.amount = (TextView)convertView.findViewById(R.id.tv_amount);
            holder.detailType = (TextView) convertView.findViewById(R.id.tv_detail_type);
            convertView.setTag(holder);
        } else {
            holder = (InstalmentsDetailViewHolder) convertView.getTag();
        }
        holder.time.setText(TimeUtils.getFormatTime(details.get(position).getCreateOn(), "yyyy-MM-dd HH:mm:ss"));
        // The "" concatenation makes the order id a String, so setText uses the text overload.
        holder.idNumber.setText(details.get(position).getSaleOrdersId() + "");
        // Records carry a plus sign: an amount of 80 renders as "￥+80".
        holder.amount.setText("￥+" + details.get(position).getAmount());
        holder.detailType.setText(details.get(position).getType());
        return convertView;
    }

    static class InstalmentsDetailViewHolder {
        TextView time; //时间
        TextView idNumber; //编号
        TextView amount; //金额
        TextView detailType; //类型
    }
}
