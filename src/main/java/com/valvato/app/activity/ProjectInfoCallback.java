/*
 * HTTP callback for the buy request. It parses the response body as JSON, first passing it through
 * ResponseDecoder when AppConfig.debugMode is set. The result goes into the activity's buyResponse
 * field and is posted to the handler as message 1.
 */
package com.valvato.app.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valvato.app.constants.AppConfig;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ResponseDecoder;

final class ProjectInfoCallback extends RequestCallBack<String> {

	final ProjectActivity activity;

	ProjectInfoCallback(ProjectActivity logisticsQueryActivity) {
		activity = logisticsQueryActivity;
	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		// A failed request also posts message 1, with a null object. The handler then sets
		// buyResponse to null and runs the same buy-response path as a success.
		Message.obtain(activity.handler, 1, null).sendToTarget();
	}

	@Override
	public final void onLoading(long total, long current, boolean isUploading) {

	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {

		// On a decode failure buyResponse is cleared and null is still sent.
		if (AppConfig.debugMode) {
			try {
				activity.buyResponse = JSON.parseObject(ResponseDecoder
						.decrypt(responseInfo.result));
			} catch (Exception e) {
				LogUtils.logException(e);
				activity.buyResponse = null;
			}
		} else {
			try {
				activity.buyResponse = JSON.parseObject(responseInfo.result);
			} catch (Exception e) {
				LogUtils.logException(e);
				activity.buyResponse = null;
			}
		}
		// The posted object is the same map just stored in buyResponse; the handler assigns it to
		// that field again before handling it.
		Message.obtain(activity.handler, 1, activity.buyResponse).sendToTarget();
	}
}
