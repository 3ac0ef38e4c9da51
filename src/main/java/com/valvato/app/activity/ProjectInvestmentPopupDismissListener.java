/*
 * Runs when a popup of the investment screen is dismissed and sets the window's alpha back to 1,
 * so the screen is drawn fully opaque again.
 */
package com.valvato.app.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class ProjectInvestmentPopupDismissListener implements
		PopupWindow.OnDismissListener {
	final ProjectInvestmentActivity activity;

	ProjectInvestmentPopupDismissListener(final ProjectInvestmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		// 恢复背景透明度
		final WindowManager.LayoutParams lp = activity.getWindow()
				.getAttributes();
		lp.alpha = 1f;
		activity.getWindow().setAttributes(lp);
	}
}
