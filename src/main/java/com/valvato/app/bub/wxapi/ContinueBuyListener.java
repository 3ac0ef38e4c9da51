/*
 * Positive button of the success dialog, doing the same as BackToBuyListener: opens tab 3 through
 * MyApplication, then finishes the payment result activity.
 */
package com.valvato.app.bub.wxapi;

import android.content.DialogInterface;

import com.valvato.app.MyApplication;

final class ContinueBuyListener implements DialogInterface.OnClickListener {
	ContinueBuyListener(WXPayEntryActivity activity) {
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
