/*
 * Routes the good detail page's network results. Message 100 stores the detail map and calls
 * showDetail; message 115 stores the cart map and calls handleCartResult.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class GoodDetailHandler extends Handler {

	final GoodDetailActivity activity;

	GoodDetailHandler(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Errors, including a bad cast of msg.obj, are only logged.
		try {
			switch (msg.what) {
			case 100:
				activity.detailResponse = (Map<String, Object>) msg.obj;
				GoodDetailActivity.showDetail(activity);
				break;
			case 115:
				activity.cartResponse = (Map<String, Object>) msg.obj;
				if (activity.cartResponse != null
						&& !"".equals(activity.cartResponse.get("resultMsg"))) {
					String message = "cartResult" + activity.cartResponse.toString();
				}
				// handleCartResult runs even when cartResponse is null after a failed request.
				GoodDetailActivity.handleCartResult(activity);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}

	}

}
