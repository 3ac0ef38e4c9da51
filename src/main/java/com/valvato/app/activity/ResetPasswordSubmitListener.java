/*
 * Validates the new password, its confirmation, the stored code and userId in that order, then
 * calls sendPasswordRequest with activity.flag. activity.loading guards against repeat taps: it is
 * set first and cleared by every failing check.
 */
package com.valvato.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

/**
 * 提交重置.
 */
final class ResetPasswordSubmitListener implements OnClickListener {
	final ResetPasswordActivity activity;
	
	ResetPasswordSubmitListener(ResetPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if(activity.loading) {
			ToastUtils.showToastRes(activity.context, R.string.not_click_too_fast);
			
			return;
		}
		activity.loading = true;
		activity.password = activity.passwordInput.getText().toString();
		if(StringUtils.isEmpty(activity.password)) {
			ToastUtils.showToastRes(activity.context, R.string.password_prompt);
			activity.loading = false;
			
			return;
		} else if(activity.password.length() < 6 || activity.password.length() > 20) {
			ToastUtils.showToastRes(activity.context, R.string.six_twenty);
			activity.loading = false;
			
			return;
		}
		activity.repassword = activity.repasswordInput.getText().toString();
		if(!activity.password.equals(activity.repassword)) {
			ToastUtils.showToastRes(activity.context, R.string.password_confirm_prompt);
			activity.loading = false;
			
			return;
		}
		// code is not read from an input here; it must already be set on the activity and be
		// exactly six digits. For example, 123456 passes, while 12345 and 12a456 fail.
		if(StringUtils.isEmpty(activity.code)) {
			ToastUtils.showToastRes(activity.context, R.string.code_prompt);
			activity.loading = false;
			
			return;
		} else if(!activity.code.matches("^[0-9]{6}$")) {
			ToastUtils.showToastRes(activity.context, R.string.correct_code);
			activity.loading = false;
			
			return;
		}
		// userId also comes from earlier activity state; if it is empty, a prompt is shown and no
		// request is sent.
		if(StringUtils.isEmpty(activity.userId)) {
			ToastUtils.showToastRes(activity.context, R.string.account_get_again);
			activity.loading = false;
			
			return;
		}
		ResetPasswordActivity.sendPasswordRequest(activity, activity.flag);
	}
}
