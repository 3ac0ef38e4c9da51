/*
 * Trade types; getValue gives each one's numeric code in trade records, 1, 2 or 3.
 */
package com.valvato.app.enums;

/**
 * 交易类型：交易记录中的 code 字段
 */
public enum TradeType {

	BID(1), // 投标
	BID_EXCHANGE(2), // 债权转让
	BID_REPAYMENT(3); // 散标回款

	private final int value;

	TradeType(int value) {
		this.value = value;
	}

	public final int getValue() {
		return value;
	}
}
