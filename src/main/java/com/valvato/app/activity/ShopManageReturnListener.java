/*
 * Shows a fixed toast message on click instead of opening another screen; the text is a constant
 * string and nothing else happens.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.utils.ToastUtils;

final class ShopManageReturnListener implements View.OnClickListener {
	final ShopManageActivity activity;

	ShopManageReturnListener(ShopManageActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void onClick(View view) {
		ToastUtils.showToast(activity.context, "\u9000\u6362\u8D27\u5165\u53E3");
	}
}
