/*
 * A yes/no pair with labels. parse gives S for "S" and F for "F", and null for empty text or
 * anything else, including "是".
 */
package com.valvato.app.enums;

import com.valvato.app.utils.StringUtils;

/**
 * 是否
 */
public enum YesNo {
	
	F("否"), //否
	S("是");//是
	
	protected final String label;

	YesNo(String label) {
		this.label = label;
	}
	
	public final static YesNo parse(String s) {
		YesNo r = null;
		if (!StringUtils.isEmpty(s)) {
			try {
				r = YesNo.valueOf(s);
			} catch (Throwable t) {
				
			}
		}
		
		return r;
	}
}
