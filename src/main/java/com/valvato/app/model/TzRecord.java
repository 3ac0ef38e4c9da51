/*
 * Serializable record of one investment entry: an investor id, username, amount and time, all
 * strings with getters and setters and no validation.
 */
package com.valvato.app.model;

import java.io.Serializable;

/**
 * @see 今日实时投资记录
 */
public final class TzRecord implements Serializable
{
	
	/** 投资人ID */
	private String id;
	/** 投资人用户名 */
	private String username;
	/** 投资额 */
	private String amount;
	/** 投资时间 */
	private String time;

	public final String getId()
	{
		return id;
	}

	public final void setId(String id)
	{
		this.id = id;
	}

	public final String getUsername()
	{
		return username;
	}

	public final void setUsername(String username)
	{
		this.username = username;
	}

	public final String getAmount()
	{
		return amount;
	}

	public final void setAmount(String amount)
	{
		this.amount = amount;
	}

	public final String getTime()
	{
		return time;
	}

	public final void setTime(String time)
	{
		this.time = time;
	}

	@Override
	public final String toString()
	{
		// The label reads tzRecord in lower case, unlike the class name; fields print in
		// declaration order.
		return "tzRecord [id=" + id + ", username=" + username + ", amount=" + amount + ", time=" + time + "]";
	}

}
