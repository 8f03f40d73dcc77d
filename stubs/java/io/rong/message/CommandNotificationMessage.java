package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for RongCloud's io.rong.message.CommandNotificationMessage: a command (name + data)
 * that the message list hides.
 */
@MessageTag("RC:CmdNtf")
public class CommandNotificationMessage extends MessageContent {
    /**
     * Only the name and data are kept, with no setters, JSON encoding or Parcelable support as in
     * the SDK class.
     */
    private String name;
    private String data;

    public static CommandNotificationMessage obtain(String name, String data) {
        CommandNotificationMessage message = new CommandNotificationMessage();
        message.name = name;
        message.data = data;
        return message;
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }
}
