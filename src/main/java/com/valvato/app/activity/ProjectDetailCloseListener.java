/*
 * Acts as the back action of the project detail screen by finishing that activity when the bound
 * view is clicked.
 */
package com.valvato.app.activity;

import android.view.View;

//返回
final class ProjectDetailCloseListener implements View.OnClickListener {

	final ProjectDetailActivity activity;

	ProjectDetailCloseListener(ProjectDetailActivity detailActivity) {
		activity = detailActivity;
	}

	@Override
	public final void onClick(View v) {
		
		activity.finish();
	}
}
