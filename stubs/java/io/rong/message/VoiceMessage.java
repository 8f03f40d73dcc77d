package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for RongCloud's io.rong.message.VoiceMessage (the app only tells it apart by type).
 */
@MessageTag("RC:VcMsg")
public class VoiceMessage extends MessageContent {
}
