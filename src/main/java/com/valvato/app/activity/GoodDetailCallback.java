/*
 * Parses the good detail response as JSON into the activity's detailResponse map and posts it to
 * refreshHandler as message 100. GoodDetailHandler maps that code to showDetail.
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

final class GoodDetailCallback extends RequestCallBack<String> {

	final GoodDetailActivity activity;

	GoodDetailCallback(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// When AppConfig.debugMode is on, the body is passed through ResponseDecoder.decrypt
		// before parsing.
		if (AppConfig.debugMode) {
			try {
				activity.detailResponse = JSON.parseObject(ResponseDecoder
						.decrypt(responseInfo.result));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		} else {
			try {
				activity.detailResponse = JSON.parseObject(responseInfo.result);
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
		// A parse failure is logged and leaves detailResponse unchanged, so the previous detail is
		// posted again.
		Message.obtain(activity.refreshHandler, 100,
				activity.detailResponse).sendToTarget();
	}

	/**
	 * A network failure posts null.
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
		Message.obtain(activity.refreshHandler, 100, null).sendToTarget();
	}

}
