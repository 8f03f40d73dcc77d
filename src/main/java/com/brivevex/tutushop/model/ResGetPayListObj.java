/*
 * Wraps a list of PayModeType behind one accessor pair; the list stays null until setList runs.
 */
package com.brivevex.tutushop.model;

import java.io.Serializable;
import java.util.List;

public class ResGetPayListObj implements Serializable
{
	private List<PayModeType> list;

	public List<PayModeType> getList()
	{
		return list;
	}

	public void setList(List<PayModeType> list)
	{
		this.list = list;
	}
}
