/*
 * Holds one participation record with an order id, participant name, number of shares, time and a
 * win flag, all as text read and written through plain accessors.
 */
package com.valvato.app.model;

import java.io.Serializable;

public final class GoodRecord implements Serializable {
	private String orderId; // 订单Id
	private String username; // 参与者用户名
	private String amount; // 参与份数
	private String time; // 参与时间
	/**
	 * A String flag, so callers compare against whatever text the data source uses, and it is null
	 * until set.
	 */
	private String isSuccess; // 是否中奖

	public final String getOrderId() {
		return orderId;
	}

	public final void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public final String getUsername() {
		return username;
	}

	public final void setUsername(String username) {
		this.username = username;
	}

	public final String getAmount() {
		return amount;
	}

	public final void setAmount(String amount) {
		this.amount = amount;
	}

	public final String getTime() {
		return time;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final String getIsSuccess() {
		return isSuccess;
	}

	public final void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	@Override
	public final String toString() {
		// The label begins with a lowercase "goodRecord", which matters to anyone searching logs
		// by class name.
		return "goodRecord [orderId=" + orderId + ", username=" + username + ", amount=" + amount + ", time=" + time
				+ ", isSuccess=" + isSuccess + "]";
	}

}
