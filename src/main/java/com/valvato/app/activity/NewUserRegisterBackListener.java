/*
 * Finishes the registration activity when the bound back view is clicked, leaving the screen
 * without any further checks.
 */
package com.valvato.app.activity;

import android.view.View;

final class NewUserRegisterBackListener implements android.view.View.OnClickListener {
	final NewUserRegisterActivity activity;

	NewUserRegisterBackListener(NewUserRegisterActivity value) {
		this.activity = value;
	}

	/**
	 * 返回操作
	 */
	@Override
	public final void onClick(final View v) {
		this.activity.finish();
	}

}
