/*
 * Lists instalment withdrawal entries in a ListView, each row showing the period count, the amount
 * and a colored status. Views are found once per inflated row and cached in a tag holder. getView
 * sets both the text and the color on every call, so a recycled row carries no stale state.
 */
package com.brivevex.tutushop.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.model.response.Instalments;

import java.util.List;

/**
 * 功能 分期信息--提现记录
 */
public class InstalmentsAdapter extends BaseAdapter {
    private Context context;
    private List<Instalments> instalments;

    public InstalmentsAdapter(Context context, List<Instalments> instalments) {
        this.context = context;
        this.instalments = instalments;
    }

    @Override
    public int getCount() {
        return instalments.size();
    }

    @Override
    public Object getItem(int position) {
        return instalments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InstalmentsViewHolder holder = null;
        if (convertView == null) {
            holder = new InstalmentsViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_instanlments_item, parent, false);
            holder.periods = (TextView)convertView.findViewById(R.id.tv_periods);
            holder.amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.status = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (InstalmentsViewHolder) convertView.getTag();
        }
        // The period count gets the "期" suffix: 3 renders as "3期".
        holder.periods.setText(instalments.get(position).getPeriods() + "期");
        // The amount is prefixed with the currency sign: 50 renders as "￥50".
        holder.amount.setText("￥" + instalments.get(position).getAmount());
        // Only status 0 shows "提现中" in #36D557. Any other value, including unexpected ones, shows
        // "已提现" in #FFB81A. Both branches set the color, because a recycled row would otherwise
        // keep its old one.
        if(instalments.get(position).getStatus() == 0){
            holder.status.setText("提现中");
            holder.status.setTextColor(Color.parseColor("#36D557"));
        } else {
            holder.status.setText("已提现");
            holder.status.setTextColor(Color.parseColor("#FFB81A"));
        }
        return convertView;
    }

    static class InstalmentsViewHolder {
        TextView periods; //分期数
        TextView amount; //金额
        TextView status; //提现状态
    }
}
