/*
 * Uses the same login test as the other wealth-screen listeners: StringUtils.isEmpty on userId, so
 * null and empty text both count as logged out.
 */
package com.valvato.app.fragment;

import android.view.View;

import com.valvato.app.utils.StringUtils;

/**
 * Opens login when nobody is signed in; a signed-in user's tap does nothing.
 */
final class AvatarClickListener implements View.OnClickListener {
	AvatarClickListener(WealthFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		if (StringUtils.isEmpty(fragment.userId)) {
			fragment.redirectToLogin();
		}
	}

	final WealthFragment fragment;
}
