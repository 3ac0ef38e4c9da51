/*
 * Dismisses ResetPasswordActivity's result popup via dismissPopup and leaves the activity open,
 * unlike ResetPasswordLoginListener.
 */
package com.valvato.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭结果弹窗.
 */
final class ResetPasswordClearListener implements OnClickListener {
	final ResetPasswordActivity activity;
	
	ResetPasswordClearListener(ResetPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		ResetPasswordActivity.dismissPopup(activity.popupWindow);
	}
}
