/*
 * A set/unset flag with labels. parse returns YSZ for "YSZ" and null when the text is empty or
 * names no constant, since any exception from valueOf is caught.
 */
package com.valvato.app.enums;

import com.valvato.app.utils.StringUtils;

/**
 * 设置状态
 */
public enum SettingStatus {
	
	YSZ("已设置"),  
	WSZ("未设置");
	
	protected final String label;

	SettingStatus(String label) {
		this.label = label;
	}
	
	public final static SettingStatus parse(String s) {
		SettingStatus r = null;
		if (!StringUtils.isEmpty(s)) {
			try {
				r = SettingStatus.valueOf(s);
			} catch (Throwable t) {
				
			}
		}
		
		return r;
	}
	
}
