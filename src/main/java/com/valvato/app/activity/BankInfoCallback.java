/*
 * Handles the reply to one add-bank-card request. The JSON body is parsed into the activity's
 * bankListResult map, and that map is posted to the activity's handler as message what=1. A
 * network failure posts what=1 with a null object, so the handler must treat null as the error
 * case.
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

final class BankInfoCallback extends RequestCallBack<String> {

	final AddBankCardActivity activity;

	BankInfoCallback(AddBankCardActivity activity) {
		this.activity = activity;
	}

	/**
	 * A network failure posts null to the handler.
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
		Message.obtain(activity.handler, 1, null).sendToTarget();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (AppConfig.debugMode) {
			try {
				// When AppConfig.debugMode is true, the body is first passed through
				// ResponseDecoder.decrypt. If decoding or parsing throws, bankListResult keeps its
				// earlier value, and that value is still posted below.
				String result = ResponseDecoder
						.decrypt(responseInfo.result);
				activity.bankListResult = JSON
						.parseObject(result);
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		} else {
			activity.bankListResult = JSON
					.parseObject(responseInfo.result);
		}
		Message.obtain(activity.handler,
				1, activity.bankListResult).sendToTarget();
	}
}
