/*
 * Opens a private chat for a conversation row. A click starts the chat with the conversation's
 * target id, hides the row's unread badge, sends message 1 to ActivityMain's handler and saves the
 * user's nickname under a preference key. The badge is hidden on this row only, without reloading
 * the list.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import com.brivevex.tutushop.Utils.ChatUtils;
import com.brivevex.tutushop.Utils.PreferenceUtils;
import com.brivevex.tutushop.model.User;

import io.rong.imlib.model.Conversation;

class PrivateChatClickListener implements View.OnClickListener {
    final MessageListAdapter owner;
    final Conversation conversation;
    final FragmentMessage.ConversationViewHolder holder;
    final User user;

    PrivateChatClickListener(MessageListAdapter adapter,Conversation c,final FragmentMessage.ConversationViewHolder holder,User user) {
        this.owner = adapter;
        this.conversation = c;
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        ChatUtils.getRongCloudUtils().startPrivateChat(owner.messageFragment.activity, conversation.getTargetId());
        //把小红点重置显示为0
        holder.unreadCountView.setVisibility(View.GONE);
        ActivityMain.mainHandler.sendEmptyMessage(1);
        // user must be non-null here, and its nickname is read when the row is clicked, not when
        // the listener is built.
        PreferenceUtils.put("ActivityMessage_title_seller", user.getNickname());
    }
}
