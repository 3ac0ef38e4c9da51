/*
 * Runs an Alipay PayTask with the prepared order string. It sends the returned result string to
 * the activity's handler as a message whose what is 3, where the activity picks it up.
 */
package com.valvato.app.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

//ZFB充值
final class OrderPayRunnable implements Runnable {
	
	final OrderPayOnlineActivity activity;
	
	private final String payInfo;
	
	OrderPayRunnable(OrderPayOnlineActivity loi, String info) {
		activity = loi;
		payInfo = info;
	}
	
	@Override
	public final void run() {
		String result = new PayTask(activity).pay(payInfo, true);
		Message.obtain(activity.handler, 3, result).sendToTarget();
	}
}
