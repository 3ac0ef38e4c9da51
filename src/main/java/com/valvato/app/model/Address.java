/*
 * Serializable holder for one delivery address record: every field is a string except the boolean
 * selection flag, and values are only stored and returned, with no parsing or validation. userId,
 * telephone, postCode and createTime have setters only, so outside code reads them back solely
 * through toString.
 */
package com.valvato.app.model;

import java.io.Serializable;

/**
 * @see 地址实体类
 */
public final class Address implements Serializable
{
	/** 地址ID */
	private String id;
	/** 用户ID */
	private String userId;
	/** 收货地址 */
	private String shippingAddress;
	/** 收货人姓名 */
	private String name;
	/** 手机号码 */
	private String mobile;
	/** 固定电话 */
	private String telephone;
	/** 邮政编号 */
	private String postCode;
	/** 是否是默认地址 */
	private String isDefault;
	/** 添加时间 */
	private String createTime;
	/** 是否被选中 */
	private boolean isSelect;

	public final String getId()
	{
		return id;
	}

	public final void setId(String id)
	{
		this.id = id;
	}

	/**
	 * isSelect is a plain boolean, so it is false on a new instance until set; it is the only
	 * non-string field.
	 */
	public final void setSelect(boolean isSelect)
	{
		this.isSelect = isSelect;
	}

	public final String getShippingAddress()
	{
		return shippingAddress;
	}

	public final void setUserId(String userId)
	{
		this.userId = userId;
	}

	public final String getName()
	{
		return name;
	}

	public final void setShippingAddress(String shippingAddress)
	{
		this.shippingAddress = shippingAddress;
	}

	public final String getMobile()
	{
		return mobile;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	/**
	 * isDefault is kept as a string, not a boolean, so callers compare its text themselves.
	 */
	public final String getIsDefault()
	{
		return isDefault;
	}

	public final void setMobile(String mobile)
	{
		this.mobile = mobile;
	}

	public final boolean isSelect()
	{
		return isSelect;
	}

	public final void setTelephone(String telephone)
	{
		this.telephone = telephone;
	}

	public final void setPostCode(String postCode)
	{
		this.postCode = postCode;
	}

	public final void setIsDefault(String isDefault)
	{
		this.isDefault = isDefault;
	}

	public final void setCreateTime(String createTime)
	{
		this.createTime = createTime;
	}

	@Override
	public final String toString()
	{
		// Lists every field in declaration order; null fields print as the text null.
		return "Address [id=" + id + ", userId=" + userId + ", shippingAddress=" + shippingAddress + ", name=" + name
				+ ", mobile=" + mobile + ", telephone=" + telephone + ", postCode=" + postCode + ", isDefault="
				+ isDefault + ", createTime=" + createTime + ", isSelect=" + isSelect + "]";
	}

}
