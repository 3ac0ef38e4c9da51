/*
 * Finishes CancleOrderReasonActivity on click, without checking whether a reason was chosen or a
 * request is pending.
 */
package com.valvato.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * @Description: 申请取消订单 - 取消原因 - 关闭按钮
 */
final class CancelReasonCloseListener implements OnClickListener {
	final CancleOrderReasonActivity activity;

	CancelReasonCloseListener(CancleOrderReasonActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
