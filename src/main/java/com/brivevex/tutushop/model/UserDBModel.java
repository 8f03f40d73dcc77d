/*
 * Wraps a User as a JSON string together with its dmId and an int id. Both constructors leave id
 * at 0 until setId runs.
 */
package com.brivevex.tutushop.model;

import com.brivevex.tutushop.Utils.JsonUtils;

public class UserDBModel
{
	private int id;
	private String userJson;
	private long dmId;
		
	public UserDBModel()
	{
		super();
	}
	
	public UserDBModel(String userJson, long dmId)
	{
		super();
		this.userJson = userJson;
		this.dmId = dmId;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getUserJson()
	{
		return userJson;
	}

	public void setUserJson(String userJson)
	{
		this.userJson = userJson;
	}
	
	/**
	 * Decodes userJson through JsonUtils on every call; editing the returned User does not change
	 * the stored string.
	 */
	public User getUser()
	{
		return JsonUtils.Json2Object(userJson, User.class);
	}

	public long getDmId()
	{
		return dmId;
	}

	public void setDmId(long dmId)
	{
		this.dmId = dmId;
	}
}
