/*
 * Shows official messages in a pull-to-load list, fetched page by page from the information
 * endpoint. onActivityCreated attaches MessageListRefreshListener and starts an automatic refresh.
 * loadPage sends one authorized GET, and onRequestSuccess or onRequestError then completes the
 * refresh or load on the pull view. pageIndex grows by one after every successful response. It
 * decides whether a result replaces the rows and which completion call runs. Each resume or unhide
 * while visible installs a fresh toolbar for official messages.
 */
package com.brivevex.tutushop.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.DensityUtils;
import com.brivevex.tutushop.Utils.TimeUtils;
import com.brivevex.tutushop.model.ReqPageObj;
import com.brivevex.tutushop.model.ResHTMessageObj;
import com.brivevex.tutushop.model.response.ResObj;
import com.brivevex.tutushop.network.VolleyHttpRequester;
import com.brivevex.tutushop.view.pullView.PullListView;

import java.util.ArrayList;
import java.util.List;

public class FragmentMessageNew extends FragmentBase {

    private PullListView pullListView;
    private VolleyHttpRequester httpRequest;
    private MessageAdapter messageAdapter;
    /**
     * Page counter read by the response handlers; 1 means the first page.
     */
    int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The pull view is built once, with no dividers and no vertical scrollbar, and the same
        // view is returned on later calls.
        if (pullListView == null) {
            pullListView = new PullListView(getContext());
            pullListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pullListView.setBackgroundColor(Color.parseColor("#f5f0ef"));
            ((ListView) pullListView.pullView()).setDivider(null);
            ((ListView) pullListView.pullView()).setDividerHeight(DensityUtils.dip2px(0.0F));
            ((ListView) pullListView.pullView()).setVerticalScrollBarEnabled(false);
        }
        return pullListView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        httpRequest = new VolleyHttpRequester(this);
        pullListView.setOnPullListener(new MessageListRefreshListener(this));
        pullListView.autoRefresh();
    }

    /**
     * Shows the progress dialog, which every success or error response dismisses, then requests
     * the given page, passed as a string, with authorization.
     */
    void loadPage(int page){
        showProgressDialog();
        ReqPageObj pageObj = new ReqPageObj();
        pageObj.setPageIndex(""+page);
        pageObj.needAuth();
        httpRequest.GET("v1.0/information/informations", pageObj);
    }

    @Override
    public void onRequestSuccess(String url, ResObj resObj, boolean isCache) {
        super.onRequestSuccess(url, resObj, isCache);
        dismissProgressDialog();
        if ("v1.0/information/informations".equals(url)) {
            if (ResObj.CODE_SUCCESS == (resObj.getCode())) {

                List<ResHTMessageObj> messageList = null;
                // Data that is not a List leaves messageList null. No rows change, but the
                // completion step below still runs.
                if (resObj.getData() instanceof List){
                    messageList = (List<ResHTMessageObj>) resObj.getData();
                }

                if (messageList != null){
                    if (messageList.size() > 0){
                        // The first non-empty page creates the adapter around the returned list
                        // itself. Later pages clear the rows first only while pageIndex is 1, then
                        // append and redraw.
                        if (messageAdapter == null) {
                            messageAdapter = new MessageAdapter((ArrayList<ResHTMessageObj>) messageList);
                            pullListView.setAdapter(messageAdapter);
                        } else {
                            //当前的adapter 消息列表
                            if (pageIndex == 1) {
                                messageAdapter.getMessages().clear();
                            }
                            messageAdapter.getMessages().addAll(messageList);
                            messageAdapter.notifyDataSetChanged();
                        }
                    }else {
                        // An empty page is reported on the pull view as a load error with a
                        // no-messages text.
                        pullListView.onLoadError("没有相关消息");
                    }
                }

                // First-page results complete the refresh. Later pages complete a load and pass
                // true when there is no list, no adapter, or getPage().getCount() is not above the
                // rows held. Example: a count of 25 with 20 rows passes false, while 20 with 20
                // passes true.
                if (pageIndex <= 1){
                    pullListView.onRefreshComplete();
                }else{
                    pullListView.onLoadComplete(messageList== null || messageAdapter == null || !(resObj.getPage().getCount() > messageAdapter.getMessages().size()));
                }
                // Every successful code advances the page, even for an empty or non-list result.
                pageIndex ++;
            } else {
                pullListView.onLoadError("加载失败");
            }
        }
    }

    @Override
    public void onRequestError(String url, int errCode, String reason) {
        super.onRequestError(url, errCode, reason);
        dismissProgressDialog();
        // An error on the first page completes the refresh. Later pages report the failure on
        // the pull view.
        if (pageIndex > 1) {
            pullListView.onLoadError("加载失败");
        } else {
            pullListView.onRefreshComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()){
        onDataLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isHidden()){
        onDataLoad();
        }
    }

    public void onDataLoad() {
        // Replaces any existing toolbar config each time, so every flag it needs is set here.
        toolbarConfig = new ToolbarConfig();
        toolbarConfig.title = "官方消息";
        toolbarConfig.showTitle = true;
        toolbarConfig.showNavigation = false;
        toolbarConfig.showRightMenu = false;
        toolbarConfig.showRightText = false;
        setToolbar();
    }

    class MessageViewHolder {
        @Bind(R.id.txt_messge_content) TextView txtMessage;
        @Bind(R.id.txt_create_time) TextView txtCreateTime;
        @Bind(R.id.txt_messge_title) TextView txt_messge_title;
        MessageViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adapter over ResHTMessageObj rows. getView reuses row views through the holder stored as
     * each view's tag, and fills in the content, the title and the send time formatted as
     * yyyy-MM-dd HH:mm:ss.
     */
    class MessageAdapter extends BaseAdapter{

        private ArrayList<ResHTMessageObj> messages = new ArrayList<>();

        public MessageAdapter(ArrayList<ResHTMessageObj> list) {
            // Keeps the caller's list itself, so getMessages and the later clear and addAll calls
            // change that same list.
            this.messages = list;
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MessageViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_message_new, parent, false);
                holder = new MessageViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MessageViewHolder) convertView.getTag();
            }
            holder.txtMessage.setText(messages.get(position).getContent());
            holder.txt_messge_title.setText(messages.get(position).getTitle());
            holder.txtCreateTime.setText(TimeUtils.getFormatTime(messages.get(position).getSendTime(), "yyyy-MM-dd HH:mm:ss"));
            return convertView;
        }

        public ArrayList<ResHTMessageObj> getMessages() {
            return messages;
        }

        public void setMessages(ArrayList<ResHTMessageObj> messages) {
            this.messages = messages;
        }
    }
}
