/*
 * Dismisses the result popup and then calls MyApplication.openTab(1); unlike the back buttons, it
 * leaves the activity open.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.MyApplication;

final class ProjectInvestmentLogoutListener implements View.OnClickListener {
	final ProjectInvestmentActivity activity;

	ProjectInvestmentLogoutListener(final ProjectInvestmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View paramView) {
		activity.dismissPopup(activity.resultPopup);
		activity.getApplication();
		MyApplication.openTab(1);
	}
}
