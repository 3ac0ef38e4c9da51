/*
 * Negative button of the success dialog: opens tab 1 through MyApplication and finishes the
 * payment result activity, the same steps CancelWealthListener takes.
 */
package com.valvato.app.bub.wxapi;

import android.content.DialogInterface;

import com.valvato.app.MyApplication;

final class OpenWealthListener implements DialogInterface.OnClickListener {
	OpenWealthListener(WXPayEntryActivity activity) {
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
