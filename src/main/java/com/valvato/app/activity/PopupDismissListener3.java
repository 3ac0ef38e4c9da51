/*
 * Restores full window opacity when a popup of OrderPayOnlineActivity closes by setting the
 * window's alpha to 1.
 */
package com.valvato.app.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class PopupDismissListener3 implements android.widget.PopupWindow.OnDismissListener {
	final OrderPayOnlineActivity activity;

	PopupDismissListener3(OrderPayOnlineActivity value) {
		this.activity = value;
	}

	@Override
	public final void onDismiss() {
		WindowManager.LayoutParams params = this.activity.getWindow()
				.getAttributes();
		params.alpha = 1f;
		// Changing the returned params takes effect only once they are passed back through
		// setAttributes.
		this.activity.getWindow().setAttributes(params);

	}

}
