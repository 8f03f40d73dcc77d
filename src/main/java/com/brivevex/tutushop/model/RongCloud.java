/*
 * Holds a key, a secret and a token as three strings with plain accessors.
 */
package com.brivevex.tutushop.model;

public class RongCloud
{
    private String rkey;
    private String rsecret;
    private String rtoken;

    public String getRkey()
    {
        return rkey;
    }

    public void setRkey(String rkey)
    {
        this.rkey = rkey;
    }

    public String getRsecret()
    {
        return rsecret;
    }

    public void setRsecret(String rsecret)
    {
        this.rsecret = rsecret;
    }

    public String getRtoken()
    {
        return rtoken;
    }

    public void setRtoken(String rtoken)
    {
        this.rtoken = rtoken;
    }

	/**
	 * Prints all three fields verbatim, secret included, and null fields appear as the text null.
	 * For example, rkey k with the others unset gives RongCloud{rkey='k', rsecret='null',
	 * rtoken='null'}.
	 */
	@Override
	public String toString()
	{
		return "RongCloud{" +
				"rkey='" + rkey + '\'' +
				", rsecret='" + rsecret + '\'' +
				", rtoken='" + rtoken + '\'' +
				'}';
	}
}
