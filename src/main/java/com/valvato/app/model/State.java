/*
 * Serializable bundle of five code values plus a record time. Only code04 and optionTime have
 * getters; code01 to code03 and code05 can be read back only through toString.
 */
package com.valvato.app.model;

import java.io.Serializable;

/**
 * 状态码
 */
public final class State implements Serializable
{

	private String code01;
	private String code02;
	private String code03;
	private String code04;
	/**
	 * code05 is the only numeric field and holds 0 until set.
	 */
	private long code05;
	/** 记录时间 */
	private String optionTime;

	public final void setCode01(String code01)
	{
		this.code01 = code01;
	}

	public final void setCode02(String code02)
	{
		this.code02 = code02;
	}

	public final void setCode03(String code03)
	{
		this.code03 = code03;
	}

	public final String getCode04()
	{
		return code04;
	}

	public final void setCode04(String code04)
	{
		this.code04 = code04;
	}

	public final void setCode05(long code05)
	{
		this.code05 = code05;
	}

	public final String getOptionTime()
	{
		return optionTime;
	}

	public final void setOptionTime(String optionTime)
	{
		this.optionTime = optionTime;
	}

	@Override
	public final String toString()
	{
		// Prints code01 to code05 under the labels F01 to F05.
		return "State [F01=" + code01 + ", F02=" + code02 + ", F03=" + code03 + ", F04=" + code04 + ", F05=" + code05
				+ ", optionTime=" + optionTime + "]";
	}

}
