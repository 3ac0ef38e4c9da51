/*
 * Delivers the reply of one budget-detail request to the activity's handler under the what value
 * given at construction. The listeners shown pass 104 or 105, so one class serves both request
 * kinds. Success parses the body into activity.result, decrypting it first in debugMode; failure
 * posts null under the same what.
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

final class BudgetDetailCallBack extends RequestCallBack<String> {
	final BudgetDetailActivity activity;
	private final int requestWhat;
	
	BudgetDetailCallBack(BudgetDetailActivity activity, int what) {
		this.activity = activity;
		requestWhat = what;
	}

	/**
	 * Progress is ignored.
	 */
	@Override
	public final void onLoading(long total, long current, boolean isUploading) {

	}

	/**
	 * 请求失败触发
	 */
	@Override
	public final void onFailure(HttpException error, String msg) {
		// BudgetDetailHandler stores a 104 or 105 obj in activity.result before calling
		// handleResult, so after a failure handleResult sees a null result.
		Message.obtain(activity.handler, requestWhat, null).sendToTarget();
	}

	/**
	 * 请求接口成功后触发
	 */
	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		if (AppConfig.debugMode) {
			try {
				activity.result = JSON.parseObject(ResponseDecoder
						.decrypt(responseInfo.result));
			} catch (Exception e) {
				// On a decrypt or parse error, result keeps its earlier value, and that value is
				// still posted.
				LogUtils.logException(e);
			}
		} else {
			try {
				activity.result = JSON.parseObject(responseInfo.result);
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
		Message.obtain(activity.handler, 
				requestWhat, activity.result).sendToTarget();;
	}
}
