package com.valvato.app.activity;

import android.view.View;

/**
 * Finishes the order detail activity when the bound back view is clicked, with no other cleanup.
 */
final class OrderDetailBackListener implements android.view.View.OnClickListener {
	final OrderDetailActivity activity;

	OrderDetailBackListener(OrderDetailActivity value) {
		this.activity = value;
	}

	/**
	 * 返回操作
	 */
	@Override
	public final void onClick(final View v) {
		this.activity.finish();
	}
}
