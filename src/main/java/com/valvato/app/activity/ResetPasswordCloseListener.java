/*
 * Close button handler that finishes ResetPasswordActivity without clearing its loading flag or
 * popup.
 */
package com.valvato.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭当前页面.
 */
final class ResetPasswordCloseListener implements OnClickListener {
	final ResetPasswordActivity activity;
	
	ResetPasswordCloseListener(ResetPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
