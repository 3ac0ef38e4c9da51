/*
 * Network callback for the withdrawal request. On success it stores the parsed reply on the
 * activity and posts it to the activity's handler as what 2. On failure it clears requesting and
 * shows a toast.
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
import com.valvato.app.utils.ToastUtils;
import com.valvato.app.R;

/**
 * 提现申请回调: parses the reply into applyResult and posts it to the handler as what 2.
 */
final class WithdrawalApplyCallback extends RequestCallBack<String> {
	final WithdrawalActivity activity;

	WithdrawalApplyCallback(WithdrawalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		// Only the result handler clears requesting otherwise, so a lost request would block every
		// later submit.
		activity.requesting = false;
		ToastUtils.showToastRes(activity.context, R.string.network_not_work);
	}

	@Override
	public final void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public final void onSuccess(ResponseInfo<String> info) {
		// In debug mode the body goes through ResponseDecoder.decrypt before JSON parsing;
		// otherwise it is parsed as received.
		if (AppConfig.debugMode) {
			try {
				activity.applyResult = JSON.parseObject(ResponseDecoder.decrypt(info.result));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		} else {
			try {
				activity.applyResult = JSON.parseObject(info.result);
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
		// Sent even when parsing failed, in which case it carries whatever applyResult held
		// before, possibly null. WithdrawalHandler stores it back and calls
		// handleWithdrawalResult.
		Message.obtain(activity.handler, 2, activity.applyResult).sendToTarget();
	}
}
