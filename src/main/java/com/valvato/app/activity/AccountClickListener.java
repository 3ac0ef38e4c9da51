/*
 * Click listener that closes the account safety screen by finishing the AccoutSafetyActivity it
 * was given.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * 账户安全页面返回按钮，关闭当前页面
 */
final class AccountClickListener implements View.OnClickListener {

	final AccoutSafetyActivity activity;

	AccountClickListener(AccoutSafetyActivity accoutSafetyActivity) {
		this.activity = accoutSafetyActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
