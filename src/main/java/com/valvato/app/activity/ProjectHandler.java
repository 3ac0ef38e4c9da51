/*
 * Routes results posted to the project list activity's handler by message code. Code 1 stores the
 * buy response and handles it. Codes 104 and 105 store the list response and pass the code on.
 * Code 103 only calls p() on the refresh list view. Any exception is logged rather than thrown out
 * of the handler.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class ProjectHandler extends Handler {

	final ProjectActivity activity;

	ProjectHandler(ProjectActivity logisticsQueryActivity) {
		activity = logisticsQueryActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1:
				activity.buyResponse = (Map<String, Object>) msg.obj;// 投标
				ProjectActivity.handleBuyResponse(activity);
				break;
			case 103:
				activity.refreshListView.p();
				break;
			case 104:
				activity.response = (Map<String, Object>) msg.obj;
				ProjectActivity.handleListResponse(activity, msg.what);
				break;
			case 105:
				activity.response = (Map<String, Object>) msg.obj;
				ProjectActivity.handleListResponse(activity, msg.what);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
