/*
 * Binds one history record per row through the base list adapter's convert hook, writing each
 * field with chained CommonViewHolder setters. Empty text fields get a placeholder. The refusal
 * block and the certificate image are switched by whether their source strings are empty.
 */
package com.brivevex.tutushop.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.base.BaseListAdapter;
import com.brivevex.tutushop.base.CommonViewHolder;
import com.brivevex.tutushop.model.TieHistoryBean;

import java.util.List;

/**
 * 贴钱哥历史适配器
 */
public class TieHistoryAdapter extends BaseListAdapter {

    public TieHistoryAdapter(Context mContext, List mList, int itemLayoutId) {
        super(mContext, mList, itemLayoutId);
    }

    @Override
    public void convert(CommonViewHolder cvh, Object obj, int position) {
        // Every list element must be a TieHistoryBean, or this cast throws ClassCastException.
        TieHistoryBean history = (TieHistoryBean) obj;
        // The refusal block and the certificate image each get one visibility value when remark or
        // certificate is empty and a different one otherwise. An empty certificate passes the
        // literal "empty" as the image URI.
        cvh.setText(R.id.txt_id, "订单号：" + history.getDmId())
                .setText(R.id.txt_price_now, history.getPreTradingLimit() + "")
                .setText(R.id.txt_price_tie, history.getTradingLimit() + "")
                .setText(R.id.txt_status, history.getStatusText())
                .setText(R.id.txt_tie_time, TimeUtils.getFormatTime(history.getCrtime(), "yyyy-MM-dd HH:mm"))
                .setText(R.id.txt_tie_reason, TextUtils.isEmpty(history.getApplyDesc()) ? "--" : history.getApplyDesc())
                .setVisibility(R.id.ll_refuesd, TextUtils.isEmpty(history.getRemark()) ? 3 : 1)
                .setText(R.id.txt_refuesd_reason, history.getRemark())
                .setVisibility(R.id.img_tie, TextUtils.isEmpty(history.getCertificate()) ? 3 : 1)
                .setImageURI(R.id.img_tie, TextUtils.isEmpty(history.getCertificate()) ? "empty" : history.getCertificate());

    }
}
