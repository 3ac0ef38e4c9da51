/*
 * Dismisses the result popup through RechargeActivity.dismissPopup and leaves the activity open,
 * unlike RechargeDoneListener, which may also finish it.
 */
package com.valvato.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭结果弹窗监听
 */
final class RechargeRefreshListener implements OnClickListener {
	final RechargeActivity activity;
	
	RechargeRefreshListener(RechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		RechargeActivity.dismissPopup(activity.payPopup);
	}
}
