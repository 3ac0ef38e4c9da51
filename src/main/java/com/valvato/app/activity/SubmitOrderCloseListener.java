/*
 * Dismisses the order activity's popup window and then finishes the activity, in that order, on
 * every click of the attached view.
 */
package com.valvato.app.activity;

import android.view.View;

final class SubmitOrderCloseListener implements View.OnClickListener {
	final SubmitOrderActivity activity;

	SubmitOrderCloseListener(SubmitOrderActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void onClick(View view) {
		SubmitOrderActivity.dismissPopup(activity.popupWindow);
		activity.finish();
	}
}
