/*
 * Promotion kinds, each with a label readable via getLabel. parse accepts only exact constant
 * names: "MSG" gives MSG, but "msg" or the label "秒杀购" give null. Callers must therefore check the
 * result before using it.
 */
package com.valvato.app.enums;

import com.valvato.app.utils.StringUtils;

public enum PromotionType {

	WLG("未来购"),
	MSG("秒杀购"),
	ZDG("整点购"),
	XLG("限量购"),
	XSG("限时购"),
	ZYG("自由购"),
	SWH("扫尾货"),
	GPG("孤品购"),
	QQG("全球购");
	
	protected final String label;

	PromotionType(String label) {
		this.label = label;
	}
	
	public final String getLabel() {
		return label;
	}

	public final static PromotionType parse(String s) {
		PromotionType r = null;
		if (!StringUtils.isEmpty(s)) {
			try {
				r = PromotionType.valueOf(s);
			} catch (Throwable t) {
				
			}
		}
		
		return r;
	}
}
