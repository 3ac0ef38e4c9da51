/*
 * Validates the registration form in a fixed order: agreement, account name, password,
 * confirmation, then the optional invite code. It calls sendRegisterRequest only if all checks
 * pass. activity.requesting is set at the start so repeat taps get a toast, and each failed check
 * clears it and shows its own message.
 */
package com.valvato.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

/**
 * 提交注册.
 */
final class RegisterSubmitListener implements OnClickListener {
	final RegisterActivity activity;
	
	RegisterSubmitListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if(activity.requesting) {
			ToastUtils.showToastRes(activity.context, R.string.not_click_too_fast);
			
			return;
		}
		activity.requesting = true;
		if(!activity.agreeEnabled) {
			ToastUtils.showToastRes(activity.context, R.string.register_agree_prompt);
			activity.requesting = false;
			
			return;
		}
		activity.accountName = activity.accountNameInput.getText().toString();
		if(StringUtils.isEmpty(activity.accountName)) {
			ToastUtils.showToastRes(activity.context, R.string.account_prompt);
			activity.requesting = false;
			
			return;
		} else if(!activity.accountName.matches("^[a-zA-Z]([\\w]{5,17})$")) {
			ToastUtils.showToastRes(activity.context, R.string.correct_account_prompt);
			activity.requesting = false;
			
			return;
		}
		activity.password = activity.passwordInput.getText().toString();
		if(StringUtils.isEmpty(activity.password)) {
			ToastUtils.showToastRes(activity.context, R.string.password_prompt);
			activity.requesting = false;
			
			return;
		} else if(activity.password.length() < 6 || activity.password.length() > 20) {
			ToastUtils.showToastRes(activity.context, R.string.six_twenty);
			activity.requesting = false;
			
			return;
		}
		activity.newPassword = activity.newPasswordInput.getText().toString();
		// This is an exact equals on the stored password, so the confirmation must match in case
		// and spacing too.
		if(!activity.password.equals(activity.newPassword)) {
			ToastUtils.showToastRes(activity.context, R.string.password_confirm_prompt);
			activity.requesting = false;
			
			return;
		}
		activity.code = activity.codeInput.getText().toString();
		// An empty invite code is allowed; a non-empty one must be at most 20 letters or digits.
		// For example, AB12 passes and AB-12 fails.
		if(!StringUtils.isEmpty(activity.code) && !activity.code.matches("^[A-Za-z0-9]{0,20}$")) {
			ToastUtils.showToastRes(activity.context, R.string.correct_invite_code);
			activity.requesting = false;
			
			return;
		}
		RegisterActivity.sendRegisterRequest(activity);
	}
}
