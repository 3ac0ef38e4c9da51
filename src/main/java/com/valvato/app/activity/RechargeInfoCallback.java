/*
 * Receives the recharge-information reply and hands it to RechargeActivity's handler as message
 * 11. Success parses the body into a JSON object stored in rechargeInfo and sends it. Failure
 * sends null under the same code, so both outcomes reach handleRechargeInfo.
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
 * 请求充值信息回调.
 */
final class RechargeInfoCallback extends RequestCallBack<String> {
	final RechargeActivity activity;
	
	RechargeInfoCallback(RechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFailure(HttpException error, String msg) {
		Message.obtain(activity.handler, 11, null).sendToTarget();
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
				activity.rechargeInfo = JSON.parseObject(ResponseDecoder.decrypt(info.result));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		} else {
			try {
				activity.rechargeInfo = JSON.parseObject(info.result);
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
		
		// A parse failure leaves rechargeInfo at its prior value, which is then sent as if it were
		// this reply.
		Message.obtain(activity.handler, 11, activity.rechargeInfo).sendToTarget();
	}
}
