/*
 * The setting entry starts UpdatePasswordActivity without extras once userId is non-empty.
 * StringUtils.isEmpty treats a null userId like an empty one, so both lead to redirectToLogin.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.view.View;

import com.valvato.app.activity.UpdatePasswordActivity;
import com.valvato.app.utils.StringUtils;

/**
 * Opens the login password setting for a logged-in user; otherwise goes to login.
 */
final class SettingClickListener implements View.OnClickListener {
	SettingClickListener(WealthFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		if (StringUtils.isEmpty(fragment.userId)) {
			fragment.redirectToLogin();
		} else {
			Intent intent = new Intent(fragment.context, UpdatePasswordActivity.class);
			fragment.context.startActivity(intent);
		}
	}

	final WealthFragment fragment;
}
