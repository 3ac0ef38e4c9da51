/*
 * Opens the find-password screen with flag 1 in an initValues bundle, then finishes the login
 * activity.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 跳转找回密码事件监听器
 */
final class LoginFindPasswordClickListener implements View.OnClickListener {

	/**
	 * 登录页面
	 */
	final LoginActivity activity;
	
	/**
	 * 构造函数
	 * @param loginActivity 登录页面
	 */
	LoginFindPasswordClickListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.activity.context, FindPasswordActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("flag", 1);
		intent.putExtra("initValues", bundle);
		this.activity.context.startActivity(intent);
		// finish() comes after startActivity, which removes the login screen from the back stack.
		// Going back from the find-password screen therefore skips the login screen.
		this.activity.finish();
	}
}
