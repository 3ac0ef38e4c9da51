/*
 * Transfer states with labels. parse maps a constant name such as "ZRZ" to ZRZ and returns null
 * for empty text, lowercase names or labels like "转让中".
 */
package com.valvato.app.enums;

import com.valvato.app.utils.StringUtils;

/**
 * 转让状态
 */
public enum TransferStatus {
	
	DSH("待审核"), //待审核
	ZRZ("转让中"),//转让中
	YJS("已结束");//已结束
	
	protected final String label;

	TransferStatus(String label) {
		this.label = label;
	}
	
	public final static TransferStatus parse(String s) {
		TransferStatus r = null;
		if (!StringUtils.isEmpty(s)) {
			try {
				r = TransferStatus.valueOf(s);
			} catch (Throwable t) {
				
			}
		}
		
		return r;
	}
}
