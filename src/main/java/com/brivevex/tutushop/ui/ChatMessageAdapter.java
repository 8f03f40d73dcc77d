/*
 * Adapts chat messages for a pull-to-refresh list. The view type is the message type, plus 100 for
 * received messages. Creating a holder inflates a row layout with an avatar, adds the layout for
 * that message type, and then places the avatar and bubble left or right by direction. Binding
 * casts the holder to the class created for that type and fills it from the message at that
 * position. Pulling down either retries failed messages or refreshes, and loading more posts a
 * delayed message to the fragment's handler.
 */
package com.brivevex.tutushop.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.DimenUtils;
import com.brivevex.tutushop.model.ChatMessage;
import com.brivevex.tutushop.ui.adapter.AudioViewHolder;
import com.brivevex.tutushop.ui.adapter.ImageOnlyViewHolder;
import com.brivevex.tutushop.ui.adapter.ResultViewHolder;
import com.brivevex.tutushop.ui.adapter.TextViewHolder;
import com.brivevex.tutushop.ui.customeview.CircleImageView;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;

/**
 * 自定义RecyclerView
 */
class ChatMessageAdapter extends PullToRefreshRecyclerView<ChatMessage> {

    /**
     * This field is set from the view type when a holder is created, so it reflects the direction
     * of the holder being created.
     */
    private boolean received;
    //收到的消息的类型偏移量
    private static final int RECEIVED_TYPE_OFFSET = 100;
    /**
     * The owning fragment supplies the activity used for inflation, the handler, the loadingMore
     * flag and the failed-message list.
     */
    final FragmentCustomeMessage fragment;

    ChatMessageAdapter(FragmentCustomeMessage fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each case casts to the holder class that onCreateBaseViewHolder builds for the same
        // type, so the two switches must stay matched; types outside 1 to 6 bind nothing.
        ChatMessage item = getDatas().get(position);

        switch (item.getMsgType()) {
            case 4:
                //文本
                ((TextViewHolder) holder).label.setText(item.getMsgContent());
                break;
            case 5:
                //时间戳
                ((MessageHolders.TimeStampViewHolder) holder).timeLabel.setText(item.getCreateTime());
                break;
            case 2:
                //音频
                int audioLength = 10;
                // The length is fixed rather than read from the message, so every audio row shows
                // "10s".
                String voiceLabel = audioLength + "s";
                ((AudioViewHolder) holder).lengthLabel.setText(voiceLabel);
                break;
            // Image and video rows show fixed drawables, and result rows a fixed text, with
            // nothing taken from the message.
            case 1:
                //图片
                ((ImageOnlyViewHolder) holder).image.setImageResource(R.drawable.img_default);
                break;
            case 3:
                //视频
                ((MessageHolders.VideoViewHolder) holder).thumbnail.setImageResource(R.drawable.splash);
                break;
            case 6:
                //操作结果信息
                ((ResultViewHolder) holder).resultText.setText("消息已读");
                break;

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder baseHolder = null;
        // Only types strictly above 100 count as received: a received text message comes in as
        // 104, sets received to true and continues as 4, while a sent text stays 4.
        received = viewType > RECEIVED_TYPE_OFFSET;
        if (received) {
            viewType -= RECEIVED_TYPE_OFFSET;
        }

        // The row is inflated without a parent, so its RecyclerView layout params, full width with
        // a 10dp top margin, are set by hand.
        RelativeLayout pll = (RelativeLayout) View.inflate(fragment.activity, R.layout.fragment_custome_message_item, null);
        RecyclerView.LayoutParams rp = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        rp.topMargin = (int) DimenUtils.dp2px(10);
        pll.setLayoutParams(rp);

        //用于添加具体消息类型的item view
        View messageView = null;
        //头像
        CircleImageView headImage = (CircleImageView)pll.findViewById(R.id.headImage);
        RelativeLayout.LayoutParams headParams = null;
        //消息区
        RelativeLayout.LayoutParams messageParam = null;
        // Each branch adds the type's layout into the row container, and the holder wraps the
        // whole row rather than only the message view.
        switch (viewType) {
            case 4:
                //文本
                messageView = View.inflate(fragment.activity, R.layout.fragment_message_item_text, null);
                pll.addView(messageView);
                baseHolder = new TextViewHolder(pll);
                break;
            case 5:
                //时间戳
                messageView = View.inflate(fragment.activity, R.layout.fragment_message_item_time_stamp, null);
                pll.addView(messageView);
                baseHolder = new MessageHolders.TimeStampViewHolder(pll);
                break;
            case 2:
                //音频
                messageView = View.inflate(fragment.activity, R.layout.fragment_message_item_audio, null);
                pll.addView(messageView);
                baseHolder = new AudioViewHolder(pll);
                break;
            case 1:
                //图片
                messageView = View.inflate(fragment.activity, R.layout.fragment_message_item_image, null);
                pll.addView(messageView);
                baseHolder = new ImageOnlyViewHolder(pll);
                break;
            case 3:
                //视频
                messageView = View.inflate(fragment.activity, R.layout.fragment_message_item_video, null);
                pll.addView(messageView);
                baseHolder = new MessageHolders.VideoViewHolder(pll);
                break;
            case 6:
                //操作结果信息
                messageView = View.inflate(fragment.activity, R.layout.fragment_message_item_result_return, null);
                pll.addView(messageView);
                baseHolder = new ResultViewHolder(pll);
                break;
            default:
                break;
        }

        // The avatar is 48dp square with 10dp on both sides, and the bubble is centred vertically
        // against it.
        headParams = new RelativeLayout.LayoutParams((int) DimenUtils.dp2px(48), (int) DimenUtils.dp2px(48));
        headParams.rightMargin = (int) DimenUtils.dp2px(10);
        headParams.leftMargin = (int) DimenUtils.dp2px(10);
        messageParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        messageParam.addRule(RelativeLayout.CENTER_VERTICAL);
        // Received rows put the avatar at the left with the bubble to its right on the incoming
        // background, whatever the message type.
        if (received) {
            //收到的消息
            headParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            messageParam.addRule(RelativeLayout.RIGHT_OF, R.id.headImage);
            messageView.setBackgroundResource(R.drawable.in);
        } else {
            //发的消息
            if (viewType == 6 || viewType == 5) {
                // Sent result and timestamp rows are centred and hide the avatar; every other sent
                // type puts the avatar at the right with the bubble to its left on the outgoing
                // background.
                messageParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                headImage.setVisibility(View.GONE);
            } else {
                headParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                messageView.setBackgroundResource(R.drawable.out);
                messageParam.addRule(RelativeLayout.LEFT_OF, R.id.headImage);
            }
        }
        headImage.setLayoutParams(headParams);
        messageView.setLayoutParams(messageParam);
        return baseHolder;
    }

    @Override
    public int getBaseItemViewType(int position) {
        ChatMessage chatMessage = getDatas().get(position);
        // The message's direction is part of the view type, so holders are not shared across sides.
        return chatMessage.isReceived() ? chatMessage.getMsgType() + RECEIVED_TYPE_OFFSET : chatMessage.getMsgType();
    }

    @Override
    public void onLoadMore() {
        // While the fragment's loadingMore flag is set, further load-more calls post nothing;
        // otherwise message 1 reaches the handler after one second.
        if (!fragment.loadingMore) {
            //加载更早的消息
            fragment.handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void onRefreshing() {
        // Failed messages take priority: if any exist, pulling down posts message 2 after one
        // second instead of refreshing.
        if (fragment.failedMessages.size() > 0) {
            //重试上次失败的消息
            fragment.handler.sendEmptyMessageDelayed(2, 1000);
        } else {
            //刷新最新消息
            fragment.refreshMessages();
        }
    }
}
