package io.rong.imlib.model;

/**
 * Stand-in for RongCloud's io.rong.imlib.model.MessageContent, the base of every message type.
 * The local IM keeps messages as objects in the process, so nothing is encoded.
 */
public abstract class MessageContent {
}
