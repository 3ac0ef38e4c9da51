/*
 * Passes a tap on a debt row's transfer control to the hosting UserFinancialActivity's
 * holdDebtFragment through onDebtSelected with the row position. The adapter's context must be
 * that activity for the cast to succeed.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.view.View;

import com.valvato.app.activity.UserFinancialActivity;

final class TransferClickListener implements View.OnClickListener {

	private final int position;

	final TransferAdapter adapter;

	TransferClickListener(TransferAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {

		Context context = this.adapter.context;

		((UserFinancialActivity) context).holdDebtFragment.onDebtSelected(this.position);
	}
}
