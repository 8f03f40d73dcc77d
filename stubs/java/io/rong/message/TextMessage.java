package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for RongCloud's io.rong.message.TextMessage: a plain text message.
 */
@MessageTag("RC:TxtMsg")
public class TextMessage extends MessageContent {
    /**
     * Only the text is kept, whereas the SDK's TextMessage also carries an extra field.
     */
    private String content;

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    public String getContent() {
        return content;
    }
}
