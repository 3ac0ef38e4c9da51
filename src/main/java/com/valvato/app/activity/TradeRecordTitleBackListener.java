/*
 * Click listener that finishes the TradeRecordActivity passed to its constructor.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * The title's back view closes the trade records.
 */
final class TradeRecordTitleBackListener implements View.OnClickListener {

	final TradeRecordActivity activity;

	TradeRecordTitleBackListener(TradeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
