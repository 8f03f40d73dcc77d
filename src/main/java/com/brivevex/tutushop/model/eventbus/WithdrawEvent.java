/*
 * Event subclass with no payload; receivers act on its type alone.
 */
package com.brivevex.tutushop.model.eventbus;

public class WithdrawEvent extends EventObj {
}
