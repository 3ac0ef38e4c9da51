package com.valvato.app.activity;

import android.view.View;

// 取消监听
final class ProjectCloseClickListener implements View.OnClickListener {

	/** 上下文 */

	final ProjectActivity activity;

	ProjectCloseClickListener(ProjectActivity createActivity) {
		activity = createActivity;
	}

	@Override
	public final void onClick(View v) {

		// Closes the buy popup without starting a purchase.
		ProjectActivity.dismissPopup(activity.buyDebtPopup);
	}
}
