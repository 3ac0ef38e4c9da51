/*
 * Checks the phone number and the code on the find-password screen. If both pass, it opens
 * ResetPasswordActivity with the code, userId and flag in the initValues Bundle, then closes this
 * screen.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

final class FindPasswordNextListener implements View.OnClickListener {

	final FindPasswordActivity activity;

	FindPasswordNextListener(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The submitting flag stops a second tap from running the checks again; every failed check
		// resets it.
		if (activity.submitting) {
			ToastUtils.showToastRes(activity.context, R.string.submitting);
			return;
		}
		activity.submitting = true;

		activity.phone = activity.phoneInput.getText().toString();
		if (StringUtils.isEmpty(activity.phone)) {
			ToastUtils.showToastRes(activity.context, R.string.fg_pwd_phone_empty);
			activity.submitting = false;
			return;
		}

		if (!StringUtils.isPhone(activity.phone)) {
			ToastUtils.showToastRes(activity.context,
					R.string.fg_pwd_phone_illegal);
			activity.submitting = false;
			return;
		}

		activity.code = activity.codeInput.getText().toString();
		if (StringUtils.isEmpty(activity.code)) {
			ToastUtils.showToastRes(activity.context, R.string.fg_pwd_code_empty);
			activity.submitting = false;
			return;
		}

		// The code must be exactly six ASCII digits: 123456 passes, while 12345 or 12345a is
		// rejected.
		if (!activity.code.matches("^[0-9]{6}$")) {
			ToastUtils.showToastRes(activity.context,
					R.string.fg_pwd_code_illegal);
			activity.submitting = false;
			return;
		}

		// Only the code's format is checked here; it is handed on unchanged to the reset screen.
		Intent intent = new Intent(activity.context,
				ResetPasswordActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("code", activity.code);
		bundle.putString("userId", activity.userId);
		bundle.putInt("flag", activity.flag);
		intent.putExtra("initValues", bundle);
		activity.context.startActivity(intent);
		activity.finish();
	}

}
