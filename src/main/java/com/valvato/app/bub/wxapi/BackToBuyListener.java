/*
 * Dialog button handler that asks MyApplication to open tab 3 and then finishes the payment result
 * activity; WXPayEntryActivity uses it as the failure dialog's positive button.
 */
package com.valvato.app.bub.wxapi;

import android.content.DialogInterface;

import com.valvato.app.MyApplication;

final class BackToBuyListener implements DialogInterface.OnClickListener {
	BackToBuyListener(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		//转到理财界面
		activity.getApplication();
		MyApplication.openTab(3);
		activity.finish();
	}

	final WXPayEntryActivity activity;
}
