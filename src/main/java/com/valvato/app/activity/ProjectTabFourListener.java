/*
 * Opens the filter popup for project type. It sets pageIndex to 3, marks as selected only the
 * option whose list index equals projectType, and hands the type options to the filter adapter
 * before showing the popup.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.model.Filter;

final class ProjectTabFourListener implements View.OnClickListener {

	final ProjectActivity activity;

	ProjectTabFourListener(ProjectActivity loi) {
		activity = loi;
	}

	@Override
	public final void onClick(View v) {

		activity.pageIndex = 3;
		for (int i = 0; i < activity.typeOptions.size(); i++) {
			if (activity.projectType == i) {
				((Filter) activity.typeOptions.get(i)).setSelect(true);
			} else {
				((Filter) activity.typeOptions.get(i)).setSelect(false);
			}
		}
		activity.filterAdapter.setList(activity.typeOptions);
		ProjectActivity.openPopup(activity, activity.filterPopup);
	}
}
