/*
 * Gives the feedback submit reply to FeedbackActivity. The map from message 100 is stored in
 * activity.result before handleFeedbackResult reads it. Other codes are ignored, and any
 * exception, such as a non-map payload, is only logged.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

/**
 * 意见反馈提交结果：100 由 FeedbackRequestCallback 发出
 */
final class FeedbackHandler extends Handler {

	final FeedbackActivity activity;

	FeedbackHandler(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 100:
				activity.result = (Map<String, Object>) msg.obj;
				FeedbackActivity.handleFeedbackResult(activity);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
