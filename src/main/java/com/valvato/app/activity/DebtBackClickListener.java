/*
 * Click listener that finishes the DebtTransferActivity it holds, returning to the previous screen
 * without sending anything.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * The back view closes the transfer screen.
 */
final class DebtBackClickListener implements View.OnClickListener {

	final DebtTransferActivity activity;

	DebtBackClickListener(DebtTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
