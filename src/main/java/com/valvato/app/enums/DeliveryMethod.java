/*
 * Delivery options whose labels are exposed through getLabel. parse resolves an exact constant
 * name such as "DF" to its value and returns null instead of throwing when the text is empty or
 * unknown.
 */
package com.valvato.app.enums;

import com.valvato.app.utils.StringUtils;

/**
 * 配送方式
 */
public enum DeliveryMethod {
	
	BY("包邮"),//包邮
	DF("到付");//到付
	
	protected final String label;

	DeliveryMethod(String label) {
		this.label = label;
	}
	
	public final String getLabel() {
		return label;
	}

	public final static DeliveryMethod parse(String s) {
		DeliveryMethod r = null;
		if (!StringUtils.isEmpty(s)) {
			try {
				r = DeliveryMethod.valueOf(s);
			} catch (Throwable t) {
				
			}
		}
		
		return r;
	}
}
