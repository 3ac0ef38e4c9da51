/*
 * Finishes BindPhoneActivity on click; it does not touch the loading flag or any request still in
 * flight.
 */
package com.valvato.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * @Description: 绑定手机 - 关闭按钮点击事件
 */
final class BindPhoneCloseListener implements OnClickListener {
	final BindPhoneActivity activity;

	BindPhoneCloseListener(BindPhoneActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
