/*
 * Receives the recharge submission reply and hands it to RechargeActivity's handler as message 12.
 * Success parses the body into a JSON object stored in rechargeResult and sends it. Failure sends
 * null under the same code, so both outcomes reach handleRechargeResult.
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
 * 充值回调.
 */
final class RechargeResultCallback extends RequestCallBack<String> {
	final RechargeActivity activity;
	
	RechargeResultCallback(RechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFailure(HttpException error, String msg) {
		Message.obtain(activity.handler, 12, null).sendToTarget();
	}
	
	@Override
	public final void onLoading(long total, long current, boolean isUploading) {
	}
	
	@Override
	public final void onSuccess(ResponseInfo<String> info) {
		if(AppConfig.debugMode) {
			try {
				// Under AppConfig.debugMode the body goes through ResponseDecoder.decrypt before
				// parsing.
				activity.rechargeResult = JSON.parseObject(ResponseDecoder.decrypt(info.result));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		} else {
			try {
				activity.rechargeResult = JSON.parseObject(info.result);
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
		
		// A parse failure leaves rechargeResult at its prior value, which is then sent as if it
		// were this reply.
		Message.obtain(activity.handler, 12, activity.rechargeResult).sendToTarget();
	}
}
