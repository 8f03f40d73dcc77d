/*
 * Event subclass with no payload; its type alone carries the meaning.
 */
package com.brivevex.tutushop.model.eventbus;

public class WithdrawErrorEvent extends EventObj {
}
