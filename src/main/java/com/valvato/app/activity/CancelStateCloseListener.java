/*
 * Finishes CancleOrderStateActivity on click; this listener does nothing else and sets no result.
 */
package com.valvato.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * @Description: 申请取消订单 -订单状态页 -  关闭按钮
 */
final class CancelStateCloseListener implements OnClickListener {
	final CancleOrderStateActivity activity;

	CancelStateCloseListener(CancleOrderStateActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
