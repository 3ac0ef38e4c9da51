/*
 * Serializable snapshot of account investment figures, split into an overall group and two
 * sub-groups prefixed plan and bid, each holding an amount, a total earnings and a today earnings
 * value. All nine values are strings with matching getters and setters. Nothing here sums the
 * sub-groups into the overall figures or converts any value to a number, so any such relation
 * depends on whoever fills the object.
 */
package com.valvato.app.model;

import java.io.Serializable;

/**
 * @see 我的账户投标模块
 */
public final class TenderAccount implements Serializable {
	
	/**理财金额**/
	private String financilaAmount;
	/**总收益**/
    private String totalEarnings;
    /**今日收益**/
    private String todayEarnings;
    /**计划理财金额**/
    private String planFinancilaAmount;
	/**计划总收益**/
    private String planTotalEarnings;
    /**计划今日收益**/
    private String planTodayEarnings;
    /**散标理财金额**/
    private String bidFinancilaAmount;
	/**散标总收益**/
    private String bidTotalEarnings;
    /**散标今日收益**/
    private String bidTodayEarnings;
	/**
	 * Field, getter and setter share the spelling financila, which is the property name any
	 * name-based lookup sees.
	 */
	public final String getFinancilaAmount() {
		return financilaAmount;
	}
	public final void setFinancilaAmount(String financilaAmount) {
		this.financilaAmount = financilaAmount;
	}
	public final String getTotalEarnings() {
		return totalEarnings;
	}
	public final void setTotalEarnings(String totalEarnings) {
		this.totalEarnings = totalEarnings;
	}
	public final String getTodayEarnings() {
		return todayEarnings;
	}
	public final void setTodayEarnings(String todayEarnings) {
		this.todayEarnings = todayEarnings;
	}
	/**
	 * Plan group: the same three figures as the overall group, each prefixed plan.
	 */
	public final String getPlanFinancilaAmount() {
		return planFinancilaAmount;
	}
	public final void setPlanFinancilaAmount(String planFinancilaAmount) {
		this.planFinancilaAmount = planFinancilaAmount;
	}
	public final String getPlanTotalEarnings() {
		return planTotalEarnings;
	}
	public final void setPlanTotalEarnings(String planTotalEarnings) {
		this.planTotalEarnings = planTotalEarnings;
	}
	public final String getPlanTodayEarnings() {
		return planTodayEarnings;
	}
	public final void setPlanTodayEarnings(String planTodayEarnings) {
		this.planTodayEarnings = planTodayEarnings;
	}
	/**
	 * Bid group mirrors the plan group under the prefix bid.
	 */
	public final String getBidFinancilaAmount() {
		return bidFinancilaAmount;
	}
	public final void setBidFinancilaAmount(String bidFinancilaAmount) {
		this.bidFinancilaAmount = bidFinancilaAmount;
	}
	public final String getBidTotalEarnings() {
		return bidTotalEarnings;
	}
	public final void setBidTotalEarnings(String bidTotalEarnings) {
		this.bidTotalEarnings = bidTotalEarnings;
	}
	public final String getBidTodayEarnings() {
		return bidTodayEarnings;
	}
	public final void setBidTodayEarnings(String bidTodayEarnings) {
		this.bidTodayEarnings = bidTodayEarnings;
	}
	@Override
	public final String toString() {
		// Prints all nine values grouped as overall, then plan, then bid.
		return "TenderAccount [financilaAmount=" + financilaAmount + ", totalEarnings=" + totalEarnings + ", todayEarnings=" + todayEarnings + ", planFinancilaAmount=" + planFinancilaAmount + ", planTotalEarnings="
				+ planTotalEarnings + ", planTodayEarnings=" + planTodayEarnings + ", bidFinancilaAmount=" + bidFinancilaAmount + ", bidTotalEarnings=" + bidTotalEarnings + ", bidTodayEarnings=" + bidTodayEarnings + "]";
	}
}
