/*
 * Runs the Alipay pay call for a prepared payInfo string off the clicking thread. It posts the
 * returned result string to the activity's handler as a message with what 1.
 */
package com.valvato.app.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * @Description: 支付宝支付runnable
 */
final class AliPayTaskRunnable implements Runnable {
	
	final AliPayPayClickListener owner;
	private final String payInfo;

	AliPayTaskRunnable(AliPayPayClickListener listener, String payInfo) {
		owner = listener;
		this.payInfo = payInfo;
	}

	@Override
	public final void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(owner.activity);

		// 调用支付接口，获取支付结果
		String result = alipay.pay(payInfo, true);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		owner.activity.handler.sendMessage(msg);
	}
}
