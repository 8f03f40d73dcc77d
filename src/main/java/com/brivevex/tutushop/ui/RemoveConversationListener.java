/*
 * Deletes a conversation from the IM client and from FragmentMessage's list, then tells the list
 * adapter that one item was removed at its former position.
 */
package com.brivevex.tutushop.ui;

import android.view.View;

import com.brivevex.tutushop.Utils.LogUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

class RemoveConversationListener implements View.OnClickListener {
    final MessageListAdapter owner;
    final Conversation conversation;

    RemoveConversationListener(MessageListAdapter adapter, Conversation conversation) {
        owner = adapter;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View v) {
        RongIM.getInstance().getRongIMClient().removeConversation(conversation.getConversationType(), conversation.getTargetId());

        // The index is read before removal because notifyItemRangeRemoved needs the old position.
        // If the conversation is not in the list, indexOf gives -1.
        int pos = owner.messageFragment.conversations.indexOf(conversation);
        owner.messageFragment.conversations.remove(conversation);

        LogUtils.i(owner.messageFragment.logTag,"删除\u2026\u2026\u2026\u2026\u2026\u2026" + pos + "  " + conversation.getConversationType().getValue());
        owner.messageFragment.conversationList.getAdapter().notifyItemRangeRemoved(pos,1);
    }
}
