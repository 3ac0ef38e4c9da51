/*
 * Click handler for the cancel popup's 取消 button. It only dismisses filterPopup. refundId and
 * sOrderId keep the values the row selection gave them.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * "取消" in the cancel popup: closes it and keeps the after-sales case.
 */
final class ResetClickListener implements View.OnClickListener {
	final CustomerQueryActivity activity;

	ResetClickListener(CustomerQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		CustomerQueryActivity.dismissPopup(activity.filterPopup);
	}
}
