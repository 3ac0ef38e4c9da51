/*
 * Starts a WeChat Pay purchase. A missing WeChat app or a request already in flight each end with
 * a toast; otherwise the requesting flag is set, the method becomes "WEIXINPAY" and the purchase
 * is submitted.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

final class OrderPayWeixinListener implements View.OnClickListener {

	final OrderPayOnlineActivity activity;

	OrderPayWeixinListener(OrderPayOnlineActivity loi) {
		activity = loi;
	}

	@Override
	public final void onClick(View v) {

		// The install check comes before the busy check, so without WeChat the requesting flag is
		// never touched.
		if (!StringUtils.isWeixinInstalled(activity.context)) {
			ToastUtils.showToast(activity.context, "您还未安装微信");
			return;
		}
		if (activity.requesting) {
			ToastUtils.showToastRes(activity.context, R.string.str_operator_doing);
			return;
		}
		activity.requesting = true;
		activity.paymentMethod = "WEIXINPAY";
		OrderPayOnlineActivity.submitPurchase(activity);
	}
}
