/*
 * Routes each message, on the handler's thread, into the matching activity field and handler
 * method. Code 1 feeds accountResult and handleAccountInfo, 122 feeds goodsResult and
 * handleOrderGoods, and 6 feeds submitResult and handleSubmitResult. Other codes are ignored, and
 * any exception from those methods is logged instead of escaping the dispatch.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class SubmitOrderHandler extends Handler {
	final SubmitOrderActivity activity;

	SubmitOrderHandler(SubmitOrderActivity activity1) {
		activity = activity1;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void handleMessage(Message message) {
		try {
			switch (message.what) {
			default:
				return;

			case 1:
				// The field is overwritten with the message object even when that is null, as the
				// failure callbacks post, and the handler method still runs.
				activity.accountResult = (Map) message.obj;
				if (activity.accountResult != null) {
					(new StringBuilder()).append("result")
							.append(activity.accountResult.toString())
							.toString();
				}
				SubmitOrderActivity.handleAccountInfo(activity);
				break;

			case 122:
				activity.goodsResult = (Map) message.obj;
				if (activity.goodsResult != null) {
					(new StringBuilder()).append("submitResult")
							.append(activity.goodsResult.toString()).toString();
				}
				SubmitOrderActivity.handleOrderGoods(activity);
				break;

			case 6:
				activity.submitResult = (Map) message.obj;
				if (activity.submitResult != null) {
					(new StringBuilder()).append("submitOrderResult")
							.append(activity.submitResult.toString())
							.toString();
				}
				SubmitOrderActivity.handleSubmitResult(activity);
				break;
			}
		} catch (Exception exception) {
			LogUtils.logException(exception);
		}
	}
}
