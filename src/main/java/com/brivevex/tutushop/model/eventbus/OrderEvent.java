/*
 * Event with no payload; its type alone is the signal.
 */
package com.brivevex.tutushop.model.eventbus;

public class OrderEvent extends EventObj {
}
