/*
 * String-to-string map with two text forms. toString() joins entries as key=value pairs separated
 * by &, without escaping. toJSONString() builds a flat JSON object in which every key and value is
 * a string.
 */
package com.brivevex.tutushop.Utils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Iterator;

@SuppressWarnings("unchecked")
public class MyHashMap extends HashMap<String ,String>{

	private static final long serialVersionUID = 1L;

	@Override
	public String toString()
	{
		String str;
		if (isEmpty())
		{
			// An empty map gives {} here too, not an empty string.
			str = "{}";
		}
		else
		{
			// This sets an initial capacity of 28 characters per entry, and the builder grows if
			// the entries are longer.
			StringBuilder buffer = new StringBuilder(size() * 28);
			Iterator<?> i = entrySet().iterator();
			while (i.hasNext())
			{
				Entry<String, String> entry = (Entry<String, String>) i.next();
				Object key = entry.getKey();
				if (key != this)
					buffer.append(key);
				else
					buffer.append("(this Map)");
				buffer.append('=');
				Object value = entry.getValue();
				if (value != this)
					buffer.append(value);
				else
					buffer.append("(this Map)");
				// Example: {a=1, b=2} gives a=1&b=2, in HashMap iteration order rather than
				// insertion order. A null key or value prints as null.
				if (i.hasNext())
					buffer.append("&");
			}
			str = buffer.toString();
		}
		return str;
	}
	
	public String toJSONString()
	{
		String str;
		if (isEmpty())
		{
			str = "{}";
		}
		else
		{
			StringBuilder buffer = new StringBuilder(size() * 28);
			Iterator<?> i = entrySet().iterator();
			// Keys and values are written as JSON strings by fastjson, so quotes, backslashes and
			// control characters are escaped and {a=1} gives {"a":"1"}. A null value becomes "null"
			// in quotes.
			buffer.append("{");
			while (i.hasNext())
			{
				Entry<String, String> entry = (Entry<String, String>) i.next();
				Object key = entry.getKey();
				if (key != this)
					buffer.append(JSON.toJSONString(String.valueOf(key)));
				else
					buffer.append("(this Map)");
				buffer.append(':');
				Object value = entry.getValue();
				if (value != this)
					buffer.append(JSON.toJSONString(String.valueOf(value)));
				else
					buffer.append("(this Map)");
				if (i.hasNext())
					buffer.append(",");
			}
			buffer.append("}");
			str = buffer.toString();
		}
		return str;
	}
	
}
