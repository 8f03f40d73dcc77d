/*
 * Serializable pair of a long dmId and a keyValue string, read and written only through getters
 * and setters.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;

public class BankCardType implements Serializable {

	private long dmId;
	private String keyValue;

	public long getDmId() {
		return dmId;
	}

	public void setDmId(long dmId) {
		this.dmId = dmId;
	}

	public String getKeyValue() {
		return keyValue;
	}

	public void setKeyValue(String keyValue) {
		this.keyValue = keyValue;
	}
}
