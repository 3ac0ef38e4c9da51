/*
 * Forwards a tap on an order row's extra section to the hosting UserFinancialActivity's
 * holdProjectFragment as showExitPopup with the row position. The cast fails unless the adapter's
 * context is that activity.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.view.View;

import com.valvato.app.activity.UserFinancialActivity;

final class OrderClickListener implements View.OnClickListener {

	private final int position;

	final OrderAdapter adapter;

	OrderClickListener(OrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {

		Context context = this.adapter.context;

		((UserFinancialActivity) context).holdProjectFragment.showExitPopup(this.position);
	}
}
