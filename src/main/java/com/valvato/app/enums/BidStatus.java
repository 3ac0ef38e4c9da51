/*
 * Bid statuses, each holding a Chinese display label. parse maps a status string to a constant by
 * its exact name.
 */
package com.valvato.app.enums;

import com.valvato.app.utils.StringUtils;

/**
 * 标状态
 */
public enum BidStatus {

	YFB("预发布"), //预发布
	TBZ("投标中"),//投标中
	DFK("待放款"),//待放款
	HKZ("还款中"),//还款中
	YDF("已垫付"),//已垫付
	YJQ("已结清");//已结清

	protected final String label;

	BidStatus(String label) {
		this.label = label;
	}

	/**
	 * Matches the constant name, such as TBZ; empty or unknown input returns null.
	 */
	public final static BidStatus parse(String s) {
		BidStatus r = null;
		if (!StringUtils.isEmpty(s)) {
			// valueOf is case-sensitive, so tbz does not match TBZ and yields null.
			try {
				r = BidStatus.valueOf(s);
			} catch (Throwable t) {

			}
		}

		return r;
	}
}
