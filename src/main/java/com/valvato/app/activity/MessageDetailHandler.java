/*
 * Handles message 100, the code MessageDetailRequestCallback posts. It copies the Map from
 * message.obj into activity.resultMap, which is null after a failed request, and then calls
 * handleStatusResult.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class MessageDetailHandler
 extends Handler {
	final MessageDetailActivity activity;
	
	MessageDetailHandler(MessageDetailActivity messagedetailactivity) {
		activity = messagedetailactivity;
	}

	public final void handleMessage(Message message) {
		try {
			switch(message.what)
			{
			// Only what == 100, as MessageDetailRequestCallback posts it, is handled. Any other
			// code is ignored without logging.
			case 100:
				activity.resultMap = (Map<String, Object>)message.obj;
				if(activity.resultMap != null)
				{
					String s = (new StringBuilder("result")).append(activity.resultMap.toString()).toString();
				}
				activity.handleStatusResult();
				break;
			}
		} catch (Exception e) {
			// Exceptions from the cast or from handleStatusResult end here, logged but not
			// rethrown.
			LogUtils.logException(e);
		}
	}
}
