package com.valvato.app.enums;

/**
 * 还款方式
 */
public enum RepaymentMode {
	
	DEBX("等额本息"), //等额本息
	DEBJ("等额本金"),//等额本金
	MYHXDQHB("每月还息到期还本"),//每月还息,到期还本
	YCXHBFX("一次性还本付息"),//一次性还本付息
	MYFX("每月付息,到期还本"),//每月付息,到期还本
	YCFQ("本息到期一次付清");//本息到期一次付清
	
	/**
	 * There is no getter and no parse method, so outside this package the label cannot be read.
	 */
	protected final String label;

	RepaymentMode(String label) {
		this.label = label;
	}
	
}
