/*
 * Click handler that calls finish() on TradeRecordDetailActivity, returning to the previous
 * screen. It holds only the activity reference.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * The title's back view closes the record detail.
 */
final class TradeRecordDetailBackListener implements View.OnClickListener {

	final TradeRecordDetailActivity activity;

	TradeRecordDetailBackListener(TradeRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
