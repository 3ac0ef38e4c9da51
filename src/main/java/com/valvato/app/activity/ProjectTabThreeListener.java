/*
 * Opens the filter popup on the security tab. It sets pageIndex to 2, marks as selected only the
 * option whose list index equals security, and gives the security options to the filter adapter.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.model.Filter;

final class ProjectTabThreeListener implements View.OnClickListener {

	final ProjectActivity activity;

	ProjectTabThreeListener(ProjectActivity loi) {
		activity = loi;
	}

	@Override
	public final void onClick(View v) {
		activity.pageIndex = 2;
		for (int i = 0; i < activity.securityOptions.size(); i++) {
			if (activity.security == i) {
				((Filter) activity.securityOptions.get(i)).setSelect(true);
			} else {
				((Filter) activity.securityOptions.get(i)).setSelect(false);
			}
		}
		activity.filterAdapter.setList(activity.securityOptions);
		ProjectActivity.openPopup(activity, activity.filterPopup);
	}
}
