package com.valvato.app.enums;

/**
 * 消息状态
 */
public enum MessageStatus {

	WD("未读"), //未读
	YD("已读"),//已读
	SC("删除");//删除
	
	/**
	 * There is no getter and no parse method, so outside this package the label cannot be read.
	 */
	protected final String label;

	MessageStatus(String label) {
		this.label = label;
	}
	
}
