package com.brivevex.tutushop.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivevex.tutushop.R;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.model.User;
import com.brivevex.tutushop.thirdparty.rongcloud.CouponMessage;
import com.brivevex.tutushop.ui.customeview.PullToRefreshRecyclerView;
import com.brivevex.tutushop.ui.customeview.swipe_layout.SwipeLayout;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * 消息
 */
class MessageListAdapter extends PullToRefreshRecyclerView<Conversation> {
    final FragmentMessage messageFragment;

    MessageListAdapter(FragmentMessage fragmentMessage,Context context) {
        super(context);
        this.messageFragment = fragmentMessage;
    }

    @Override
    public void onBindBaseViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The list can shrink after a removal or reload before the view catches up, so a position
        // past its end binds nothing.
        if (position >= messageFragment.conversations.size()) {
            return;
        }
        final Conversation c = messageFragment.conversations.get(position);
        // Rows are recycled, so their visibility is reset on every bind.
        holder.itemView.setVisibility(View.VISIBLE);

        // Prefixing with "" builds the same string form used as the cache key when the cache is
        // filled in ConversationLoadTask.
        User user = messageFragment.userCache.get("" + c.getTargetId());

        final FragmentMessage.ConversationViewHolder viewHolder = (FragmentMessage.ConversationViewHolder) holder;

        Conversation.ConversationType type = c.getConversationType();

        // The delete listener is rebound on every bind, so it always holds the conversation now at
        // this position.
        viewHolder.deleteView.setOnClickListener(new RemoveConversationListener(this,c));

        switch (type) {
            case PRIVATE:
                // Without a cached user, the rest of the row is not bound, including the unread
                // count, last message and time.
                if (user == null) {
                    return;
                }
                viewHolder.itemView.setOnClickListener(new PrivateChatClickListener(this,c,viewHolder,user));

                viewHolder.nicknameView.setText(user.getNickname());
                // Concatenating with "" turns a null head image into the text "null" instead of
                // passing null.
                ImageLoader.getInstance().displayImage(user.getHeadimg() + "", viewHolder.headImageView, ImageOptionsUtils.getRoundCornerImageOptions(10));
                break;
            case SYSTEM:
                viewHolder.itemView.setOnClickListener(new SystemChatClickListener(this,c,viewHolder));
                viewHolder.nicknameView.setText(R.string.system_message);
                break;
            default:
                break;
        }

        int count = c.getUnreadMessageCount();
        // A count of zero hides the badge. Any other count is shown as a number.
        if (count == 0) {
            viewHolder.unreadCountView.setVisibility(View.GONE);
        } else {
            viewHolder.unreadCountView.setVisibility(View.VISIBLE);
            viewHolder.unreadCountView.setText("" + c.getUnreadMessageCount());
        }

        MessageContent lastMessageObj = c.getLatestMessage();
        if (lastMessageObj != null) {
            LogUtils.println("最后一条消息： " + lastMessageObj.getClass().getName()+ " senderID : " + c.getSenderUserName());
            String lastMessageStr = "";

            // System conversations always show this fixed label, whatever type their latest
            // message is.
            if (c.getConversationType() == Conversation.ConversationType.SYSTEM) {
                lastMessageStr = "系统消息";
            } else if (lastMessageObj instanceof TextMessage) {
                TextMessage message = (TextMessage) lastMessageObj;
                lastMessageStr = message.getContent();
            } else if (lastMessageObj instanceof LocationMessage) {
                lastMessageStr = "[地图]";
            } else if (lastMessageObj instanceof VoiceMessage) {
                lastMessageStr = "[语音]";
            } else if (lastMessageObj instanceof ImageMessage) {
                lastMessageStr = "[图片]";
            } else if (lastMessageObj instanceof CouponMessage) {
                // Any other content type leaves the preview empty.
                lastMessageStr = "优惠券消息";
            }
            viewHolder.lastMessageView.setText(lastMessageStr);

            long receivedTime;
            if (c.getReceivedTime() - c.getSentTime() > 0) {
                receivedTime = c.getReceivedTime();
            } else {
                receivedTime = c.getSentTime();
            }
            // The time is shown relative to messageFragment.serverTime.
            viewHolder.receivedTimeView.setText(StringUtils.getOperaTime(messageFragment.serverTime, receivedTime));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_message_item, parent, false);
        SwipeLayout swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeLayout);
        // Rows open by swiping from the right edge.
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);

        // ConversationViewHolder is an inner class of FragmentMessage, so it needs the fragment
        // instance to be created.
        return messageFragment.new ConversationViewHolder(itemView);
    }

    @Override
    public int getBaseItemViewType(int position) {
        // The list has a single row type.
        return 0;
    }

    @Override
    public void onRefreshing() {
        // Pull to refresh reloads the whole list. Load more does nothing, because the list comes
        // from one load.
        messageFragment.loadConversations();
    }

    @Override
    public void onLoadMore() {
    }
}
