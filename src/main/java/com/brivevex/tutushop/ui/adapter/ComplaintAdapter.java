/*
 * Lists complaint records in a ListView through BaseAdapter. It inflates a row only when no
 * recycled view is offered and caches the row's three text views in a holder kept in the view tag.
 * getView fills each row from the complaint at that position, and writes an empty string when a
 * message or time is missing, so a recycled row never keeps the previous record's text.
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
import com.brivevex.tutushop.model.response.ComPlaint;

import java.util.List;

/**
 * 功能 投诉Adapter
 */
public class ComplaintAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is stored as given, not copied, so getCount and getView always read whatever the
     * caller's list holds at that moment.
     */
    private List<ComPlaint> complaints;

    public ComplaintAdapter(Context context, List<ComPlaint> complaints) {
        this.context = context;
        this.complaints = complaints;
    }

    @Override
    public int getCount() {
        return complaints.size();
    }

    @Override
    public Object getItem(int position) {
        return complaints.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ComplaintViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_complaint_item, parent, false);
            holder = new ComplaintViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_complaint_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_complaint_content);
            holder.time = (TextView) convertView.findViewById(R.id.tv_complaint_time);
            convertView.setTag(holder);
        } else {
            holder = (ComplaintViewHolder) convertView.getTag();
        }
        // A null processing message becomes an empty title instead of leaving the recycled row's
        // old title in place.
        if (complaints.get(position).getProcessingMsg() != null) {
            holder.title.setText(complaints.get(position).getProcessingMsg());
        } else {
            holder.title.setText("");
        }
        holder.content.setText(complaints.get(position).getComplaintContent());
        // Only a positive processing time is formatted, with a month-day pattern. Zero or a
        // negative value blanks the field.
        if (complaints.get(position).getProcessingTime() > 0) {
            holder.time.setText(TimeUtils.getFormatTime(complaints.get(position).getProcessingTime(), "MM-dd HH:mm:ss"));
        } else {
            holder.time.setText("");
        }
        return convertView;
    }

    static class ComplaintViewHolder {
        TextView title;
        TextView content;
        TextView time;
    }
}
