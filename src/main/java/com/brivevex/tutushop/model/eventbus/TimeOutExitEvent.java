/*
 * Event subclass with no payload; its arrival is the whole message.
 */
package com.brivevex.tutushop.model.eventbus;

public class TimeOutExitEvent extends EventObj {
}
