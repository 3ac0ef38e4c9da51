/*
 * Dismisses the activity's result popup, then finishes ProjectInvestmentActivity, so the popup is
 * closed before the screen goes away.
 */
package com.valvato.app.activity;

import android.view.View;

final class ProjectInvestmentBackListener implements View.OnClickListener {
	final ProjectInvestmentActivity activity;

	ProjectInvestmentBackListener(final ProjectInvestmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View paramView) {
		activity.dismissPopup(activity.resultPopup);
		activity.finish();
	}
}
