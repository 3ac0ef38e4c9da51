/*
 * Holds one bid listing as plain text fields that callers fill through setters and read back
 * through getters or toString. Every amount, rate, flag, date and count is stored as a String, and
 * the class parses, validates and formats nothing, so callers must convert values such as
 * financingAmount, earningsRate or progress themselves. No method reads one field to set another.
 * Because the class is Serializable, an instance can pass through Java serialization with all its
 * fields, including the preset investmentAmount.
 */
package com.valvato.app.model;

import java.io.Serializable;

// 标信息封装类
public final class BidInfo implements Serializable {
	private String id; // 标Id
	private String debtorId; // 借款者Id
	private String title; // 标名称
	private String bidTypeId; // 标规则类型Id
	/**
	 * Stored exactly as given. Nothing here checks that remainingAmount stays at or below
	 * financingAmount, or that progress matches their ratio. For example, financingAmount "10000"
	 * with remainingAmount "2500" does not set progress to "75"; the caller must do that.
	 */
	private String financingAmount; // 总融资金额
	private String earningsRate; // 预期收益率
	private String remainingAmount; // 剩余融资金额
	private String fundraisingDeadline; // 募集截止时间
	/**
	 * loanTerm, isDay and loanDay are separate fields, and no setter touches another, so they can
	 * disagree unless the caller keeps them in step.
	 */
	private String loanTerm; // 借款期限
	private String earningsWay; // 收益方式
	private String isGuarantee; // 是否有担保人
	private String securityWay; // 担保方式
	private String isMortgage; // 是否有抵押物
	private String isAuthentication; // 是否认证
	private String state; // 标状态
	private String pubdate; // 发布时间
	private String type; // 标种
	private String bidTypeName; // 标规则类型名
	/**
	 * Kept as text, so any percent sign or decimal format is whatever the caller supplied.
	 */
	private String progress; // 融资百分比
    private String isDay; // 是否是天标
    private String loanDay; // 借款天数
	/**
	 * Starts as "100" on every instance made by the implicit constructor. No method in this class
	 * assigns it, so only deserialization could change it.
	 */
	private String investmentAmount = "100"; // 投资金额
	/**
	 * The service, management and overdue rates are separate strings that the class never combines
	 * or compares with earningsRate.
	 */
	private String serviceRate; // 平台服务费
	private String manageRate; // 平台管理费
	private String overdueRate; // 逾期费率
	private String endDate; // 标投资结束时间
	private String investmentNumber; // 投资人数
    private String millonEarning; // 每万元收益
    private String introduce; // 简介
    /**
     * Carried alongside endDate as text, so any countdown between the two has to be computed by
     * the caller after parsing both.
     */
    private String currentTime; // 当前时间

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setDebtorId(String debtorId) {
		this.debtorId = debtorId;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setBidTypeId(String bidTypeId) {
		this.bidTypeId = bidTypeId;
	}

	public final String getFinancingAmount() {
		return financingAmount;
	}

	public final void setFinancingAmount(String financingAmount) {
		this.financingAmount = financingAmount;
	}

	public final String getEarningsRate() {
		return earningsRate;
	}

	public final void setEarningsRate(String earningsRate) {
		this.earningsRate = earningsRate;
	}

	public final String getRemainingAmount() {
        return remainingAmount;
    }

    public final void setRemainingAmount(String remainingAmount) {
        this.remainingAmount = remainingAmount;
    }

    public final void setFundraisingDeadline(String fundraisingDeadline) {
		this.fundraisingDeadline = fundraisingDeadline;
	}

	public final String getLoanTerm() {
		return loanTerm;
	}

	public final void setLoanTerm(String loanTerm) {
		this.loanTerm = loanTerm;
	}

	public final String getEarningsWay() {
		return earningsWay;
	}

	public final void setEarningsWay(String earningsWay) {
		this.earningsWay = earningsWay;
	}

	public final void setIsGuarantee(String isGuarantee) {
		this.isGuarantee = isGuarantee;
	}

	public final void setSecurityWay(String securityWay) {
		this.securityWay = securityWay;
	}

	public final void setIsMortgage(String isMortgage) {
		this.isMortgage = isMortgage;
	}

	public final void setIsAuthentication(String isAuthentication) {
		this.isAuthentication = isAuthentication;
	}

	/**
	 * Returns the preset "100" unless a deserialized stream carried another value.
	 */
	public final String getInvestmentAmount() {
		return investmentAmount;
	}

	public final String getServiceRate() {
		return serviceRate;
	}

	public final String getState() {
		return state;
	}

	public final void setState(String state) {
		this.state = state;
	}

	public final String getManageRate() {
		return manageRate;
	}

	public final String getPubdate() {
		return pubdate;
	}

	public final void setPubdate(String pubdate) {
		this.pubdate = pubdate;
	}

	public final String getOverdueRate() {
		return overdueRate;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final String getEndDate() {
		return endDate;
	}

	public final String getBidTypeName() {
		return bidTypeName;
	}

	public final void setBidTypeName(String bidTypeName) {
		this.bidTypeName = bidTypeName;
	}

	public final String getInvestmentNumber() {
		return investmentNumber;
	}

	public final String getProgress() {
		return progress;
	}

	public final void setProgress(String progress) {
		this.progress = progress;
	}

    public final String getMillonEarning() {
        return millonEarning;
    }

    public final String getIsDay() {
        return isDay;
    }

    public final void setIsDay(String isDay) {
        this.isDay = isDay;
    }

    public final String getIntroduce() {
        return introduce;
    }

    public final String getLoanDay() {
        return loanDay;
    }

    public final void setLoanDay(String loanDay) {
        this.loanDay = loanDay;
    }

    public final String getCurrentTime() {
        return currentTime;
    }

    public final void setServiceRate(String serviceRate) {
		this.serviceRate = serviceRate;
	}

	public final void setManageRate(String manageRate) {
		this.manageRate = manageRate;
	}

	public final void setOverdueRate(String overdueRate) {
		this.overdueRate = overdueRate;
	}

	public final void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public final void setInvestmentNumber(String investmentNumber) {
		this.investmentNumber = investmentNumber;
	}

    public final void setMillonEarning(String millonEarning) {
        this.millonEarning = millonEarning;
    }

    public final void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public final void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    @Override
	public final String toString() {
		// Concatenates all 30 fields in declaration order, and any unset field prints as null. For
		// example, a fresh instance gives "BidInfo [id=null, ... investmentAmount=100, ...]".
		return "BidInfo [id=" + id + ", debtorId=" + debtorId + ", title=" + title + ", bidTypeId=" + bidTypeId
				+ ", financingAmount=" + financingAmount + ", earningsRate=" + earningsRate + ", remainingAmount="
				+ remainingAmount + ", fundraisingDeadline=" + fundraisingDeadline + ", loanTerm=" + loanTerm
				+ ", earningsWay=" + earningsWay + ", isGuarantee=" + isGuarantee + ", securityWay=" + securityWay
				+ ", isMortgage=" + isMortgage + ", isAuthentication=" + isAuthentication + ", state=" + state
				+ ", pubdate=" + pubdate + ", type=" + type + ", bidTypeName=" + bidTypeName + ", progress="
				+ progress + ", isDay=" + isDay + ", loanDay=" + loanDay + ", investmentAmount=" + investmentAmount
				+ ", serviceRate=" + serviceRate + ", manageRate=" + manageRate + ", overdueRate=" + overdueRate
				+ ", endDate=" + endDate + ", investmentNumber=" + investmentNumber + ", millonEarning=" + millonEarning
				+ ", introduce=" + introduce + ", currentTime=" + currentTime + "]";
	}

}
