/*
 * Opens a system chat for a conversation row. It starts the chat with the target id, hides the
 * row's unread badge, reloads the fragment's conversation list and sends message 1 to
 * ActivityMain's handler. Unlike the private chat click, it reloads the list and stores nothing in
 * preferences.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import com.brivevex.tutushop.Utils.ChatUtils;

import io.rong.imlib.model.Conversation;

class SystemChatClickListener implements View.OnClickListener {
    final MessageListAdapter owner;
    final Conversation conversation;
    final FragmentMessage.ConversationViewHolder holder;

    SystemChatClickListener(MessageListAdapter adapter, Conversation c, FragmentMessage.ConversationViewHolder holder) {
        this.owner = adapter;
        this.conversation = c;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ChatUtils.getRongCloudUtils().startSystemChat(owner.messageFragment.activity, conversation.getTargetId());
        //把小红点重置显示为0
        holder.unreadCountView.setVisibility(View.GONE);
        owner.messageFragment.loadConversations();
        ActivityMain.mainHandler.sendEmptyMessage(1);
    }
}
