/*
 * Positive button of the cancelled-payment dialog: it only finishes the payment result activity,
 * without switching any tab.
 */
package com.valvato.app.bub.wxapi;

import android.content.DialogInterface;

final class CancelConfirmListener implements DialogInterface.OnClickListener {
	CancelConfirmListener(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		activity.finish();
	}

	final WXPayEntryActivity activity;
}
