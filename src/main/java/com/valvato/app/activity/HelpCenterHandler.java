/*
 * This is the help center activity's handler. handleMessage has only a default branch, so each
 * message is ignored. Any exception raised inside is caught and logged through LogUtils.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

/**
 * 帮助中心Handler
 */
final class HelpCenterHandler extends Handler {
	
	/**
	 * 帮助中心页面
	 */
	final HelpCenterActivity activity;
	
	/**
	 * 构造函数
	 * @param helpCenterActivity 帮助中心页面
	 */
	HelpCenterHandler(HelpCenterActivity helpCenterActivity) {
		this.activity = helpCenterActivity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		try {
			switch(msg.what) {
				default:
					break;
			}
		} catch(Exception e) {
			LogUtils.logException(e);
		}
	}
}
