/*
 * Handler for CommentShowActivity that stores the map from code 100 in resultMap and lets
 * showCommentSummary render it. Other codes are ignored.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

/**
 * Code 100 carries the comment summary reply of the goods; it is stored and shown.
 */
final class CommentShowHandler extends Handler {

	final CommentShowActivity activity;

	CommentShowHandler(CommentShowActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 100:
				// resultMap must be set before showCommentSummary, which reads it.
				activity.resultMap = (Map<String, Object>) msg.obj;
				activity.showCommentSummary();
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
