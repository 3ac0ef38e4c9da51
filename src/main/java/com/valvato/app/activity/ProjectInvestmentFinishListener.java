/*
 * Closes ProjectInvestmentActivity when its back button is clicked, without touching the result
 * popup.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * 项目投标返回按钮点击事件
 */
final class ProjectInvestmentFinishListener implements View.OnClickListener {
	final ProjectInvestmentActivity activity;

	ProjectInvestmentFinishListener(final ProjectInvestmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View paramView) {
		activity.finish();
	}

}
