/*
 * Activity states, each carrying a Chinese display label. parse matches constant names only, so
 * "YFB" gives YFB, while "已发布", "yfb" or empty text give null.
 */
package com.valvato.app.enums;

import com.valvato.app.utils.StringUtils;

/**
 * 活动状态
 */
public enum ActivityStatus {
	
	XJ("新建"), //新建
	YFB("已发布"),//已发布
	YSX("已生效"),//已生效
	YJZ("已截止"),//已截止
	YJQ("已结清");//已结清
	
	protected final String label;

	ActivityStatus(String label) {
		this.label = label;
	}
	
	public final static ActivityStatus parse(String s) {
		ActivityStatus r = null;
		if (!StringUtils.isEmpty(s)) {
			try {
				r = ActivityStatus.valueOf(s);
			} catch (Throwable t) {
				
			}
		}
		
		return r;
	}
}
