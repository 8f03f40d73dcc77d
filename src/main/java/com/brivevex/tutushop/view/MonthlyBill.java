/*
 * Shows a paged list of per-day wallet totals, one row per WalletLogDay with its date, trade count
 * and money total. getBillList sends a GET whose reply reaches onRequestSuccess. A successful
 * BillItem reply goes to onBillItemLoaded, which clears the rows on page 1, appends the day
 * entries, sets whether more can load and advances pageIndex. walletLogDays is given to setDatas
 * once in the constructor and is then changed in place, with notifyDataSetChanged after each load.
 */
package com.brivevex.tutushop.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.model.BillItem;
import com.brivevex.tutushop.model.WalletLogDay;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;
import com.brivevex.tutushop.ui.customeview.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MonthlyBill extends BillRecylerView {

    /**
     * Has this view as its callback target, so replies arrive in onRequestSuccess and
     * onRequestError below.
     */
    private VolleyHttpRequester                  request        = new VolleyHttpRequester(this);

    /**
     * Backing list for the rows. onBillItemLoaded clears and refills it but never replaces it, so
     * it stays the same reference that was passed to setDatas.
     */
    private ArrayList<WalletLogDay> walletLogDays = new ArrayList();



    class BillViewHolder extends BaseViewHolder {

        TextView dateText;

        TextView countText;

        TextView amountText;



        public BillViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.txt_time);
            countText = (TextView) itemView.findViewById(R.id.txt_trade_count);
            amountText = (TextView) itemView.findViewById(R.id.txt_trade_amount);
        }
    }



    public MonthlyBill(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.setDatas(walletLogDays);
    }



    /**
     * Builds the HTML for the total by splitting the double's text at the dot. The integer part is
     * shown full size and exactly two decimals follow in smaller type. Example: 12.5 gives "12"
     * and "5", padded to ".50"; 3.456 gives ".45", because extra digits are cut off, not rounded.
     */
    private String buildTotalHtml(double money) {
        String res = null;
        String[] s = (money + "").split("[.]");
        if (s.length > 1) {
            if (s[1].length() < 2) {
                s[1] = s[1] + "0";
            } else {
                s[1] = s[1].substring(0, 2);
            }
            res = "<font color='#555555'>总计: </font><font color='#fe2f49'>" + s[0] + "</font><small><font color='#fe2f49'>." + s[1] + "</font></small>";
        } else {
            res = "<font color='#555555'>总计: </font><font color='#fe2f49'>" + money + "</font><small><font color='#fe2f49'>.00</font></small>";
        }

        return res;
    }



    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BillViewHolder) {

            BillViewHolder vh = (BillViewHolder) holder;

            WalletLogDay item = walletLogDays.get(position);

            String time = item.getTime();
            String formatTime = null;
            // An empty or unparsable time leaves formatTime null, and that null is what the date
            // cell is set to. A parse failure is also logged and sent to the crash reporter.
            if (!TextUtils.isEmpty(time)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date mTime = sdf.parse(time);
                    // The pattern holds a newline, so the year and month go on the first line and
                    // the day on a second line.
                    formatTime = TimeUtils.getFormatTime(mTime.getTime(), "yy年MM月\ndd日");
                } catch (ParseException e) {
                    LogUtils.e("日期解析异常: " + time);
                    CrashReporter.postCatchedException(new Throwable("日期解析异常: " + time));
                }
            }

            vh.dateText.setText(formatTime);
            // The string resource holds a "#count" placeholder, which is replaced with the day's
            // trade count.
            vh.countText.setText(context.getString(R.string.place_holder_order_number).replace("#count", item.getCount() + ""));
            vh.amountText.setText(Html.fromHtml(buildTotalHtml(walletLogDays.get(position).getMoney())));
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_monthly_bill, parent, false);
        return new BillViewHolder(itemView);
    }



    @Override
    public void getBillList() {
        // Sends walletType, pageSize divided by 10, and the current pageIndex as the request
        // arguments, all as strings.
        request.GET(3, true, "v1.0/wallet/findWalletShowByMonthCount/", new String[]{walletType, pageSize / 10 + "", pageIndex + ""});
    }



    private void onBillItemLoaded(BillItem item) {

        ArrayList<WalletLogDay> mItems = item.getWalletLogDay();

        if (pageIndex == 1) {
            walletLogDays.clear();
        }

        if (mItems != null && !mItems.isEmpty()) {
            walletLogDays.addAll(mItems);
        }

        notifyDataSetChanged();

        // A full page of 20 or more entries turns load-more on. A shorter, empty or null page
        // turns it off.
        if (mItems != null && mItems.size() >= 20) {
            setCanLoadMore(true);
        } else {
            setCanLoadMore(false);
        }

        setRefreshing(false);
        // Advanced only after a successful load, so the next getBillList asks for the following
        // page.
        pageIndex++;
    }



    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean isSuccess) {
        super.onRequestSuccess(url, resObj, isSuccess);

        // A reply with any other code or data type changes nothing beyond what the superclass
        // does.
        if (VolleyHttpRequester.CODE_SUCCESS == resObj.getCode() && resObj.getData() instanceof BillItem) {
            BillItem item = (BillItem) resObj.getData();
            onBillItemLoaded(item);
        }
    }



    @Override
    public void onRequestError(String url, int statusCode, String error) {
        super.onRequestError(url, statusCode, error);
    }
}
