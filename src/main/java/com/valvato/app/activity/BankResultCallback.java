/*
 * Handles the reply to the add-card submission. The parsed JSON is stored in addCardResult and
 * posted with what=3, and a network failure posts what=3 with a null object.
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

final class BankResultCallback extends RequestCallBack<String> {

	final AddBankCardActivity activity;

	BankResultCallback(AddBankCardActivity activity) {
		this.activity = activity;
	}

	/**
	 * A failure posts null to the handler.
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
		Message.obtain(activity.handler, 3, null).sendToTarget();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (AppConfig.debugMode) {
			try {
				// With debugMode on, a decrypt or parse failure is logged and addCardResult keeps
				// its previous content, which the message below still carries.
				String result = ResponseDecoder
						.decrypt(responseInfo.result);
				activity.addCardResult = JSON
						.parseObject(result);
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		} else {
			activity.addCardResult = JSON
					.parseObject(responseInfo.result);
		}
		Message.obtain(activity.handler,
				3, activity.addCardResult).sendToTarget();
	}
}
