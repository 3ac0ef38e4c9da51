/*
 * Parses the add-to-cart response as JSON into the activity's cartResponse map and posts it to
 * refreshHandler as message 115. That is the code GoodDetailHandler maps to handleCartResult.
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

final class GoodDetailCartCallback extends RequestCallBack<String> {

	final GoodDetailActivity activity;

	GoodDetailCartCallback(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// In debug mode the body is decrypted by ResponseDecoder first; otherwise it is parsed as
		// received.
		if (AppConfig.debugMode) {
			try {
				activity.cartResponse = JSON.parseObject(ResponseDecoder
						.decrypt(responseInfo.result));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		} else {
			try {
				activity.cartResponse = JSON.parseObject(responseInfo.result);
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
		// Code 115 keeps cart results apart from detail results, which use 100 on the same
		// handler.
		Message.obtain(activity.refreshHandler,
				115, activity.cartResponse)
				.sendToTarget();
	}

	/**
	 * A network failure posts null.
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
		Message.obtain(activity.refreshHandler, 115, null).sendToTarget();
	}

}
