/*
 * Negative button of the cancelled-payment dialog: asks MyApplication to open tab 1, then finishes
 * the payment result activity so it leaves the back stack.
 */
package com.valvato.app.bub.wxapi;

import android.content.DialogInterface;

import com.valvato.app.MyApplication;

final class CancelWealthListener implements DialogInterface.OnClickListener {
	CancelWealthListener(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		//转到账户界面
		activity.getApplication();
		MyApplication.openTab(1);
		activity.finish();
	}

	final WXPayEntryActivity activity;
}
