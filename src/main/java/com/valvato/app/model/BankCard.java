/*
 * Serializable holder for one bank card entry, with every value kept as a string. cityCode,
 * khhName and state can be set but have no getters, so outside code sees them only in toString.
 */
package com.valvato.app.model;

import java.io.Serializable;

/**
 * @see 银行卡
 */
public final class BankCard implements Serializable {

	/** 银行卡ID */
	private String				id;
	/** 银行编号 */
	private String				bankId;
	/** 银行名称 */
	private String				name;
	/** 城市编号 */
	private String				cityCode;
	/** 开户行名称 */
	private String				khhName;
	/** 银行账户 */
	private String				number;
	/** 银行卡状态 */
	private String				state;
	
	public final String getId()
	{
		return id;
	}

	public final void setId(String id)
	{
		this.id = id;
	}

	public final String getBankId()
	{
		return bankId;
	}

	public final void setBankId(String bankId)
	{
		this.bankId = bankId;
	}

	public final String getName()
	{
		return name;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final void setCityCode(String cityCode)
	{
		this.cityCode = cityCode;
	}

	public final void setKhhName(String khhName)
	{
		this.khhName = khhName;
	}

	/**
	 * number is stored and returned exactly as given; no formatting is applied here.
	 */
	public final String getNumber()
	{
		return number;
	}

	public final void setNumber(String number)
	{
		this.number = number;
	}

	public final void setState(String state)
	{
		this.state = state;
	}

	@Override
	public final String toString() {
		// Fields print in declaration order; nulls appear as the text null.
		return "BankCard [id=" + id + ", bankId=" + bankId + ", name=" + name + ", cityCode=" + cityCode + ", khhName=" + khhName + ", number=" + number + ", state=" + state;
	}
}
