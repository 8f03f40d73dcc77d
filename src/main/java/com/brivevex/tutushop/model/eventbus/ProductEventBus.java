/*
 * Event subclass with no payload; receivers react to its type alone.
 */
package com.brivevex.tutushop.model.eventbus;

public class ProductEventBus extends EventObj {
}
