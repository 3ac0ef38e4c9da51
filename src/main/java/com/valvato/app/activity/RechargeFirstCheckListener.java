/*
 * Mirrors this checkbox into RechargeActivity.canRecharge on every change, so after the first
 * toggle the field matches the box.
 */
package com.valvato.app.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

/**
 * 充值选择框监听.
 */
final class RechargeFirstCheckListener implements OnCheckedChangeListener {
	final RechargeActivity activity;
	
	RechargeFirstCheckListener(RechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.canRecharge = isChecked;
	}
}
