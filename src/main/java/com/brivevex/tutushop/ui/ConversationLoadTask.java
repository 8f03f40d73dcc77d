/*
 * Loads the chat conversation list off the main thread, then fills FragmentMessage's list on the
 * main thread. The background step fetches private and system conversations from the IM client.
 * The post step drops null entries and those whose latest message is a command notification,
 * caches users already known with both avatar and nickname, and collects the other target ids.
 * Those ids go to a user info request; if there are none, it stops load-more, refreshes the list
 * and fetches the server time if it is still unknown. Finally it tells ActivityMain's handler
 * whether unread messages exist.
 */
package com.brivevex.tutushop.ui;

import android.os.AsyncTask;
import android.view.View;

import com.brivevex.tutushop.Utils.ChatUtils;
import com.brivevex.tutushop.Utils.LogUtils;
import com.brivevex.tutushop.Utils.StringUtils;
import com.brivevex.tutushop.Utils.UserUtils;
import com.brivevex.tutushop.network.ApiClient;
import com.brivevex.tutushop.model.User;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandNotificationMessage;

import java.util.ArrayList;
import java.util.List;

class ConversationLoadTask extends AsyncTask<Void, Void, List<Conversation>> {
    final FragmentMessage messageFragment;

    ConversationLoadTask(FragmentMessage fragmentMessage) {
        this.messageFragment = fragmentMessage;
    }

    //第一步执行
    @Override
    protected List<Conversation> doInBackground(Void... params){
        return loadConversations(params);
    }
    //执行完doInBackground后执行
    @Override
    protected void onPostExecute(List<Conversation> result){
        showConversations(result);
    }


    /**
     * Runs on the AsyncTask worker thread and touches no views. It only sets the shared loading
     * flag and returns the list.
     */
    protected List<Conversation> loadConversations(Void... params) {
        // This flag is set back to false once the list is shown.
        messageFragment.loading = true;
        //会话类型
        Conversation.ConversationType[] conversationTypes = {
                Conversation.ConversationType.PRIVATE,//单聊
                Conversation.ConversationType.SYSTEM//系统
        };
        return RongIM.getInstance().getRongIMClient().getConversationList(conversationTypes);
    }

    protected void showConversations(List<Conversation> result){
        super.onPostExecute(result);

        // Both collections are rebuilt on each load, so entries from an earlier load never remain.
        messageFragment.conversations.clear();
        messageFragment.userCache.clear();


        // A null result is treated as an empty list, which leads to the empty layout below.
        if (null == result) {
            result = new ArrayList<>();
        }


        StringBuffer userIds = new StringBuffer();

        List<Conversation> commandMsgs = new ArrayList<>();
        for (int i=0; i<result.size() ;i++) {
            Conversation conversation = result.get(i);
            if (null == conversation) {
                // Removing at i and then decrementing keeps the index on the element that slid
                // into this slot. For example, with [a, null, b], i=1 removes null and b is
                // checked next at i=1.
                result.remove(i--);
                continue;
            }

            MessageContent content = conversation.getLatestMessage();
            // Command notifications are collected and removed after the loop, and no user lookup
            // is done for them.
            if (content instanceof CommandNotificationMessage) {
                LogUtils.i(messageFragment.logTag, "检测到命令行消息……");
                commandMsgs.add(conversation);
                continue;
            }

            LogUtils.i(messageFragment.logTag, "发送人的ID " + conversation.getSenderUserId()+" 接收者 id ： " + conversation.getTargetId());
            User user = UserUtils.findUser(conversation.getTargetId());
            if (null != user) {
                // A known user missing avatar or nickname is fetched again like an unknown one. A
                // complete user goes into userCache, keyed by its dmId as a string, and is
                // registered with the IM user info provider.
                if (StringUtils.isEmpty(user.getHeadimg()) || StringUtils.isEmpty(user.getNickname())) {
                    userIds.append(conversation.getTargetId() + ",");
                } else {
                    messageFragment.userCache.put("" + user.getDmId(), user);
                    ChatUtils.getRongCloudUtils().setUserInfoProvider(user);
                }
            } else {
                userIds.append(conversation.getTargetId() + ",");
            }
        }

        result.removeAll(commandMsgs);
        messageFragment.conversations.addAll(result);
        messageFragment.loading = false;

        // With nothing to show, the empty layout replaces the list and the method returns before
        // any user request or unread check.
        if (messageFragment.conversations == null || messageFragment.conversations.isEmpty()) {
            messageFragment.conversationList.setVisibility(View.GONE);
            messageFragment.emptyLayout.setVisibility(View.VISIBLE);
            return;
        }

        messageFragment.conversationList.setVisibility(View.VISIBLE);
        messageFragment.emptyLayout.setVisibility(View.GONE);


        if (userIds.length() > 0) {//当列表长度大于0时
            // Strips the trailing comma, so "12,34," becomes "12,34", before the ids go to
            // getUsersInfo with the fragment as the callback.
            userIds.delete(userIds.length() - 1, userIds.length());
            ApiClient.getHttpUtils().getUsersInfo(userIds.toString(),1,messageFragment);
        } else {
            // With every user already cached, the list is shown now; the server time is requested
            // only while serverTime is still 0.
            messageFragment.conversationList.setCanLoadMore(false);
            messageFragment.conversationList.notifyDataSetChanged();
            messageFragment.conversationList.setRefreshing(false);

            if (messageFragment.serverTime == 0) {
                ApiClient.getHttpUtils().getServerTime(FragmentMessage.class.getSimpleName(), messageFragment);
            }
        }

        if (RongIM.getInstance() != null) {
            //如果有未读消息
            if (RongIM.getInstance().getRongIMClient().getTotalUnreadCount()>0) {
                // Message 2 is sent when the total unread count is above zero, and message 1
                // otherwise.
                ActivityMain.mainHandler.sendEmptyMessage(2);
            } else {
                ActivityMain.mainHandler.sendEmptyMessage(1);
            }
        }
    }

}
