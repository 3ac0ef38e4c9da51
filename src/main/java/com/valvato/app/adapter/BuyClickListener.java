/*
 * Handles the buy button on a debt row by casting the adapter's context to ProjectActivity and
 * asking it to confirm buying the stored position.
 */
package com.valvato.app.adapter;

import android.view.View;

import com.valvato.app.activity.ProjectActivity;

final class BuyClickListener implements View.OnClickListener {
	final DebtListAdapter adapter;
	private final int position;

	BuyClickListener(final DebtListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		((ProjectActivity) this.adapter.context)
				.showBuyDebtConfirm(this.position);
	}
}
