/*
 * Serializable profile of one user combining identity data, verification flags and account money
 * figures, all kept as strings. The class only stores values: nothing parses amounts, turns the
 * is-flags into booleans or checks that totals match their parts. Its id is read through getUserId
 * rather than a getId, and nine fields (email, type, state, registerTime, age, receivedAmount,
 * assetYxzc, assetSbzc, isEmail) have setters but no getters, which leaves toString as their only
 * reader.
 */
package com.valvato.app.model;

import java.io.Serializable;

/**
 * @see 用户信息实体类
 */
public final class UserInfo implements Serializable
{
	/** 用户表主键 */
	private String id;
	/** 用户账号 */
	private String username;
	/** 用户手机 */
	private String phone;
	/** 用户邮箱 */
	private String email;
	/** 用户类型 */
	private String type;
	/** 用户状态 */
	private String state;
	/** 姓名 */
	private String name;
	/** 注册时间 */
	private String registerTime;
	/** 是否实名 */
	private String isRealname;
	/** 头像 */
	private String icon;
	/** 身份证号 */
	private String idCard;
	/** 用户年龄 */
	private String age;
	/** 总利息收益 */
	private String totalEarnings;
	/** 剩余待收金额 */
	private String remainingAmount;
	/**待收本息*/
	private String backAmount;
	/**待收利息*/
	private String backEarnings;
	/**已收本息**/
	private String receivedAmount;
	/**已收利息**/
	private String receivedEarnings;
	/** 提现中金额 */
	private String freezeAmount;
	/** 有效资产 */
	private String assetYxzc;
	/** 失败资产 */
	private String assetSbzc;
	/** 总资产 */
	private String totalAsset;
	/** 是否手机认证 */
	private String isPhone;
	/** 邮箱认证 */
	private String isEmail;
	/** 是否设置提现密码 */
	private String isWithdrawalPassword;
	/** 银行卡数量 */
	private String bankCardCount;
	/** 安全等级 */
	private String safetyGrade;
	/**未读消息*/
	private String unReadCount;
	
	/**
	 * The id is read back through getUserId and toString.
	 */
	public final void setId(String id)
	{
		// Null or empty ids are not checked; whatever is passed is what getUserId later returns.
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

	public final String getPhone()
	{
		return phone;
	}

	public final void setPhone(String phone)
	{
		this.phone = phone;
	}


	/**
	 * name and username are separate fields with separate setters; setting one never changes the
	 * other.
	 */
	public final String getName() {
		return name;
	}

	public final void setEmail(String email)
	{
		this.email = email;
	}


	/**
	 * isRealname is a string flag; callers interpret its text, since no boolean form is offered.
	 */
	public final String getIsRealname()
	{
		return isRealname;
	}

	public final void setType(String type)
	{
		this.type = type;
	}

	public final String getIcon()
	{
		return icon;
	}

	public final void setState(String state)
	{
		this.state = state;
	}

	/**
	 * idCard is stored and returned unchanged and appears in full in toString.
	 */
	public final String getIdCard()
	{
		return idCard;
	}

	public final void setRegisterTime(String registerTime)
	{
		this.registerTime = registerTime;
	}

	/**
	 * Money values such as totalEarnings are strings, so any sum or comparison needs the caller to
	 * parse them first.
	 */
	public final String getTotalEarnings()
	{
		return totalEarnings;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final String getRemainingAmount()
	{
		return remainingAmount;
	}

	public final void setIsRealname(String isRealname)
	{
		this.isRealname = isRealname;
	}

	/**
	 * backAmount and backEarnings pair with receivedAmount and receivedEarnings; of the received
	 * pair, only the earnings have a getter.
	 */
	public final String getBackAmount()
	{
		return backAmount;
	}

	public final void setIcon(String icon)
	{
		this.icon = icon;
	}

	public final String getBackEarnings()
	{
		return backEarnings;
	}

	public final void setIdCard(String idCard)
	{
		this.idCard = idCard;
	}

	public final String getReceivedEarnings()
	{
		return receivedEarnings;
	}

	public final void setAge(String age)
	{
		this.age = age;
	}

	public final String getFreezeAmount()
	{
		return freezeAmount;
	}

	public final void setTotalEarnings(String totalEarnings)
	{
		this.totalEarnings = totalEarnings;
	}

	/**
	 * totalAsset is set independently of assetYxzc and assetSbzc; nothing here derives it from
	 * them.
	 */
	public final String getTotalAsset()
	{
		return totalAsset;
	}

	public final void setRemainingAmount(String remainingAmount)
	{
		this.remainingAmount = remainingAmount;
	}

	/**
	 * isPhone, like the other is-fields, is text rather than a boolean.
	 */
	public final String getIsPhone()
	{
		return isPhone;
	}

	public final void setBackAmount(String backAmount)
	{
		this.backAmount = backAmount;
	}

	public final String getIsWithdrawalPassword()
	{
		return isWithdrawalPassword;
	}

	public final void setBackEarnings(String backEarnings)
	{
		this.backEarnings = backEarnings;
	}

	/**
	 * bankCardCount is a string count; it is not tied to any list of cards held here.
	 */
	public final String getBankCardCount()
	{
		return bankCardCount;
	}

	public final void setReceivedAmount(String receivedAmount)
	{
		this.receivedAmount = receivedAmount;
	}

	public final String getSafetyGrade()
	{
		return safetyGrade;
	}

	public final void setReceivedEarnings(String receivedEarnings)
	{
		this.receivedEarnings = receivedEarnings;
	}

	/**
	 * unReadCount is text; a caller needing a number must parse it itself.
	 */
	public final String getUnReadCount()
	{
		return unReadCount;
	}

	public final void setFreezeAmount(String freezeAmount)
	{
		this.freezeAmount = freezeAmount;
	}

	/**
	 * assetYxzc and assetSbzc are write-only here; toString prints them under the shorter labels
	 * yxzc and sbzc.
	 */
	public final void setAssetYxzc(String assetYxzc)
	{
		this.assetYxzc = assetYxzc;
	}

	public final void setAssetSbzc(String assetSbzc)
	{
		this.assetSbzc = assetSbzc;
	}

	public final void setTotalAsset(String totalAsset)
	{
		this.totalAsset = totalAsset;
	}

	public final void setIsPhone(String isPhone)
	{
		this.isPhone = isPhone;
	}

	public final void setIsEmail(String isEmail)
	{
		this.isEmail = isEmail;
	}

	public final void setIsWithdrawalPassword(String isWithdrawalPassword)
	{
		this.isWithdrawalPassword = isWithdrawalPassword;
	}

	public final void setBankCardCount(String bankCardCount)
	{
		this.bankCardCount = bankCardCount;
	}

	public final void setSafetyGrade(String safetyGrade)
	{
		this.safetyGrade = safetyGrade;
	}

	public final void setUnReadCount(String unReadCount)
	{
		this.unReadCount = unReadCount;
	}

	@Override
	public final String toString()
	{
		// Prints every field, but name comes after registerTime, so the output order differs from
		// the field order.
		return "UserInfo [id=" + id + ", username=" + username + ", phone=" + phone + ", email=" + email + ", type="
				+ type + ", state=" + state + ", registerTime=" + registerTime + ", name=" + name + ", isRealname="
				+ isRealname + ", icon=" + icon + ", idCard=" + idCard + ", age=" + age + ", totalEarnings="
				+ totalEarnings + ", remainingAmount=" + remainingAmount + ", backAmount=" + backAmount
				+ ", backEarnings=" + backEarnings + ", receivedAmount=" + receivedAmount + ", receivedEarnings="
				+ receivedEarnings + ", freezeAmount=" + freezeAmount + ", yxzc=" + assetYxzc + ", sbzc="
				+ assetSbzc + ", totalAsset=" + totalAsset + ", isPhone=" + isPhone + ", isEmail=" + isEmail
				+ ", isWithdrawalPassword=" + isWithdrawalPassword + ", bankCardCount=" + bankCardCount
				+ ", safetyGrade=" + safetyGrade + ", unReadCount=" + unReadCount + "]";
	}

	/**
	 * The getter for id; it returns exactly what setId last stored, or null before any call.
	 */
	public final String getUserId()
	{
		return id;
	}

}
