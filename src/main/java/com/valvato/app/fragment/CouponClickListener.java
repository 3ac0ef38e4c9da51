/*
 * The coupon entry of the wealth screen opens TradeRecordActivity with no extras. A null or empty
 * userId counts as logged out and goes to login instead.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.view.View;

import com.valvato.app.activity.TradeRecordActivity;
import com.valvato.app.utils.StringUtils;

/**
 * Opens the trade records for a logged-in user; otherwise goes to login.
 */
final class CouponClickListener implements View.OnClickListener {
	CouponClickListener(WealthFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		if (StringUtils.isEmpty(fragment.userId)) {
			fragment.redirectToLogin();
		} else {
			Intent intent = new Intent(fragment.context, TradeRecordActivity.class);
			fragment.context.startActivity(intent);
		}
	}

	final WealthFragment fragment;
}
