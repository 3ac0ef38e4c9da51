/*
 * Turns a finished Alipay payment into a toast. A message with what 1 carries the raw result
 * string, PayResult extracts its status, and that status picks one of four messages.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.valvato.app.utils.PayResult;

/**
 * @Description: 支付宝支付 - 响应Handler
 */
final class AliPayResultHandler extends Handler {
	final AliPayActivity activity;

	AliPayResultHandler(AliPayActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void handleMessage(Message msg) {
		// Only what 1, the value AliPayTaskRunnable sends, is acted on; any other message is
		// ignored.
		switch (msg.what) {
		case 1: {
			// msg.obj must be the result String; any other object type throws ClassCastException
			// here.
			PayResult payResult = new PayResult((String) msg.obj);
			// 解析返回状态码
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
			} else {
				// “8000”代表支付结果确认中
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.equals(resultStatus, "4000")) {
					Toast.makeText(activity, "没有安装支付宝", Toast.LENGTH_SHORT).show();
				} else {
					// 其他值判断为支付失败
					Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();

				}
			}
			break;
		}
		default:
			break;
		}
	}
};
