/*
 * Dispatches order detail messages on the main thread. Code 100 stores the loaded detail map and
 * refreshes the screen. Codes 114 and 125 store an action result and pass it to
 * handleActionResult. Other codes are ignored, and any exception, such as a failed cast of
 * msg.obj, is logged.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class OrderDetailHandler extends Handler {
	final OrderDetailActivity activity;

	OrderDetailHandler(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(final Message msg) {
		try {
			switch (msg.what) {
			case 100:
				// msg.obj may be null when parsing failed, and refreshOrderDetail still runs in that
				// case.
				this.activity.detailResult = (Map<String, Object>) msg.obj;

				OrderDetailActivity.refreshOrderDetail(this.activity);
				break;
			// 取消订单、确认收货返回
			case 114:
			case 125:
				// Both codes share one branch, so handleActionResult is not told which of the two
				// actions produced the result.
				this.activity.actionResult = (Map<String, Object>) msg.obj;
				OrderDetailActivity.handleActionResult(this.activity);
				break;

			default:
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
