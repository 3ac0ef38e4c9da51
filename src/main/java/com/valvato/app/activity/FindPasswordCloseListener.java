/*
 * Click listener that finishes the find-password screen, whichever view it is attached to.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * 点击时关闭找回密码页面的监听器
 * 
 * 
 */

final class FindPasswordCloseListener implements View.OnClickListener {

	final FindPasswordActivity activity;

	FindPasswordCloseListener(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
