/*
 * On click, only shows the toast 填写物流信息 in the activity's context; no screen is opened and no
 * request is sent.
 */
package com.valvato.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.valvato.app.utils.ToastUtils;

final class CancelStateFillListener implements OnClickListener {
	final CancleOrderStateActivity activity;

	CancelStateFillListener(CancleOrderStateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ToastUtils.showToast(activity.context, "填写物流信息");
	}
}
