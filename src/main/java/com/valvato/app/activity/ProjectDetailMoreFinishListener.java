/*
 * Closes ProjectDetailMoreActivity when the back control it is attached to is clicked.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * 更多项目界面回退按钮
 */
final class ProjectDetailMoreFinishListener implements View.OnClickListener {
	final ProjectDetailMoreActivity activity;

	ProjectDetailMoreFinishListener(final ProjectDetailMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View paramView) {
		activity.finish();
	}
}
