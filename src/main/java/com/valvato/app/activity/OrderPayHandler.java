/*
 * Handles the payment screen's messages on the main thread. Code 1 stores account info and calls
 * handleAccountInfoResult, and code 2 stores the purchase result and calls handlePurchaseResult.
 * Code 3 wraps a raw result string in PayResult and chooses a popup or toast from its status.
 * Exceptions, such as a failed cast, are logged rather than thrown.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.PayResult;
import com.valvato.app.utils.ToastUtils;

import java.util.Map;

@SuppressWarnings("rawtypes")
final class OrderPayHandler extends Handler {
	final OrderPayOnlineActivity activity;

	OrderPayHandler(OrderPayOnlineActivity value) {
		this.activity = value;
	}

	// 当有消息到达时执行
	@SuppressWarnings("unchecked")
    @Override
	public final void handleMessage(final Message msg) {
		try {
			switch (msg.what) {
			case 1:
				this.activity.accountInfoResult = (Map<String, Object>) msg.obj;

				OrderPayOnlineActivity.handleAccountInfoResult(this.activity);
				break;
			case 2:
				this.activity.purchaseResult = (Map<String, Object>) msg.obj;

				OrderPayOnlineActivity.handlePurchaseResult(this.activity);
				break;
			case 3:
				// 获取封装后的支付结果信息
				PayResult payResult = new PayResult((String) msg.obj);
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					this.activity.showSuccessPopup();
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						ToastUtils.showToast(this.activity.context, "支付结果确认中");

					} else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
						if (TextUtils.equals(resultStatus, "4000")) {
							this.activity.showFailurePopup();
						} else if (TextUtils.equals(resultStatus, "6001")) {
							this.activity.showCancelPopup();
						} else if (TextUtils.equals(resultStatus, "6002")) {
							this.activity.showFailurePopup();
						} else {
							this.activity.showFailurePopup();
						}
					}

				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
