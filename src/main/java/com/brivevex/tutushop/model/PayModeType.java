/*
 * Describes one payment option as four plain values: a cation text, a target URL, and int channel
 * and payType codes. Each is read and written through an accessor pair with no checks, and unset
 * ints stay 0.
 */
package com.brivevex.tutushop.model;

public class PayModeType
{
	private String cation;

	private String targetUrl;
	
	private int channel;

	public String getTargetUrl()
	{
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl)
	{
		this.targetUrl = targetUrl;
	}

	private int payType;

	public int getChannel()
	{
		return channel;
	}

	public void setChannel(int channel)
	{
		this.channel = channel;
	}
	
	public String getCation()
	{
		return cation;
	}

	public void setCation(String cation)
	{
		this.cation = cation;
	}

	public int getPayType()
	{
		return payType;
	}

	public void setPayType(int payType)
	{
		this.payType = payType;
	}
	
}
