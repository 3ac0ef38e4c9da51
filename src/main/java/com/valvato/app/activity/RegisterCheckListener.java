/*
 * Copies the agreement checkbox into RegisterActivity.agreeEnabled, which RegisterSubmitListener
 * requires to be true before validating anything else.
 */
package com.valvato.app.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

/**
 * 同意注册服务协议监听.
 */
final class RegisterCheckListener implements OnCheckedChangeListener {
	final RegisterActivity activity;
	
	RegisterCheckListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.agreeEnabled = isChecked;
	}
}
