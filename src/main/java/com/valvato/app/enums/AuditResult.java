/*
 * A two-valued audit outcome with labels. parse returns TG for "TG". It returns null for empty
 * text, for a label such as "通过", or for any other string, because valueOf's exception is
 * swallowed.
 */
package com.valvato.app.enums;

import com.valvato.app.utils.StringUtils;

/**
 * 审核结果
 */
public enum AuditResult {
	
	TG("通过"), //通过
	BTG("不通过");//不通过
	
	protected final String label;

	AuditResult(String label) {
		this.label = label;
	}
	
	public final static AuditResult parse(String s) {
		AuditResult r = null;
		if (!StringUtils.isEmpty(s)) {
			try {
				r = AuditResult.valueOf(s);
			} catch (Throwable t) {
				
			}
		}
		
		return r;
	}
}
