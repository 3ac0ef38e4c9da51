/*
 * Back button handler that finishes RegisterActivity without clearing its requesting flag or form
 * fields.
 */
package com.valvato.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭当前页面监听
 */
final class RegisterCloseListener implements OnClickListener {
	final RegisterActivity activity;
	
	RegisterCloseListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
