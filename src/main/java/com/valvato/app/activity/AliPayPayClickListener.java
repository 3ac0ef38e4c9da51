/*
 * Starts an Alipay payment on click. It builds a fixed test order, signs it, URL-encodes the
 * signature as UTF-8, and joins order, signature and sign type into one payInfo string. The pay
 * call then runs in AliPayTaskRunnable on a new thread, which posts the result back to the
 * activity's handler.
 */
package com.valvato.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class AliPayPayClickListener implements OnClickListener {

	final AliPayActivity activity;

	AliPayPayClickListener(AliPayActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		try {
			// 订单
			String orderInfo = AliPayActivity.getOrderInfo("测试的商品",
					"该测试商品的详细描述", "0.01");

			// 对订单做签名
			String sign = AliPayActivity.sign(orderInfo);
			String info = URLEncoder.encode(sign, "UTF-8");

			// 完整的符合支付宝参数规范的订单信息
			final String payInfo = orderInfo + "&sign=\"" + info + "\"&"
					+ AliPayActivity.getSignType();

			Runnable payRunnable = new AliPayTaskRunnable(this, payInfo);

			// 异步调用
			Thread payThread = new Thread(payRunnable);
			payThread.start();

		} catch (UnsupportedEncodingException e) {
			// If encoding throws, only the stack trace is printed and no payment thread is
			// started.
			e.printStackTrace();
		}

	}

}
