/*
 * Serializable type with no fields or methods, so its instances carry no data.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class LocationDetails implements Serializable {
}
