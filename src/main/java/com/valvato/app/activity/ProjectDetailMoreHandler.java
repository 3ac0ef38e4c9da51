/*
 * Handles messages on the more-projects screen's handler. Codes 104 and 105 carry a response map,
 * which is stored in the activity's result and passed with its code to handleRecordList. Code 103
 * only calls p on the list view, and any exception is logged instead of thrown.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

/**
 * 更多项目UI异步处理类
 */
final class ProjectDetailMoreHandler extends Handler {
	final ProjectDetailMoreActivity activity;

	ProjectDetailMoreHandler(final ProjectDetailMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		try {
			final int what = msg.what;
			switch (what) {
			case 104:
			case 105:
				activity.result = (Map<String, Object>) msg.obj;
				if (activity.result != null) {
					final String log = "result" + activity.result.toString();
				}
				ProjectDetailMoreActivity.handleRecordList(activity, what);
				break;
			case 103:
				activity.listView.p();
				break;
			default:
				break;
			}
		} catch (final Exception e) {
			LogUtils.logException(e);
		}
	}
}
