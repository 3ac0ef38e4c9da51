package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import com.valvato.app.utils.LogUtils;

/**
 * 重置密码信息处理.
 */
final class ResetPasswordHandler extends Handler {
	final ResetPasswordActivity activity;
	
	ResetPasswordHandler(ResetPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				// The reset and code callbacks both send what 100 into this same field, so either
				// reply ends in handleResult.
				case 100:
					activity.result = (Map<String, Object>) msg.obj;
					if(activity.result != null) {
						String result = "result" + activity.result.toString();
					}
					ResetPasswordActivity.handleResult(activity);
					break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
