/*
 * Submits the cancellation only once a reason is picked. While cancelReason is empty, a click only
 * shows a toast asking for one; CancelReasonCheckedListener sets the reason on a radio choice.
 */
package com.valvato.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

/**
 * @Description: 申请取消订单 - 取消原因 - 提交按钮
 */
final class CancelReasonSubmitListener implements OnClickListener {
	final CancleOrderReasonActivity activity;

	CancelReasonSubmitListener(CancleOrderReasonActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (StringUtils.isEmpty(activity.cancelReason)) {
			ToastUtils.showToast(activity.context, "请选择取消原因");
		} else {
			activity.cancelOrder();
		}
	}
}
