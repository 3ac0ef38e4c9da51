/*
 * Closes the about screen: a click on the view this listener is attached to finishes the
 * AboutActivity it was given at construction.
 */
package com.valvato.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * @Description: 关于页面 - 关闭按钮点击事件
 */
final class AboutCloseListener implements OnClickListener {
	final AboutActivity activity;

	AboutCloseListener(AboutActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
