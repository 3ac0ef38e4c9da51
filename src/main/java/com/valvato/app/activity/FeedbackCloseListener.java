/*
 * Click listener that ends the feedback screen by calling finish on it, ignoring which view fired.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * 点击时关闭FeedbackActivity的监听器
 * 
 * 
 */

final class FeedbackCloseListener implements View.OnClickListener {

	final FeedbackActivity activity;

	FeedbackCloseListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
