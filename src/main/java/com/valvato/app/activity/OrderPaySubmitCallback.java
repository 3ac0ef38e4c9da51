/*
 * Sends the payment request behind a modal progress dialog. onStart shows the dialog and makes it
 * non-cancelable. onFailure clears requesting, closes the dialog and shows a toast without posting
 * any message. onSuccess parses the body into purchaseResult and posts it, and OrderPayHandler
 * passes code 2 messages to handlePurchaseResult.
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

final class OrderPaySubmitCallback extends RequestCallBack<String>{
	
	final OrderPayOnlineActivity activity;
	
	private final int requestCode;

	OrderPaySubmitCallback(final OrderPayOnlineActivity activity,
			final int RequestCode) {
		this.activity = activity;
		this.requestCode = RequestCode;
	}

	@Override
	public final void onStart() {
		super.onStart();
		// The dialog is shown first and then made non-cancelable, so Back or an outside tap cannot
		// close it while the request runs.
		this.activity.progressDialog.show();
		this.activity.progressDialog.setCancelable(false);
	}

	@Override
	public final void onFailure(final HttpException arg0, final String arg1) {
		// Clearing requesting lets the user start a new payment attempt after a failure.
		this.activity.requesting = false;
		this.activity.progressDialog.cancel();
		ToastUtils.showToast(this.activity.context, "支付失败");
	}

	@Override
	public final void onLoading(final long total, final long current,
			final boolean isUploading) {
	}

	@Override
	public final void onSuccess(final ResponseInfo<String> arg0) {
		if (AppConfig.debugMode) {
			try {
				// 解密返回值
				this.activity.purchaseResult = JSON
						.parseObject(ResponseDecoder.decrypt(arg0.result));

			} catch (Exception e) {
				LogUtils.logException(e);
				// Setting the field to null keeps a purchase result from an earlier attempt from
				// being posted as if it belonged to this one.
				this.activity.purchaseResult = null;
			}
		} else {
			try {
				this.activity.purchaseResult = JSON.parseObject(arg0.result);
			} catch (Exception e) {
				LogUtils.logException(e);
				this.activity.purchaseResult = null;
			}
		}
		// After a decode error null is posted.
		Message.obtain(this.activity.handler, this.requestCode, this.activity.purchaseResult).sendToTarget();
	}
}
