/*
 * The order entry of the wealth screen starts ShopManageActivity with no extras when userId is
 * non-empty. A null or empty userId counts as logged out and goes through the fragment's
 * redirectToLogin instead.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.view.View;

import com.valvato.app.activity.ShopManageActivity;
import com.valvato.app.utils.StringUtils;

/**
 * Opens shop management (orders) for a logged-in user; otherwise goes to login.
 */
final class OrderClickListener implements View.OnClickListener {
	OrderClickListener(WealthFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		if (StringUtils.isEmpty(fragment.userId)) {
			fragment.redirectToLogin();
		} else {
			Intent intent = new Intent(fragment.context, ShopManageActivity.class);
			fragment.context.startActivity(intent);
		}
	}

	final WealthFragment fragment;
}
