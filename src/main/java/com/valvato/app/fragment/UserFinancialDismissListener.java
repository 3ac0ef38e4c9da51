/*
 * When the popup it listens to is dismissed, sets the window alpha of the hosting activity to 1.0,
 * which is fully opaque. The fragment's context must be a UserFinancialActivity, or the cast
 * throws.
 */
package com.valvato.app.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.valvato.app.activity.UserFinancialActivity;

final class UserFinancialDismissListener implements
		PopupWindow.OnDismissListener {
	UserFinancialDismissListener(
			HoldProjectFragment paramHoldProjectFragment) {
		holdProjectFragment = paramHoldProjectFragment;
	}

	public final void onDismiss() {
		WindowManager.LayoutParams localLayoutParams = ((UserFinancialActivity) holdProjectFragment.context)
				.getWindow().getAttributes();
		localLayoutParams.alpha = 1.0F;
		((UserFinancialActivity) holdProjectFragment.context).getWindow()
				.setAttributes(localLayoutParams);
	}

	final HoldProjectFragment holdProjectFragment;
}
