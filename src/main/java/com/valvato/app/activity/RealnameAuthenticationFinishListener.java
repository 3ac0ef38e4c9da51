/*
 * Closes RealnameAuthenticationActivity when its back button is clicked; the request state is not
 * changed.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * 用户实名认证返回按钮
 */
final class RealnameAuthenticationFinishListener implements View.OnClickListener {
	final RealnameAuthenticationActivity activity;

	RealnameAuthenticationFinishListener(final RealnameAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View paramView) {
		activity.finish();
	}
}
