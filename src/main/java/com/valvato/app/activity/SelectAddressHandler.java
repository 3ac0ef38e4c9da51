/*
 * Handles SelectAddressActivity's messages. Code 103 calls p() on refreshListView; codes 104 and
 * 105 store the map in activity.result and pass it on to handleAddressResult. Exceptions are
 * logged and other codes are ignored.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import com.valvato.app.utils.LogUtils;

/**
 * 地址信息处理.
 */
final class SelectAddressHandler extends Handler {
	final SelectAddressActivity activity;
	
	SelectAddressHandler(SelectAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				// what 104 and 105 share the result field; handleAddressResult receives the code to
				// tell them apart.
				case 103:
					activity.refreshListView.p();
					break;
				case 104:
				case 105:
					// This is an unchecked cast; a null payload is stored and still passed on to
					// handleAddressResult.
					activity.result = (Map<String, Object>) msg.obj;
					if(activity.result != null) {
						String result = "result" + activity.result.toString();
					}
					SelectAddressActivity.handleAddressResult(activity, msg.what);
					break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
