/*
 * Validates the login form and then starts the login. The activity's loggingIn flag blocks a
 * second submission. The account and password are read into the activity. LoginActivity.sendLogin
 * is called only when every check passes.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

/**
 * 登录用户事件监听器，校验账号和密码后发送登录请求
 */
final class LoginSubmitClickListener implements View.OnClickListener {
	
	/**
	 * 登录页面
	 */
	final LoginActivity activity;
	
	/**
	 * 构造函数
	 * @param loginActivity 登录页面
	 */
	LoginSubmitClickListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}
	
	@Override
	public final void onClick(View v) {
		// A tap while a login is already in progress only shows a waiting toast.
		if(this.activity.loggingIn) {
			ToastUtils.showToastRes(this.activity.context, R.string.toast_waiting);
			return;
		}
		// The flag is set before validation, so each early return below must clear it again, or
		// every later tap would be refused.
		this.activity.loggingIn = true;
		this.activity.accountName = this.activity.accountEdit.getText().toString();
		if(StringUtils.isEmpty(this.activity.accountName)) {
			ToastUtils.showToastRes(this.activity.context, R.string.login_null_account_prompt);
			this.activity.loggingIn = false;
			return;
		}
		this.activity.password = this.activity.passwordEdit.getText().toString();
		if(StringUtils.isEmpty(this.activity.password)) {
			ToastUtils.showToastRes(this.activity.context, R.string.login_null_password_prompt);
			this.activity.loggingIn = false;
			return;
		}
		// Length is counted in characters and must be 6 to 20 inclusive. For example, "abc12" has
		// 5 and is rejected, while "abc123" has 6 and passes.
		if(this.activity.password.length() < 6 || this.activity.password.length() > 20) {
			ToastUtils.showToastRes(this.activity.context, R.string.login_password_length_prompt);
			this.activity.loggingIn = false;
			return;
		}
		// loggingIn stays true from here on. LoginRequestCallback.onFailure clears it when the
		// request fails.
		LoginActivity.sendLogin(this.activity);
	}
}
