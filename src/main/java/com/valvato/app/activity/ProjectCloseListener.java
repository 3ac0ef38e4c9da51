/*
 * Finishes the project list activity when the bound view is clicked.
 */
package com.valvato.app.activity;

import android.view.View;

final class ProjectCloseListener implements View.OnClickListener {

	final ProjectActivity activity;

	ProjectCloseListener(ProjectActivity loi) {
		activity = loi;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
