/*
 * Finishes WriteLogisticsActivity on a tap, without checking or keeping any waybill fields.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * Closes the waybill form (the title bar is its back button).
 */
final class LogisticsBackListener implements View.OnClickListener {
	final WriteLogisticsActivity activity;

	LogisticsBackListener(WriteLogisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
