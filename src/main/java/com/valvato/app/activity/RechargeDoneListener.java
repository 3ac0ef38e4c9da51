/*
 * Confirm button of the result popup. It always dismisses the popup, and finishes RechargeActivity
 * only when the button label reads 充值成功, which RechargeHandler sets on a successful payment.
 */
package com.valvato.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 完成充值监听
 */
final class RechargeDoneListener implements OnClickListener {
	final RechargeActivity activity;
	
	RechargeDoneListener(RechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		RechargeActivity.dismissPopup(activity.payPopup);
		if("充值成功".equals(activity.popupConfirmButton.getText().toString())) {
			activity.finish();
		}
	}
}
