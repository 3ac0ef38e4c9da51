/*
 * Serializable record of one transaction: seven string fields, each with a plain getter and
 * setter, with no parsing of the time, amount, status or type values.
 */
package com.valvato.app.model;

import java.io.Serializable;

/**
 * 交易记录
 */
public final class TradeRecord implements Serializable {
	
	/** ID */
	private String id;
	/** 唯一识别码 */
	private String code;
	/** 交易状态 */
	private String status;
	/** 交易时间 */
	private String time;
	/** 交易标题说明 */
	private String title;
	/** 交易金额 */
	private String amount;
	/** 交易类型 */
	private String type;
	public final String getId() {
		return id;
	}
	public final void setId(String id) {
		this.id = id;
	}
	public final String getCode() {
		return code;
	}
	public final void setCode(String code) {
		this.code = code;
	}
	public final String getStatus() {
		return status;
	}
	public final void setStatus(String status) {
		this.status = status;
	}
	public final String getTime() {
		return time;
	}
	public final void setTime(String time) {
		this.time = time;
	}
	public final String getTitle() {
		return title;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final String getAmount() {
		return amount;
	}
	/**
	 * amount stays a string, so any arithmetic needs the caller to parse it first.
	 */
	public final void setAmount(String amount) {
		this.amount = amount;
	}
	public final String getType() {
		return type;
	}
	/**
	 * type and status are free text; no set of allowed values is enforced here.
	 */
	public final void setType(String type) {
		this.type = type;
	}
	@Override
	public final String toString() {
		// Prints all seven fields in declaration order.
		return "TradeRecord [id=" + id + ", code=" + code + ", status="
				+ status + ", time=" + time + ", title=" + title + ", amount="
				+ amount + ", type=" + type + "]";
	}

}
