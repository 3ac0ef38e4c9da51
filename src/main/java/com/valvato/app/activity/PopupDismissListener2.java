/*
 * Dismiss listener bound to CustomerServiceActivity. It resets the alpha of the whole activity
 * window and works the same way as PopupDismissListener.
 */
package com.valvato.app.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Makes the window fully opaque again when the popup closes.
 */
final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
	final CustomerServiceActivity activity;

	PopupDismissListener2(CustomerServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		// The attributes object is written back with setAttributes, since only that call makes the
		// window use the changed alpha.
		WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
		attributes.alpha = 1.0F;
		activity.getWindow().setAttributes(attributes);
	}
}
