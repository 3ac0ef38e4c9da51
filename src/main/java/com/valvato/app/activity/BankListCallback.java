/*
 * Follows the same pattern as the other card callbacks, but stores the parsed map in
 * cityListResult and posts it as message what=2. A failure also posts what=2, with a null object,
 * so the handler can tell this reply from the others only by that what value.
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

final class BankListCallback extends RequestCallBack<String> {

	final AddBankCardActivity activity;

	BankListCallback(AddBankCardActivity activity) {
		this.activity = activity;
	}

	/**
	 * A failure posts null to the handler.
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
		Message.obtain(activity.handler, 2, null).sendToTarget();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (AppConfig.debugMode) {
			try {
				// Decrypts only when debugMode is set. If this step throws, cityListResult stays
				// unchanged and that old value is still sent.
				String result = ResponseDecoder
						.decrypt(responseInfo.result);
				activity.cityListResult = JSON
						.parseObject(result);
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		} else {
			activity.cityListResult = JSON
					.parseObject(responseInfo.result);
		}
		Message.obtain(activity.handler,
				2, activity.cityListResult).sendToTarget();
	}
}
