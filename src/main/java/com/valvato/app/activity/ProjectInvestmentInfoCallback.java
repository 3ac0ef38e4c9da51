/*
 * Receives the account information response for the investment screen, parses it as JSON into
 * accountResponse and posts it to the handler as message 1, which runs handleAccountInfo. Debug
 * mode decrypts the body with ResponseDecoder before parsing. A failed request posts message 1
 * with a null payload.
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

final class ProjectInvestmentInfoCallback extends RequestCallBack<String> {
	final ProjectInvestmentActivity activity;

	ProjectInvestmentInfoCallback(final ProjectInvestmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(final HttpException error, final String msg) {
		Message.obtain(activity.handler, 1, null).sendToTarget();
	}

	@Override
	public final void onLoading(final long total, final long current,
			final boolean isUploading) {
	}

	@Override
	public final void onSuccess(final ResponseInfo<String> paramResponseInfo) {
		// In debug mode a parse exception is logged and accountResponse keeps its previous value,
		// which message 1 then carries.
		if (AppConfig.debugMode) {
			try {
				activity.accountResponse = JSON.parseObject(ResponseDecoder
						.decrypt(paramResponseInfo.result));
			} catch (final Exception e) {
				LogUtils.logException(e);
			}
		} else {
			activity.accountResponse = JSON
					.parseObject(paramResponseInfo.result);
		}
		Message.obtain(activity.handler, 1,
				activity.accountResponse).sendToTarget();
	}
}
