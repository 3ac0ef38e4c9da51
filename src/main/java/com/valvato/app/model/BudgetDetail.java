/*
 * Holds one account ledger entry with separate income and expenditure columns, all as text set and
 * read through plain accessors.
 */
package com.valvato.app.model;

import java.io.Serializable;

// 账户预算详情信息封装类
public final class BudgetDetail implements Serializable {
	private String id; // 详情/系统流水Id
	private String type; // 详情类型
	/**
	 * income and expenditure are independent. Nothing requires that only one of them is set, and
	 * nothing derives a net amount from them.
	 */
	private String income; // 收入
	private String expenditure; // 支出
	/**
	 * Kept as a String, so ordering entries by time depends on the format the caller supplies.
	 */
	private String time; // 时间
	private String content; // 内容

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getType() {
		return type;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final String getIncome() {
		return income;
	}

	public final void setIncome(String income) {
		this.income = income;
	}

	public final String getExpenditure() {
		return expenditure;
	}

	public final void setExpenditure(String expenditure) {
		this.expenditure = expenditure;
	}

	public final String getTime() {
		return time;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	@Override
	public final String toString() {
		// Prints all six fields, and any unset one shows as null.
		return "BudgetDetail [id=" + id + ", type=" + type + ", income=" + income + ", expenditure=" + expenditure
				+ ", time=" + time + ", content=" + content + "]";
	}

}
