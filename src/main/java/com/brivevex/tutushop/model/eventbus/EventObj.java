/*
 * Serializable empty base type extended by OrderEvent, BindCardEvent and the other event classes.
 */
package com.brivevex.tutushop.model.eventbus;

import java.io.Serializable;

public class EventObj implements Serializable {
}
