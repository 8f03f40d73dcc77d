/*
 * Holds three int counts for background, fans and followers, each zero until its setter is called.
 */
package com.brivevex.tutushop.model;

/**
 * 计数器
 */
public class Counter {
	
	private int backgroundCount;
	private int fansCount;
	private int followerCount;
	
	public int getBackgroundCount() {
		return backgroundCount;
	}
	
	public void setBackgroundCount(int backgroundCount) {
		this.backgroundCount = backgroundCount;
	}
	
	public int getFansCount() {
		return fansCount;
	}
	
	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}
	
	public int getFollowerCount() {
		return followerCount;
	}
	
	public void setFollowerCount(int followerCount) {
		this.followerCount = followerCount;
	}
	
	@Override
	public String toString() {
		// Returns the default identity string, so logging a Counter shows none of the counts.
		return super.toString();
	}
}
