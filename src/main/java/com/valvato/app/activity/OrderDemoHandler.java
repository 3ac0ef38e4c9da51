/*
 * Code 3 only calls p() on refreshListFour. Codes 1 and 2 store the payload in result and pass the
 * same code on to showComments.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

/**
 * Messages of the order demo: 3 ends the comment list's refresh, 1 (reload) and 2 (next page)
 * carry a page of comments.
 */
final class OrderDemoHandler extends Handler {
	final OrderDemoActivity activity;

	OrderDemoHandler(OrderDemoActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 3:
				activity.refreshListFour.p();
				break;
			case 1:
			case 2:
				// result is set before showComments runs, so it reads this page. A null payload is
				// stored as it is.
				activity.result = (Map<String, Object>) msg.obj;
				activity.showComments(msg.what);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
