/*
 * Negative button of the failure dialog: opens tab 1 through MyApplication and finishes the
 * payment result activity, behaving exactly like OpenWealthListener.
 */
package com.valvato.app.bub.wxapi;

import android.content.DialogInterface;

import com.valvato.app.MyApplication;

final class OpenWealthOnFailListener implements DialogInterface.OnClickListener {
	OpenWealthOnFailListener(WXPayEntryActivity activity) {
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
