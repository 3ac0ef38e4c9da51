/*
 * Validates the typed phone number and sends the code request (type 1). activity.loading guards
 * against overlapping requests.
 */
package com.valvato.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

/**
 * @Description: 绑定手机 - 手机号码获取验证码按钮点击事件
 */
final class BindPhoneGetCodeListener implements OnClickListener {

	final BindPhoneActivity activity;

	BindPhoneGetCodeListener(BindPhoneActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (activity.loading) {
			ToastUtils.showToastRes(activity.context, R.string.app_toast_loading);
			return;
		}

		// loading is set before validation, so each early return must clear it again. On the
		// sending path it stays true until a callback changes it, for example onFailure.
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

		// The countdown starts before the request is sent, so it runs whatever the request's
		// outcome.
		new BindPhoneCountDownTimer(this, activity.context, activity.sendCodeButton)
		.start();
		
		BindPhoneActivity.sendRequest(activity, 1);
	}
}
