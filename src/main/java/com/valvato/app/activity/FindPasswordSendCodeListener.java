/*
 * Checks the phone number, then starts the resend countdown on the send-code button. It then asks
 * FindPasswordActivity to request a code for the current flag.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

/**
 * 找回密码页面发送验证码按钮的点击监听器
 * 
 * 
 */

final class FindPasswordSendCodeListener implements View.OnClickListener {

	final FindPasswordActivity activity;

	FindPasswordSendCodeListener(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A tap while submitting is set only shows a toast; the two failed checks below clear the
		// flag again.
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

		// StringUtils.isPhone decides the accepted format; the countdown starts before the request
		// is sent.
		if (!StringUtils.isPhone(activity.phone)) {
			ToastUtils.showToastRes(activity.context,
					R.string.fg_pwd_phone_illegal);
			activity.submitting = false;
			return;
		}

		// 启动重新发送短信的计时器
		new SendCodeCountdown(this, activity.context, activity.sendCodeButton)
				.start();
		// 发送短信
		FindPasswordActivity.requestVerifyCode(activity, activity.flag);
	}
}
