package com.valvato.app.enums;

/**
 * 申请状态
 */
public enum ApplyStatus {
	
	DTJ("待提交"), //待提交
	YTJ("已提交"),//已提交
	DQR("待确认"),//待确认
	CG("成功"),//成功
	SB("失败");//失败
	
	/**
	 * There is no getter and no parse method, so outside this package the label cannot be read.
	 */
	protected final String label;

	ApplyStatus(String label) {
		this.label = label;
	}
	
}
