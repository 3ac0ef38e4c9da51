/*
 * Receives the comment detail HTTP response, parses its body into the activity's result map and
 * posts that map to the activity's handler. A failed request posts the same message code with a
 * null object, so the handler must check for null to tell the two apart.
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

final class CommentDetailCallback extends RequestCallBack<String>{
	
	final MyCommentDetailActivity activity;
	
	private final int messageWhat;

	CommentDetailCallback(final MyCommentDetailActivity value) {
		this.activity = value;
		// Fixed message code; every message this callback sends, on success or failure, carries it
		// as msg.what.
		this.messageWhat = 124;
	}

	@Override
	public final void onFailure(final HttpException arg0, final String arg1) {
		Message.obtain(this.activity.handler, this.messageWhat, null).sendToTarget();
	}

	@Override
	public final void onLoading(final long total, final long current, final boolean isUploading) {
	}

	@Override
	public final void onSuccess(final ResponseInfo<String> arg0) {
		// With encryption on, a decode or parse error is logged and the previous result is
		// posted unchanged.
		if (AppConfig.debugMode) {
			try {
				// 解密返回值
				this.activity.result = JSON
						.parseObject(ResponseDecoder.decrypt(arg0.result));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		} else {
			// This branch has no try block, so a malformed body throws out of onSuccess before any
			// message is posted.
			this.activity.result = JSON
					.parseObject(arg0.result);
		}
		Message.obtain(this.activity.handler, this.messageWhat, this.activity.result).sendToTarget();
	}

}
