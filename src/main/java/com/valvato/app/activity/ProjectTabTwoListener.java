/*
 * Opens the filter popup on the horizon tab. It sets pageIndex to 1, marks as selected only the
 * option whose list index equals horizon, and gives the horizon options to the filter adapter.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.model.Filter;

final class ProjectTabTwoListener implements View.OnClickListener {

	final ProjectActivity activity;

	ProjectTabTwoListener(ProjectActivity loi) {
		activity = loi;
	}

	@Override	
	public final void onClick(View v) {
		activity.pageIndex = 1;

		for (int i = 0; i < activity.horizonOptions.size(); i++) {
			if (activity.horizon == i) {
				((Filter) activity.horizonOptions.get(i)).setSelect(true);
			} else {
				((Filter) activity.horizonOptions.get(i)).setSelect(false);
			}
		}
		activity.filterAdapter.setList(activity.horizonOptions);
		ProjectActivity.openPopup(activity, activity.filterPopup);
	}
}
