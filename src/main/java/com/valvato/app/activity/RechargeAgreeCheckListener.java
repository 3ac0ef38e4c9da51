/*
 * Copies the agreement checkbox state into RechargeActivity.canPay, which RechargeSubmitListener
 * checks before any recharge request; unchecking blocks submission again.
 */
package com.valvato.app.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

/**
 * 支付协议选择同意监听.
 */
final class RechargeAgreeCheckListener implements OnCheckedChangeListener {
	final RechargeActivity activity;
	
	RechargeAgreeCheckListener(RechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.canPay = isChecked;
	}
}
