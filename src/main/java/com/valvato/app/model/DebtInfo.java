/*
 * Holds one debt-transfer record. It combines transfer figures (prices, original, transferred and
 * held debt, fee rate) with bid terms and repayment schedule data copied from the underlying bid.
 * Many names match BidInfo fields (title, bidTypeId, earningsRate, loanTerm, isDay, loanDay,
 * progress), but nothing here converts one type to the other; a caller has to copy each value. All
 * values are Strings stored as given: no setter validates, parses or updates another field. The
 * getters and setters are interleaved in no particular order, but each one simply reads or writes
 * its own field.
 */
package com.valvato.app.model;

import java.io.Serializable;

// 债权信息封装类
public final class DebtInfo implements Serializable {
	/**
	 * The object keeps three ids (debtId, bidId, applyId) plus creditorId. No method here ties
	 * them together, so they stay consistent only if the caller fills them from the same source.
	 */
	private String debtId; // 债权Id
	private String transferPrice; // 转让金额
	/**
	 * originalDebt, transferedDebt and holdDebt are not linked. Setting originalDebt "1000" and
	 * transferedDebt "400" leaves holdDebt null, and no "600" is derived.
	 */
	private String transferedDebt; // 已转让债权金额
	private String createTime; // 创建时间
	private String endTime; // 转让结束时间
	private String state; // 转让状态
	/**
	 * Stored but not applied. transferPrice and buyPrice are never adjusted by this rate.
	 */
	private String costRate; // 手续费率
	private String creditorId; // 投资用户Id
	private String buyPrice; // 认购金额
	private String originalDebt; // 原债权金额
	private String holdDebt; // 转让后持有债权金额
	private String title;// 标名称
	private String bidTypeId;// 标规则类型Id
	private String earningsRate;// 预期收益率
	private String loanTerm;// 借款期限
	private String isGuarantee; // 是否有担保人
	private String securityWay;// 担保方式
	private String isMortgage; // 是否有抵押物
	private String isAuthentication; // 是否认证
	/**
	 * remainingPeriods is not checked against totalPeriods. Both "3" of "12" and "13" of "12" are
	 * accepted as given.
	 */
	private String totalPeriods; // 总期数
	private String remainingPeriods; // 剩余期数
	private String bidId; // 标Id
	private String applyId; // 报名Id
	private String earningsWay; // 收益方式
	private String type; // 标种
	private String expectedPrincipal; // 预期本金
	/**
	 * isTransfer and isTransfering are separate flags with separate setters. A record can hold any
	 * combination of the two, and the class forbids none of them.
	 */
	private String isTransfer; // 是否可以转让
	private String isTransfering; // 是否在转让中
	/**
	 * nextDate, recyclingAmount and earnAmount describe the next repayment. They are not updated
	 * when remainingPeriods changes.
	 */
	private String nextDate; // 下一次回款时间
	private String recyclingAmount; // 回款本金
	private String earnAmount; // 回款利息
	private String redemptionDate; // 赎回时间
	/**
	 * As in BidInfo, isDay, loanTerm and loanDay are stored independently, and no getter switches
	 * between day and period terms.
	 */
	private String isDay; // 是否是天标
	private String loanDay; // 借款天数
	private String progress; // 融资百分比
	/**
	 * Kept as preformatted text; nothing here computes it from endTime.
	 */
	private String remainingTime; // 剩余时间

	public final String getDebtId() {
		return debtId;
	}

	public final void setDebtId(String debtId) {
		this.debtId = debtId;
	}

	public final String getTransferPrice() {
		return transferPrice;
	}

	public final void setTransferPrice(String transferPrice) {
		this.transferPrice = transferPrice;
	}

	public final String getTransferedDebt() {
		return transferedDebt;
	}

	public final void setTransferedDebt(String transferedDebt) {
		this.transferedDebt = transferedDebt;
	}

	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public final String getState() {
		return state;
	}

	public final void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public final String getBuyPrice() {
		return buyPrice;
	}

	public final void setState(String state) {
		this.state = state;
	}

	public final String getOriginalDebt() {
		return originalDebt;
	}

	public final void setCostRate(String costRate) {
		this.costRate = costRate;
	}

	public final String getHoldDebt() {
		return holdDebt;
	}

	public final void setCreditorId(String creditorId) {
		this.creditorId = creditorId;
	}

	public final String getTitle() {
		return title;
	}

	public final void setBuyPrice(String buyPrice) {
		this.buyPrice = buyPrice;
	}

	public final String getEarningsRate() {
		return earningsRate;
	}

	public final void setOriginalDebt(String originalDebt) {
		this.originalDebt = originalDebt;
	}

	public final String getLoanTerm() {
		return loanTerm;
	}

	public final void setHoldDebt(String holdDebt) {
		this.holdDebt = holdDebt;
	}

	public final String getTotalPeriods() {
		return totalPeriods;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getRemainingPeriods() {
		return remainingPeriods;
	}

	public final void setBidTypeId(String bidTypeId) {
		this.bidTypeId = bidTypeId;
	}

	public final String getBidId() {
		return bidId;
	}

	public final void setEarningsRate(String earningsRate) {
		this.earningsRate = earningsRate;
	}

	public final String getApplyId() {
		return applyId;
	}

	public final void setLoanTerm(String loanTerm) {
		this.loanTerm = loanTerm;
	}

	public final String getEarningsWay() {
		return earningsWay;
	}

	public final void setIsGuarantee(String isGuarantee) {
		this.isGuarantee = isGuarantee;
	}

	public final String getExpectedPrincipal() {
		return expectedPrincipal;
	}

	public final void setIsMortgage(String isMortgage) {
		this.isMortgage = isMortgage;
	}

	public final String getIsTransfer() {
		return isTransfer;
	}

	public final void setIsAuthentication(String isAuthentication) {
		this.isAuthentication = isAuthentication;
	}

	public final String getIsTransfering() {
		return isTransfering;
	}

	public final String getNextDate() {
		return nextDate;
	}

	public final void setTotalPeriods(String totalPeriods) {
		this.totalPeriods = totalPeriods;
	}

	public final String getRecyclingAmount() {
		return recyclingAmount;
	}

	public final void setRemainingPeriods(String remainingPeriods) {
		this.remainingPeriods = remainingPeriods;
	}

	public final String getEarnAmount() {
		return earnAmount;
	}

	public final void setBidId(String bidId) {
		this.bidId = bidId;
	}

	public final String getRedemptionDate() {
		return redemptionDate;
	}

	public final void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	public final String getIsDay() {
		return isDay;
	}

	public final void setEarningsWay(String earningsWay) {
		this.earningsWay = earningsWay;
	}

	public final String getLoanDay() {
		return loanDay;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final String getProgress() {
		return progress;
	}

	public final void setExpectedPrincipal(String expectedPrincipal) {
		this.expectedPrincipal = expectedPrincipal;
	}

	public final String getRemainingTime() {
		return remainingTime;
	}

	public final void setIsTransfer(String isTransfer) {
		this.isTransfer = isTransfer;
	}

	public final void setIsTransfering(String isTransfering) {
		this.isTransfering = isTransfering;
	}

	public final void setNextDate(String nextDate) {
		this.nextDate = nextDate;
	}

	public final void setRecyclingAmount(String recyclingAmount) {
		this.recyclingAmount = recyclingAmount;
	}

	public final void setEarnAmount(String earnAmount) {
		this.earnAmount = earnAmount;
	}

	public final void setRedemptionDate(String redemptionDate) {
		this.redemptionDate = redemptionDate;
	}

	public final void setIsDay(String isDay) {
		this.isDay = isDay;
	}

	public final void setLoanDay(String loanDay) {
		this.loanDay = loanDay;
	}

	public final void setProgress(String progress) {
		this.progress = progress;
	}

	public final void setRemainingTime(String remainingTime) {
		this.remainingTime = remainingTime;
	}

	@Override
	public final String toString() {
		// Prints all 36 fields in declaration order, with unset ones shown as null. This is the
		// only way to read fields that have a setter but no getter, such as costRate or
		// createTime.
		return "DebtInfo [debtId=" + debtId + ", transferPrice=" + transferPrice + ", transferedDebt=" + transferedDebt
				+ ", createTime=" + createTime + ", endTime=" + endTime + ", state=" + state + ", costRate=" + costRate
				+ ", creditorId=" + creditorId + ", buyPrice=" + buyPrice + ", originalDebt=" + originalDebt
				+ ", holdDebt=" + holdDebt + ", title=" + title + ", bidTypeId=" + bidTypeId + ", earningsRate="
				+ earningsRate + ", loanTerm=" + loanTerm + ", isGuarantee=" + isGuarantee + ", securityWay="
				+ securityWay + ", isMortgage=" + isMortgage + ", isAuthentication=" + isAuthentication
				+ ", totalPeriods=" + totalPeriods + ", remainingPeriods=" + remainingPeriods + ", bidId=" + bidId
				+ ", applyId=" + applyId + ", earningsWay=" + earningsWay + ", type=" + type + ", expectedPrincipal="
				+ expectedPrincipal + ", isTransfer=" + isTransfer + ", isTransfering=" + isTransfering + ", nextDate="
				+ nextDate + ", recyclingAmount=" + recyclingAmount + ", earnAmount=" + earnAmount + ", redemptionDate="
				+ redemptionDate + ", isDay=" + isDay + ", loanDay=" + loanDay + ", progress=" + progress
				+ ", remainingTime=" + remainingTime + "]";
	}

}
