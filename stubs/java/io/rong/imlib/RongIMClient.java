package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for RongCloud's io.rong.imlib.RongIMClient: a local, in-memory IM. Conversations and
 * messages are kept per process, apart for each connected user. connect succeeds with any non-empty token (the user id is the
 * token's text before the first ':') and fails through onError with an empty one; sending stores
 * the message and reports success; the receive-message and connection-status listeners fire.
 */
public class RongIMClient {

    public enum ErrorCode {
        RC_CONN_USER_OR_PASSWD_ERROR(31004, "Token 无效"),
        RC_NET_UNAVAILABLE(30002, "网络不可用");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public static abstract class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED("连接成功"),
            CONNECTING("连接中"),
            DISCONNECTED("断开连接"),
            KICKED_OFFLINE_BY_OTHER_CLIENT("用户账户在其他设备登录，本机会被踢掉线"),
            NETWORK_UNAVAILABLE("网络不可用");

            private final String message;

            ConnectionStatus(String message) {
                this.message = message;
            }

            public String getMessage() {
                return message;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    private static final RongIMClient instance = new RongIMClient();
    private static OnReceiveMessageListener receiveMessageListener;
    private static ConnectionStatusListener connectionStatusListener;

    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String currentUserId;
    private int lastMessageId;
    /** Messages by conversation key ("userId/type:targetId"), oldest first. */
    private final Map<String, List<Message>> messages = new LinkedHashMap<>();
    private final Map<String, Integer> unreadCounts = new LinkedHashMap<>();
    private final List<Runnable> observers = new ArrayList<>();

    public static RongIMClient getInstance() {
        return instance;
    }

    /** Connects on the main thread, as the SDK reports it: success, then CONNECTED to the status listener. */
    public static void connect(final String token, final ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null || token.length() == 0) {
                    if (callback != null) {
                        callback.onError(ErrorCode.RC_CONN_USER_OR_PASSWD_ERROR);
                    }
                    return;
                }
                int end = token.indexOf(':');
                instance.currentUserId = end < 0 ? token : token.substring(0, end);
                if (callback != null) {
                    callback.onSuccess(instance.currentUserId);
                }
                instance.changeStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            }
        });
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    private void changeStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(newStatus);
        }
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void disconnect() {
        currentUserId = null;
        changeStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    private String key(Conversation.ConversationType type, String targetId) {
        return currentUserId + "/" + type + ":" + targetId;
    }

    private synchronized Message store(Message message, Message.MessageDirection direction) {
        message.setMessageId(++lastMessageId);
        message.setMessageDirection(direction);
        long now = System.currentTimeMillis();
        message.setSentTime(now);
        message.setReceivedTime(now);
        String key = key(message.getConversationType(), message.getTargetId());
        List<Message> list = messages.remove(key);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(message);
        // Re-inserted so that the map keeps the most recently active conversation last.
        messages.put(key, list);
        if (direction == Message.MessageDirection.RECEIVE) {
            Integer unread = unreadCounts.get(key);
            unreadCounts.put(key, unread == null ? 1 : unread + 1);
        }
        return message;
    }

    private void notifyObservers() {
        List<Runnable> copy;
        synchronized (this) {
            copy = new ArrayList<>(observers);
        }
        for (Runnable observer : copy) {
            observer.run();
        }
    }

    /** Conversations of the given types, the most recently active first. */
    public synchronized List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        List<Conversation> result = new ArrayList<>();
        for (Map.Entry<String, List<Message>> entry : messages.entrySet()) {
            if (!entry.getKey().startsWith(currentUserId + "/")) {
                continue;
            }
            List<Message> list = entry.getValue();
            Message latest = list.get(list.size() - 1);
            if (wanted.isEmpty() || wanted.contains(latest.getConversationType())) {
                Integer unread = unreadCounts.get(entry.getKey());
                result.add(0, new Conversation(latest.getConversationType(), latest.getTargetId(), latest,
                        unread == null ? 0 : unread));
            }
        }
        return result;
    }

    /** Up to count messages of one conversation, oldest first. */
    public synchronized List<Message> getLatestMessages(Conversation.ConversationType type, String targetId, int count) {
        List<Message> list = messages.get(key(type, targetId));
        if (list == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(Math.max(0, list.size() - count), list.size()));
    }

    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (Map.Entry<String, Integer> entry : unreadCounts.entrySet()) {
            if (entry.getKey().startsWith(currentUserId + "/")) {
                total += entry.getValue();
            }
        }
        return total;
    }

    public synchronized boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        return unreadCounts.remove(key(type, targetId)) != null;
    }

    public boolean removeConversation(Conversation.ConversationType type, String targetId) {
        boolean removed;
        synchronized (this) {
            unreadCounts.remove(key(type, targetId));
            removed = messages.remove(key(type, targetId)) != null;
        }
        notifyObservers();
        return removed;
    }

    /** Puts a message into a conversation locally, without sending it. */
    public void insertMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                              MessageContent content, ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        store(message, Message.MessageDirection.SEND);
        notifyObservers();
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    /**
     * Sends a message. A message already in the store (inserted earlier) is kept where it is;
     * otherwise it is stored as sent by the current user. Success is reported with its id.
     */
    public void sendMessage(Message message, String pushContent, String pushData, SendMessageCallback callback) {
        if (message.getMessageId() == 0) {
            message.setSenderUserId(currentUserId);
            store(message, Message.MessageDirection.SEND);
            notifyObservers();
        }
        if (callback != null) {
            callback.onSuccess(message.getMessageId());
        }
    }

    /**
     * Stand-in only: a message arriving from the IM server (from another user, or the system).
     * It is stored as received and handed to the receive-message listener.
     */
    public void receiveMessage(Message message) {
        store(message, Message.MessageDirection.RECEIVE);
        notifyObservers();
        if (receiveMessageListener != null) {
            receiveMessageListener.onReceived(message, 0);
        }
    }

    /** Stand-in only: lets the local conversation view redraw when its messages change. */
    public synchronized void addMessageObserver(Runnable observer) {
        observers.add(observer);
    }

    public synchronized void removeMessageObserver(Runnable observer) {
        observers.remove(observer);
    }
}
