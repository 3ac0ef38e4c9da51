/*
 * Handles the string body of a cart HTTP request made with the xUtils library. It parses the body
 * into the cart activity's refreshResult and posts that map to the activity's handler under the
 * message code fixed at construction. The handler does the UI work on its looper.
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
 * 购物车请求回调，结果保存到refreshResult
 */
final class GoodsCartSummaryCallback extends RequestCallBack<String> {
	
	/**
	 * 购物车页面
	 */
	final GoodsCartActivity activity;
	
	/**
	 * 发送给Handler的消息类型
	 */
	private final int what;

	/**
	 * 构造函数
	 * @param activity 购物车页面
	 * @param what 发送给Handler的消息类型
	 */
	GoodsCartSummaryCallback(GoodsCartActivity activity, int what) {
		this.activity = activity;
		// This code is sent with both success and failure messages, so the handler routes either
		// outcome the same way.
		this.what = what;
	}

	@Override
	public final void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		if(AppConfig.debugMode) {
			try {
				// In debug mode the body first goes through ResponseDecoder.decrypt before JSON
				// parsing. If either step throws, the exception is logged and refreshResult keeps
				// its earlier value.
				this.activity.refreshResult = JSON.parseObject(ResponseDecoder.decrypt(responseInfo.result));
			} catch(Exception e) {
				LogUtils.logException(e);
			}
		} else {
			try {
				this.activity.refreshResult = JSON.parseObject(responseInfo.result);
			} catch(Exception e) {
				LogUtils.logException(e);
			}
		}
		// The map is posted as msg.obj. After a failed parse this is whatever refreshResult held
		// before.
		Message.obtain(this.activity.handler, this.what, this.activity.refreshResult).sendToTarget();
	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		// On failure the same code is posted with a null payload, and refreshResult is left
		// unchanged.
		Message.obtain(this.activity.handler, this.what, null).sendToTarget();
	}
}
