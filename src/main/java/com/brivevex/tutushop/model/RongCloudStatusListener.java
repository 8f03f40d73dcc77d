/*
 * Declares only three int constants, 1 to 3, for token fetch states.
 */
package com.brivevex.tutushop.model;

public interface RongCloudStatusListener {
	int GET_RONG_TOKEN = 1;
	int GET_RONG_TOKEN_FAILED = 2;
	int GET_RONG_TOKEN_SUCCEED = 3;

}
