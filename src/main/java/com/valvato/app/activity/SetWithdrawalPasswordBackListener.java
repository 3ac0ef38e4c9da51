/*
 * Finishes the withdrawal-password activity given at construction whenever the view this listener
 * is attached to is clicked.
 */
package com.valvato.app.activity;

import android.view.View;

final class SetWithdrawalPasswordBackListener implements View.OnClickListener {
	final SetWithdrawalPasswordActivity activity;

	SetWithdrawalPasswordBackListener(SetWithdrawalPasswordActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
