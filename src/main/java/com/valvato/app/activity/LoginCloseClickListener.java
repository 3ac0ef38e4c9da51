/*
 * When the attached view is tapped, this listener calls finish() on the login activity, which
 * returns the user to the previous screen.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * 关闭登录事件监听器
 */
final class LoginCloseClickListener implements View.OnClickListener {

	/**
	 * 登录页面
	 */
	final LoginActivity activity;
	
	/**
	 * 构造函数
	 * @param address 登录页面
	 */
	LoginCloseClickListener(LoginActivity address) {
		this.activity = address;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

}
