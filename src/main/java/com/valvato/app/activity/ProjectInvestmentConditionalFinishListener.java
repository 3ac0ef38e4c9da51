/*
 * Serves a popup button on the investment screen. investSuccess is read when the click happens, so
 * its value at that moment decides whether the screen stays open after the popup closes.
 */
package com.valvato.app.activity;

import android.view.View;

final class ProjectInvestmentConditionalFinishListener implements
		View.OnClickListener {
	final ProjectInvestmentActivity activity;

	ProjectInvestmentConditionalFinishListener(final ProjectInvestmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View paramView) {
		// 关闭弹出窗口，投标成功时同时关闭页面
		activity.dismissPopup(activity.resultPopup);
		if (activity.investSuccess) {
			activity.finish();
		}
	}
}
