/*
 * Describes a distribution channel by code, display name and download path, with a static factory
 * that maps known integer codes to instances.
 */
package com.brivevex.tutushop.model;

public class Channel {

	public int channelCode;
	public String channelName;
	public String appDownloadPath;

	public Channel(int channelCode, String channelName, String appDownloadPath) {
		this.channelCode = channelCode;
		this.channelName = channelName;
		this.appDownloadPath = appDownloadPath;
	}

	/**
	 * Creates a new instance on each call for codes 1001 through 1009 and returns null for any
	 * other code, so callers must handle null.
	 */
	public static Channel getChannel(int appCode) {
		Channel mChannel = null;
		switch (appCode) {
			case 1001: {
				// Only this code gets a non-empty download path; every other case passes an empty
				// string.
				mChannel = new Channel(1001, "腾讯应用宝", "http://a.tutushop.qq.com/o/simple.jsp?pkgname=com.yw01.lovefree");
			}
			break;
			case 1002: {
				mChannel = new Channel(1002, "360手机助手", "");
			}
			break;
			case 1003: {
				mChannel = new Channel(1003, "百度手机助手", "");
			}
			break;
			case 1004: {
				mChannel = new Channel(1004, "91手机助手", "");
			}
			break;
			case 1005: {
				mChannel = new Channel(1005, "豌豆荚", "");
			}
			break;
			case 1006: {
				mChannel = new Channel(1006, "安卓市场", "");
			}
			break;
			case 1007: {
				mChannel = new Channel(1007, "小米应用市场", "");
			}
			break;
			case 1008: {
				mChannel = new Channel(1008, "安智市场", "");
			}
			break;
			case 1009: {
				mChannel = new Channel(1009, "华为应用市场", "");
			}
			break;
			default:
				break;
		}
		return mChannel;
	}

}
