/*
 * Click listener that finishes the UserFundActivity it holds.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * The back view closes the fund screen.
 */
final class UserFundBackListener implements View.OnClickListener {

	final UserFundActivity activity;

	UserFundBackListener(UserFundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
