/*
 * Resets the window's alpha to 1, fully opaque, when the order popup is dismissed. setAttributes
 * is needed because changing the fetched params alone does not update the window.
 */
package com.valvato.app.activity;

import android.widget.PopupWindow;

final class SubmitOrderDismissListener implements PopupWindow.OnDismissListener {
	final SubmitOrderActivity activity;

	SubmitOrderDismissListener(SubmitOrderActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void onDismiss() {
		android.view.WindowManager.LayoutParams layoutparams = activity
				.getWindow().getAttributes();
		layoutparams.alpha = 1F;
		activity.getWindow().setAttributes(layoutparams);
	}
}
