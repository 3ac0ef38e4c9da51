/*
 * Close button handler that finishes SelectAddressActivity without calling setResult, so the
 * caller receives RESULT_CANCELED unless a result was set earlier.
 */
package com.valvato.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭当前页面.
 */
final class SelectAddressCloseListener implements OnClickListener {
	final SelectAddressActivity activity;
	
	SelectAddressCloseListener(SelectAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
