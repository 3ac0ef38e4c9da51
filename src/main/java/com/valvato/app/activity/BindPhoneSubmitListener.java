/*
 * Checks the phone number and SMS code and, if both pass, sends the bind request (type 2). It uses
 * the same loading guard as the send-code button.
 */
package com.valvato.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

/**
 * @Description: 绑定手机 - 绑定按钮点击事件
 */
final class BindPhoneSubmitListener implements OnClickListener {
	final BindPhoneActivity activity;

	BindPhoneSubmitListener(BindPhoneActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (activity.loading) {
			ToastUtils.showToastRes(activity.context, R.string.app_toast_loading);
			return;
		}

		// Each validation failure shows its own toast and clears loading; only the final
		// sendRequest path leaves the flag set.
		activity.loading = true;
		activity.phone = activity.phoneEdit.getText().toString();
		if (StringUtils.isEmpty(activity.phone)) {
			ToastUtils.showToastRes(activity.context, R.string.app_verify_phone_empty);
			activity.loading = false;
			return;
		}

		if (!StringUtils.isPhone(activity.phone)) {
			ToastUtils.showToastRes(activity.context, R.string.app_verify_phone);
			activity.loading = false;
			return;
		}

		activity.code = activity.codeEdit.getText().toString();
		if (StringUtils.isEmpty(activity.code)) {
			ToastUtils.showToastRes(activity.context, R.string.app_verify_code_empty);
			activity.loading = false;
			return;
		}

		// The code must be exactly six digits with nothing around it, because the text is not
		// trimmed. "123456" passes, while "12345" and " 123456" fail.
		if (!activity.code.matches("^[0-9]{6}$")) {
			ToastUtils.showToastRes(activity.context, R.string.app_verify_phone_code);
			activity.loading = false;
			return;
		}
		
		BindPhoneActivity.sendRequest(activity, 2);
	}
}
