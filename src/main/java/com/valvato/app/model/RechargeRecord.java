/*
 * Holds a recharge summary pairing a number with a total amount, both as text. toString labels it
 * "rechargeRecord" with a lowercase r, so log searches must match that spelling.
 */
package com.valvato.app.model;

import java.io.Serializable;

/**
 * 充值记录
 */
public final class RechargeRecord implements Serializable {

	private String number;
	private String totalAmount;
	
	public final String getNumber() {
		return number;
	}
	public final void setNumber(String number) {
		this.number = number;
	}
	public final String getTotalAmount() {
		return totalAmount;
	}
	public final void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}
	@Override
	public final String toString() {
		return "rechargeRecord [number=" + number + ", totalAmount=" + totalAmount + "]";
	}
}
