package io.rong.imlib.model;

/**
 * Stand-in for RongCloud's io.rong.imlib.model.Conversation: a snapshot of one conversation
 * (type + target) with its latest message and unread count, made by io.rong.imlib.RongIMClient.
 */
public class Conversation {

    public enum ConversationType {
        /**
         * Only two types exist here, while the SDK's ConversationType also has group, chat room
         * and other types.
         */
        PRIVATE(1, "private"), SYSTEM(6, "system");

        private final int value;
        private final String name;

        ConversationType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        /** The lower-case name used in conversation URIs, e.g. "private". */
        public String getName() {
            return name;
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final Message latestMessage;
    private final int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId, Message latestMessage,
                        int unreadMessageCount) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latestMessage = latestMessage;
        this.unreadMessageCount = unreadMessageCount;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getLatestMessage() {
        return latestMessage == null ? null : latestMessage.getContent();
    }

    public String getSenderUserId() {
        return latestMessage == null ? null : latestMessage.getSenderUserId();
    }

    /**
     * Returns the sender's id, not a name, whereas the SDK's Conversation keeps a separate sender
     * name.
     */
    public String getSenderUserName() {
        return getSenderUserId();
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public long getReceivedTime() {
        return latestMessage == null ? 0 : latestMessage.getReceivedTime();
    }

    public long getSentTime() {
        return latestMessage == null ? 0 : latestMessage.getSentTime();
    }
}
