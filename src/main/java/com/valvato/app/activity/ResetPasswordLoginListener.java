/*
 * Popup button that leads to login. It dismisses the result popup first, starts LoginActivity,
 * then finishes ResetPasswordActivity so that going back from login does not return to the reset
 * form.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭弹窗并打开登录页面
 */
final class ResetPasswordLoginListener implements OnClickListener {
	final ResetPasswordActivity activity;
	
	ResetPasswordLoginListener(ResetPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		ResetPasswordActivity.dismissPopup(activity.popupWindow);
		Intent intent = new Intent(activity.context, LoginActivity.class);
		activity.context.startActivity(intent);
		activity.finish();
	}
}
