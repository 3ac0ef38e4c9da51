/*
 * Handles messages for the project detail screen. A message with code 100 has its object stored as
 * detailData, and the activity then shows the detail. Other codes are ignored, and any exception
 * is logged.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class ProjectDetailHandler extends Handler {

	final ProjectDetailActivity activity;

	ProjectDetailHandler(ProjectDetailActivity logisticsQueryActivity) {
		activity = logisticsQueryActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 100:
				activity.detailData = (Map<String, Object>) msg.obj;
				ProjectDetailActivity.showDetail(activity);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
