/*
 * Holds one financing plan entirely as Strings. The first group covers amounts, rates, start, end
 * and lock times, lock period and descriptive text. A second group holds view values such as
 * bidTypeName, progress, remaining time, principal figures and earnings. Values are stored as
 * given, with no parsing, range checks or cross-field rules. Getters and setters are interleaved
 * rather than paired by field, and some fields have only a setter. toString dumps all 41 fields,
 * making it the one way to read those back.
 */
package com.valvato.app.model;

import java.io.Serializable;

public final class PlanInfo implements Serializable {

	/**
	 * toString prints this under the key "id", not "planId", so searching logs for the plan
	 * requires that key.
	 */
	private String planId;
	private String title;
	/**
	 * No field in this class is numeric. Comparing remaining with financing amount needs parsing
	 * by the caller, and comparing the raw text is lexical, so "9" sorts after "10".
	 */
	private String financingAmount;
	private String remainingAmount;
	private String earningsRate;
	/**
	 * bidType has a setter but no getter. bidTypeName is a separate field set on its own, and
	 * nothing here derives one from the other.
	 */
	private String bidType;
	private String state;
	/**
	 * fullTime, joinRate, serviceRate, exitRate, creatorId, createTime and securityWay
	 * are also write-only; they are read back only through toString.
	 */
	private String fullTime;
	/**
	 * No order among startTime, endTime, lockTime and lockEndTime is enforced, so a setter accepts
	 * an end that falls before its start.
	 */
	private String startTime;
	private String endTime;
	private String lockTime;
	private String lockEndTime;
	private String earningsWay;
	private String joinRate;
	private String serviceRate;
	private String exitRate;
	private String introduce;
	private String creatorId;
	private String createTime;
	private String investmentAmount;
	private String ceilingAmount;
	private String securityWay;
	private String type;
	private String discountRate;
	private String penaltyRate;
	/**
	 * isDay and lockDay are independent text values; nothing in this class reads isDay to decide
	 * how lockDay is interpreted.
	 */
	private String isDay;
	private String lockDay;

	/**
	 * These are not computed from the fields above. Progress, remaining time and the principal
	 * figures hold whatever the source supplied, so they can disagree with financingAmount,
	 * remainingAmount or the time fields.
	 */
	private String bidTypeName;
	private String currentTime;
	private String progress;
	private String investmentNumber;
	/**
	 * The spelling millonEarning is shared by the field, getter, setter and toString key. Renaming
	 * only one of them breaks the bean property match.
	 */
	private String millonEarning;
	private String buyAmount;
	private String remainingTime;
	private String expectedPrincipal;
	private String monthPrincipal;
	private String remainingNper;
	private String nextDate;
	private String discount;
	private String recyclingAmount;
	private String earnAmount;

	public final String getPlanId() {
		return planId;
	}

	public final void setPlanId(String planId) {
		this.planId = planId;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getFinancingAmount() {
		return financingAmount;
	}

	public final void setFinancingAmount(String financingAmount) {
		this.financingAmount = financingAmount;
	}

	public final String getRemainingAmount() {
		return remainingAmount;
	}

	public final void setRemainingAmount(String remainingAmount) {
		this.remainingAmount = remainingAmount;
	}

	public final String getEarningsRate() {
		return earningsRate;
	}

	public final void setEarningsRate(String earningsRate) {
		this.earningsRate = earningsRate;
	}

	public final void setBidType(String bidType) {
		this.bidType = bidType;
	}

	public final String getState() {
		return state;
	}

	public final void setState(String state) {
		this.state = state;
	}

	/**
	 * From here on, getters and setters alternate between unrelated fields (getStartTime sits
	 * beside setFullTime), so locate a property by name when editing. Each method still touches
	 * only its own field.
	 */
	public final String getStartTime() {
		return startTime;
	}

	public final void setFullTime(String fullTime) {
		this.fullTime = fullTime;
	}

	public final String getLockTime() {
		return lockTime;
	}

	public final void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public final String getLockEndTime() {
		return lockEndTime;
	}

	public final void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public final String getEarningsWay() {
		return earningsWay;
	}

	public final void setLockTime(String lockTime) {
		this.lockTime = lockTime;
	}

	public final String getIntroduce() {
		return introduce;
	}

	public final void setLockEndTime(String lockEndTime) {
		this.lockEndTime = lockEndTime;
	}

	public final String getInvestmentAmount() {
		return investmentAmount;
	}

	public final void setEarningsWay(String earningsWay) {
		this.earningsWay = earningsWay;
	}

	public final String getCeilingAmount() {
		return ceilingAmount;
	}

	public final void setJoinRate(String joinRate) {
		this.joinRate = joinRate;
	}

	public final String getType() {
		return type;
	}

	public final void setServiceRate(String serviceRate) {
		this.serviceRate = serviceRate;
	}

	public final String getDiscountRate() {
		return discountRate;
	}

	public final void setExitRate(String exitRate) {
		this.exitRate = exitRate;
	}

	public final String getPenaltyRate() {
		return penaltyRate;
	}

	public final void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public final String getIsDay() {
		return isDay;
	}

	public final void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public final String getLockDay() {
		return lockDay;
	}

	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public final String getBidTypeName() {
		return bidTypeName;
	}

	public final void setInvestmentAmount(String investmentAmount) {
		this.investmentAmount = investmentAmount;
	}

	public final String getCurrentTime() {
		return currentTime;
	}

	public final void setCeilingAmount(String ceilingAmount) {
		this.ceilingAmount = ceilingAmount;
	}

	public final String getProgress() {
		return progress;
	}

	public final void setSecurityWay(String securityWay) {
		this.securityWay = securityWay;
	}

	public final String getInvestmentNumber() {
		return investmentNumber;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final String getMillonEarning() {
		return millonEarning;
	}

	public final void setDiscountRate(String discountRate) {
		this.discountRate = discountRate;
	}

	public final String getBuyAmount() {
		return buyAmount;
	}

	public final void setPenaltyRate(String penaltyRate) {
		this.penaltyRate = penaltyRate;
	}

	public final String getRemainingTime() {
		return remainingTime;
	}

	public final void setIsDay(String isDay) {
		this.isDay = isDay;
	}

	public final String getExpectedPrincipal() {
		return expectedPrincipal;
	}

	public final void setLockDay(String lockDay) {
		this.lockDay = lockDay;
	}

	public final String getMonthPrincipal() {
		return monthPrincipal;
	}

	public final void setBidTypeName(String bidTypeName) {
		this.bidTypeName = bidTypeName;
	}

	public final String getRemainingNper() {
		return remainingNper;
	}

	public final void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}

	public final String getNextDate() {
		return nextDate;
	}

	public final void setProgress(String progress) {
		this.progress = progress;
	}

	public final String getDiscount() {
		return discount;
	}

	public final void setInvestmentNumber(String investmentNumber) {
		this.investmentNumber = investmentNumber;
	}

	public final String getRecyclingAmount() {
		return recyclingAmount;
	}

	public final void setMillonEarning(String millonEarning) {
		this.millonEarning = millonEarning;
	}

	public final String getEarnAmount() {
		return earnAmount;
	}

	public final void setBuyAmount(String buyAmount) {
		this.buyAmount = buyAmount;
	}

	public final void setRemainingTime(String remainingTime) {
		this.remainingTime = remainingTime;
	}

	public final void setExpectedPrincipal(String expectedPrincipal) {
		this.expectedPrincipal = expectedPrincipal;
	}

	public final void setMonthPrincipal(String monthPrincipal) {
		this.monthPrincipal = monthPrincipal;
	}

	public final void setRemainingNper(String remainingNper) {
		this.remainingNper = remainingNper;
	}

	public final void setNextDate(String nextDate) {
		this.nextDate = nextDate;
	}

	public final void setDiscount(String discount) {
		this.discount = discount;
	}

	public final void setRecyclingAmount(String recyclingAmount) {
		this.recyclingAmount = recyclingAmount;
	}

	public final void setEarnAmount(String earnAmount) {
		this.earnAmount = earnAmount;
	}

	/**
	 * Concatenates the fields in declaration order, with planId labelled "id" and nulls printed as
	 * "null". introduce is included in full, so a long description makes the string long.
	 */
	@Override
	public final String toString() {
		return "PlanInfo [id=" + planId + ", title=" + title + ", financingAmount=" + financingAmount
				+ ", remainingAmount=" + remainingAmount + ", earningsRate=" + earningsRate + ", bidType=" + bidType + ", state="
				+ state + ", fullTime=" + fullTime + ", startTime=" + startTime + ", endTime=" + endTime + ", lockTime="
				+ lockTime + ", lockEndTime=" + lockEndTime + ", earningsWay=" + earningsWay + ", joinRate=" + joinRate
				+ ", serviceRate=" + serviceRate + ", exitRate=" + exitRate + ", introduce=" + introduce + ", creatorId="
				+ creatorId + ", createTime=" + createTime + ", investmentAmount=" + investmentAmount + ", ceilingAmount="
				+ ceilingAmount + ", securityWay=" + securityWay + ", type=" + type + ", discountRate=" + discountRate
				+ ", penaltyRate=" + penaltyRate + ", isDay=" + isDay + ", lockDay=" + lockDay + ", bidTypeName=" + bidTypeName
				+ ", currentTime=" + currentTime + ", progress=" + progress + ", investmentNumber=" + investmentNumber
				+ ", millonEarning=" + millonEarning + ", buyAmount=" + buyAmount + ", remainingTime=" + remainingTime
				+ ", expectedPrincipal=" + expectedPrincipal + ", monthPrincipal=" + monthPrincipal + ", remainingNper="
				+ remainingNper + ", nextDate=" + nextDate + ", discount=" + discount + ", recyclingAmount=" + recyclingAmount
				+ ", earnAmount=" + earnAmount + "]";
	}

	/**
	 * Sits after toString, far from setEndTime, but reads the same endTime field.
	 */
	public final String getEndTime() {
		return endTime;
	}

}
