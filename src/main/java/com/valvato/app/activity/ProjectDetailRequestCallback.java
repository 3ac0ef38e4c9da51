/*
 * Receives the project detail response, parses its body as JSON into the activity's detailData and
 * posts that map to the activity's handler as message 100. Debug mode decrypts the body with
 * ResponseDecoder first. A failed request posts message 100 with a null payload.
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

/**
 * 项目详情XUtils 请求回调
 */
final class ProjectDetailRequestCallback extends RequestCallBack<String> {
	final ProjectDetailActivity activity;

	ProjectDetailRequestCallback(final ProjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(final HttpException error, final String msg) {
		Message.obtain(activity.handler, 100, null).sendToTarget();
	}

	@Override
	public final void onLoading(final long total, final long current,
			final boolean isUploading) {
	}

	@Override
	public final void onSuccess(final ResponseInfo<String> paramResponseInfo) {
		// In the debug branch a parse exception is logged and detailData keeps its previous value,
		// which message 100 then carries.
		if (AppConfig.debugMode) {
			try {
				activity.detailData = JSON.parseObject(ResponseDecoder
						.decrypt(paramResponseInfo.result));
			} catch (final Exception e) {
				LogUtils.logException(e);
			}
		} else {
			activity.detailData = JSON
					.parseObject(paramResponseInfo.result);
		}
		Message.obtain(activity.handler, 100,
				activity.detailData).sendToTarget();
	}
}
