/*
 * Runs when the result popup closes and sets the window's alpha back to 1 (fully opaque); the
 * attributes must be written back with setAttributes for the change to apply.
 */
package com.valvato.app.activity;

import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow.OnDismissListener;

/**
 * 结果弹窗关闭监听
 */
final class RechargeDismissListener implements OnDismissListener {
	final RechargeActivity activity;
	
	RechargeDismissListener(RechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onDismiss() {
		LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1f;
		activity.getWindow().setAttributes(lp);
	}
}
