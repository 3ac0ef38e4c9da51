/*
 * Dismiss listener that sets the AddBankCardActivity window's alpha back to 1 when the bank or
 * area popup closes.
 */
package com.valvato.app.activity;

import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow.OnDismissListener;

/**
 * 添加银行卡 - 银行与地区弹窗的关闭监听: restores full window opacity.
 */
final class BankPopupDismissListener implements OnDismissListener {
	final AddBankCardActivity activity;

	BankPopupDismissListener(AddBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1f;
		// The changed attributes take effect only once they are set back on the window.
		activity.getWindow().setAttributes(lp);
	}
}
