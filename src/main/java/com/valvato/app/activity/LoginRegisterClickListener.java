/*
 * Opens the registration screen and finishes the login activity, so the login screen is not left
 * on the back stack.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.view.View;

/**
 * 跳转注册事件监听器
 */
final class LoginRegisterClickListener implements View.OnClickListener {

	/**
	 * 登录页面
	 */
	final LoginActivity activity;
	
	/**
	 * 构造函数
	 * @param loginActivity 登录页面
	 */
	LoginRegisterClickListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.activity.context, RegisterActivity.class);
		this.activity.context.startActivity(intent);
		this.activity.finish();
	}
}
