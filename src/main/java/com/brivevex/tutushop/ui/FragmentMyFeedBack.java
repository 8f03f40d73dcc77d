/*
 * Shows a seller's received reviews: a current star level with a three-bar weekly histogram, a
 * flow of review tags, and a pull-to-refresh, paged list of reviews that can each carry a reply.
 * onActivityCreated binds the views, reads the user id from preferences and fires three GET
 * requests through one VolleyHttpRequester. Every response comes back to onRequestSuccess, which
 * tells them apart by URL string and updates only its own widgets. Paging state lives in pageNo
 * and in the feedbacks list, which the adapter reads directly. A row's reply button leads through
 * showReplyDialogFor to a single reused reply dialog, and a successful receiveAppraise response
 * shows a tip and auto-refreshes the list.
 */
package com.brivevex.tutushop.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.PreferenceUtils;
import com.brivevex.tutushop.fragment.FragmentBaseCompat;
import com.brivevex.tutushop.model.request.AddTagRequest;
import com.brivevex.tutushop.model.response.FeedBack;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.model.response.TagEntity;
import com.brivevex.tutushop.model.response.WeekStartLevel;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.view.pullView.PullListView;
import com.brivevex.tutushop.wigdet.FeedbackReplyDialog;
import com.brivevex.tutushop.wigdet.HistogramLineView;
import com.brivevex.tutushop.wigdet.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的评价Fragment
 */
public class FragmentMyFeedBack extends FragmentBaseCompat implements PullListView.PullListener {

    /**
     * Built with this fragment in onActivityCreated; the responses to its GET calls are handled in
     * onRequestSuccess.
     */
    VolleyHttpRequester apiClient;
    private long userId;
    private View rootView;
    List<TagEntity> tags;
    TagFlowLayout tagLayout;
    private PullListView listView;
    private TextView orderLevelText;
    private TextView emptyView;
    private FeedBackAdapter adapter;
    private HistogramLineView histogramView;
    /**
     * Page number sent with the next list request; reset to 1 on refresh and advanced only after a
     * page returns rows.
     */
    private int pageNo = 1;
    /**
     * The adapter is given this same list instance, so it is changed in place with clear and
     * addAll and never reassigned, which keeps notifyDataSetChanged in step with what the adapter
     * reads.
     */
    ArrayList<FeedBack> feedbacks = new ArrayList<>();
    private List<WeekStartLevel> weekLevels = new ArrayList<>();
    protected String[] weekTitles = new String[]{"两周前", "一周前", "本周"};
    /**
     * Reused across week-level responses and cleared before each refill.
     */
    private List<WeekStartLevel> histogramData = new ArrayList<>();
    /**
     * Created on the first showDialog call and reused after that.
     */
    private FeedbackReplyDialog replyDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_feedback, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up before the requests at the end of this method, because the response
        // handlers write into them.
        tagLayout = (TagFlowLayout) rootView.findViewById(R.id.flowlayout_tag);
        listView = (PullListView) rootView.findViewById(R.id.list_feedback);
        listView.setOnPullListener(this);
        orderLevelText = (TextView) rootView.findViewById(R.id.tv_order_level);
        emptyView = (TextView) rootView.findViewById(R.id.tv_empty_feedback);
        histogramView = (HistogramLineView) rootView.findViewById(R.id.histogramline);
        setTitle("我的评价");
        apiClient = new VolleyHttpRequester(this);
        userId = PreferenceUtils.getLong("user_id");
        // Bound before requestFeedbacks so that the first page has an adapter to fill.
        adapter = new FeedBackAdapter(getActivity(), feedbacks);
        listView.setAdapter(adapter);
        requestWeekLevels();
        requestTags();
        requestFeedbacks();
    }

    private void requestWeekLevels() {
        AddTagRequest request = new AddTagRequest();
        request.setSellerId("" + userId);
        apiClient.GET("v1.0/apppraisal/weekStartLevel", request);
    }

    @Override
    public void onRequestSuccess(String url, ResObj response, boolean isDialog) {
        super.onRequestSuccess(url, response, isDialog);
        // A response with any other code, or whose data is not an ArrayList, changes nothing here.
        if ("v1.0/apppraisal/weekStartLevel".equals(url) &&
                ResObj.CODE_SUCCESS == response.getCode() && response.getData() instanceof ArrayList) {
            weekLevels = (List<WeekStartLevel>) response.getData();
            if (weekLevels.size() > 0) {
                // The last entry is shown as the current level, e.g. levels [4.5, 4.8] show "4.8".
                float orderLevel = weekLevels.get(weekLevels.size() - 1).getOrderLevel();
                orderLevelText.setText(orderLevel + "");
                // Pad the histogram to three weeks when fewer levels are returned
                try {
                    histogramData.clear();
                    if (weekLevels.size() == 1) {
                        WeekStartLevel item1 = new WeekStartLevel();
                        item1.setOrderLevel(4.0f);
                        item1.setWeek("两周前");
                        histogramData.add(item1);
                        WeekStartLevel item2 = new WeekStartLevel();
                        item2.setOrderLevel(4.0f);
                        item2.setWeek("一周前");
                        histogramData.add(item2);
                        WeekStartLevel item3 = new WeekStartLevel();
                        item3.setOrderLevel(4.0f);
                        item3.setWeek("本周");
                        histogramData.add(item3);
                        histogramView.setData(histogramData);
                    }else if (weekLevels.size() == 2) {
                        WeekStartLevel item1 = new WeekStartLevel();
                        item1.setOrderLevel(weekLevels.get(0).getOrderLevel());
                        item1.setWeek("两周前");
                        histogramData.add(item1);
                        WeekStartLevel item2 = new WeekStartLevel();
                        item2.setOrderLevel(4.0f);
                        item2.setWeek("一周前");
                        histogramData.add(item2);
                        WeekStartLevel item3 = new WeekStartLevel();
                        item3.setOrderLevel(4.0f);
                        item3.setWeek("本周");
                        histogramData.add(item3);
                        histogramView.setData(histogramData);
                    }else if (weekLevels.size() == 3) {
                        WeekStartLevel item1 = new WeekStartLevel();
                        item1.setOrderLevel(4.0f);
                        item1.setWeek("两周前");
                        histogramData.add(item1);
                        WeekStartLevel item2 = new WeekStartLevel();
                        item2.setOrderLevel(weekLevels.get(0).getOrderLevel());
                        item2.setWeek(weekLevels.get(0).getWeek());
                        histogramData.add(item2);
                        WeekStartLevel item3 = new WeekStartLevel();
                        item3.setOrderLevel(weekLevels.get(1).getOrderLevel());
                        item3.setWeek(weekLevels.get(1).getWeek());
                        histogramData.add(item3);
                        histogramView.setData(histogramData);
                    }else if (weekLevels.size() == 4) {
                        weekLevels.remove(3);
                        histogramView.setData(weekLevels);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
        if ("v1.0/apppraisal/appriaseLabel".equals(url) &&
                ResObj.CODE_SUCCESS == response.getCode() && response.getData() instanceof ArrayList) {
            // The tag list is replaced and a new TagFlowAdapter is built on every successful
            // response.
            tags = (ArrayList<TagEntity>) response.getData();
            LayoutInflater mInflater = LayoutInflater.from(getActivity());
            tagLayout.setAdapter(new TagFlowAdapter(this, tags, mInflater));
        }
        if ("v1.0/apppraisal/getAppraisalList".equals(url)) {
            if (ResObj.CODE_SUCCESS == response.getCode()) {
                // A first-page response replaces the list rather than appending to it, so a
                // refresh never duplicates rows.
                if (pageNo == 1) {
                    feedbacks.clear();
                }
                // Starts true so that a response with non-list data counts as an empty page.
                boolean noMore = true;
                if (response.getData() instanceof ArrayList) {
                    ArrayList<FeedBack> newfeedbacks = (ArrayList<FeedBack>) response.getData();
                    feedbacks.addAll(newfeedbacks);
                    noMore = newfeedbacks.isEmpty();
                }
                if (feedbacks.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    if (pageNo <= 1) {
                        listView.onRefreshComplete();
                    } else {
                        // The flag is true when this page returned no rows.
                        listView.onLoadComplete(noMore);
                    }
                    // E.g. page 1 returns 10 rows, so pageNo becomes 2 and the next load-more asks
                    // for page 2; if page 2 is empty, pageNo stays 2.
                    if (!noMore) {
                        pageNo++;
                    }
                } else {
                    // Reached when no reviews are held at all, whatever the page; the empty view
                    // is shown and the refresh state is ended.
                    emptyView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                }
            } else {
                // On failure a load-more shows the error text, while a first-page failure only
                // ends the refresh and keeps the rows already shown.
                if (pageNo > 1) {
                    listView.onLoadError(getString(R.string.load_more_err));
                } else {
                    listView.onRefreshComplete();
                }
            }
        }
        if ("v1.0/apppraisal/receiveAppraise".equals(url)) {
            if (ResObj.CODE_SUCCESS == response.getCode()) {
                showTipDialog("回复成功");
                listView.autoRefresh();
            } else {
                showTipDialog("回复失败");
            }
        }
    }

    private void requestTags() {
        if (userId > 0) {
            AddTagRequest request = new AddTagRequest();
            request.setSellerId("" + userId);
            apiClient.GET("v1.0/apppraisal/appriaseLabel", request);
        }
    }

    /**
     * The user id and the current pageNo are passed as the two request parameters; pageNo is read
     * at call time, so callers set it first.
     */
    private void requestFeedbacks() {
        Log.e("sellerId", userId + "");
        apiClient.GET("v1.0/apppraisal/getAppraisalList", false, new String[]{userId + "", pageNo + ""});

    }

    @Override
    public void onRefresh(ListView view) {
        // Going back to page 1 makes the response handler clear the list before adding rows.
        pageNo = 1;
        requestFeedbacks();
    }

    @Override
    public void onLoadMore(ListView view) {
        // Requests pageNo as it stands, which the last non-empty response has already moved on to
        // the next page.
        requestFeedbacks();
    }

    /**
     * Renders each review as the customer's first message and, when present, the seller's reply,
     * over the fragment's shared list.
     */
    class FeedBackAdapter extends BaseAdapter {
        final FragmentMyFeedBack feedBackFragment = FragmentMyFeedBack.this;
        private List<FeedBack> feedbacks = new ArrayList<>();
        private Context context;

        public FeedBackAdapter(Context context, List<FeedBack> feedbacks) {
            // Keeps the caller's list reference instead of the initializer's empty list, so
            // changes the fragment makes show up on notifyDataSetChanged.
            this.feedbacks = feedbacks;
            this.context = context;
        }

        @Override
        public int getCount() {
            return feedbacks.size();
        }

        @Override
        public Object getItem(int position) {
            return feedbacks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final FeedBackItemHolder mHolder;
            // Inflates and caches the child views once per new row; recycled rows get their holder
            // back from the view tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.fragment_feedback_item, parent, false);
                mHolder = new FeedBackItemHolder();
                mHolder.avatar = (ImageView) convertView.findViewById(R.id.iv_fb_avast);
                mHolder.name = (TextView) convertView.findViewById(R.id.tv_fb_name);
                mHolder.time = (TextView) convertView.findViewById(R.id.tv_fb_time);
                mHolder.content = (TextView) convertView.findViewById(R.id.tv_fb_content);
                mHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
                mHolder.sellerLayout = (LinearLayout) convertView.findViewById(R.id.ll_seller_content);
                mHolder.sellerName = (TextView) convertView.findViewById(R.id.tv_sl_name);
                mHolder.sellerTime = (TextView) convertView.findViewById(R.id.tv_sl_time);
                mHolder.sellerContent = (TextView) convertView.findViewById(R.id.tv_sl_content);
                mHolder.replyButton = (TextView) convertView.findViewById(R.id.tv_fb_replay);
                convertView.setTag(mHolder);
            } else {
                mHolder = (FeedBackItemHolder) convertView.getTag();
            }
            mHolder.ratingBar.setRating(feedbacks.get(position).getOrderLevel());
            // A row with no messages clears the avatar, name, content and time, so a recycled view
            // shows nothing from before.
            if (feedbacks.get(position).getAppraisalMsgs() != null && feedbacks.get(position).getAppraisalMsgs().size() > 0) {
                ImageLoader.getInstance().displayImage(feedbacks.get(position).getAppraisalMsgs().get(0).getImgs(), mHolder.avatar);
                mHolder.name.setText(feedbacks.get(position).getAppraisalMsgs().get(0).getUserName());
                mHolder.content.setText(feedbacks.get(position).getAppraisalMsgs().get(0).getMessage());
                // msgDate is taken as epoch milliseconds and formatted in the device's default
                // time zone.
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(feedbacks.get(position).getAppraisalMsgs().get(0).getMsgDate()));
                mHolder.time.setText(time);
                // Exactly two messages means the second is the seller's reply and the reply button
                // is hidden; one message, or more than two, shows the reply button and hides the
                // reply block.
                if (feedbacks.get(position).getAppraisalMsgs().size() == 2) {
                    mHolder.sellerLayout.setVisibility(View.VISIBLE);
                    String time1 = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(feedbacks.get(position).getAppraisalMsgs().get(1).getMsgDate()));
                    mHolder.sellerTime.setText(time1);
                    mHolder.sellerContent.setText(feedbacks.get(position).getAppraisalMsgs().get(1).getMessage());
                    mHolder.replyButton.setVisibility(View.GONE);
                } else {
                    mHolder.sellerLayout.setVisibility(View.GONE);
                    mHolder.replyButton.setVisibility(View.VISIBLE);
                }
            } else {
                ImageLoader.getInstance().displayImage(null, mHolder.avatar);
                mHolder.name.setText("");
                mHolder.content.setText("");
                mHolder.time.setText("");
                mHolder.sellerLayout.setVisibility(View.GONE);
                mHolder.replyButton.setVisibility(View.VISIBLE);
            }
            // A new listener is set on every bind, so a recycled row always carries its current
            // position.
            mHolder.replyButton.setOnClickListener(new FeedBackItemClickListener(this, position));
            return convertView;
        }

        /**
         * Caches a row's child views so getView does not repeat findViewById on recycled rows.
         */
        class FeedBackItemHolder {
            ImageView avatar;
            TextView name, time, content, replyButton;
            RatingBar ratingBar;
            LinearLayout sellerLayout;
            TextView sellerName, sellerTime, sellerContent;
        }
    }

    // Lets the reply click listener open the reply dialog
    static void showReplyDialogFor(FragmentMyFeedBack fragment, int position) {
        fragment.showReplyDialog(position);
    }

    /**
     * The hint and button labels come from string resources, and the listener is built with the
     * row position that was tapped.
     */
    void showReplyDialog(int position) {
        showDialog(getString(R.string.input_feedback_reply), getString(R.string.sure),
                getString(R.string.cancel), new FeedbackReplyListener(this, position));
    }

    /**
     * The dialog is built once with the first call's values; later calls only update the existing
     * instance.
     */
    private void showDialog(String hint, String left, String right, DialogInterface.OnClickListener listener) {
        if (replyDialog == null) {
            FeedbackReplyDialog.Builder builder = new FeedbackReplyDialog.Builder(getContext());
            replyDialog = builder
                    .setTextName(hint)
                    .onClickListener(listener)
                    .setPositiveButton(left)
                    .setNegativeButton(right)
                    .cancelable(true)
                    .create();
        }
        // Labels, text input and listener are reset on every call because the dialog is reused, so
        // a new row never sees the last row's typed reply or position.
        replyDialog.setTextName(hint);
        replyDialog.setPositiveButton(left);
        replyDialog.setNegativeButton(right);
        replyDialog.clearUesrInfo();
        replyDialog.setOnClickListener(listener);
        // Showing the dialog only when it is hidden keeps a second tap from calling show on a
        // dialog that is already visible.
        if (!replyDialog.isShowing()) {
            replyDialog.show();
        }
    }


}
