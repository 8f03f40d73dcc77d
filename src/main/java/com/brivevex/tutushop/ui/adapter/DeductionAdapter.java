/*
 * Lists deduction records in the detail-row layout that the deposit and instalment-detail adapters
 * also use. The four text views are cached in a tagged holder when a row is first inflated.
 * getView writes the time, order id, amount and type from the record at that position on every
 * call, so a recycled row is fully overwritten.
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
import com.brivevex.tutushop.model.response.DeductionList;

import java.util.List;

/**
 * 功能 扣减记录adapter
 */
public class DeductionAdapter extends BaseAdapter {
    private Context context;
    private List<DeductionList> deductions;

    public DeductionAdapter(Context context, List<DeductionList> deductions) {
        this.context = context;
        this.deductions = deductions;
    }

    @Override
    public int getCount() {
        return deductions.size();
    }

    @Override
    public Object getItem(int position) {
        return deductions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeductionViewHolder holder = null;
        if (convertView == null) {
            holder = new DeductionViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_instanlments_detail_item, parent, false);
            holder.time = (TextView)convertView.findViewById(R.id.tv_time);
            holder.idNumber = (TextView)convertView.findViewById(R.id.tv_id_number);
            holder.amount = (TextView)convertView.findViewById(R.id.tv_amount);
            holder.detailType = (TextView) convertView.findViewById(R.id.tv_detail_type);
            convertView.setTag(holder);
        } else {
            holder = (DeductionViewHolder) convertView.getTag();
        }
        // The creation time is formatted through TimeUtils with a full date-and-seconds pattern.
        holder.time.setText(TimeUtils.getFormatTime(deductions.get(position).getCreateOn(), "yyyy-MM-dd HH:mm:ss"));
        // Appending "" turns the order id into a String, so the CharSequence overload of setText
        // is used and not a numeric one such as the resource-id setText(int).
        holder.idNumber.setText(deductions.get(position).getSaleOrdersId() + "");
        // Deductions carry a minus sign: an amount of 12.5 renders as "￥-12.5".
        holder.amount.setText("￥-" + deductions.get(position).getAmount());
        holder.detailType.setText(deductions.get(position).getType());
        return convertView;
    }

    static class DeductionViewHolder {
        TextView time; //时间
        TextView idNumber; //编号
        TextView amount; //金额
        TextView detailType; //类型
    }
}
