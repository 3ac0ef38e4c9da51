/*
 * Dispatches MyAddressActivity's handler messages by what code. Codes 104 and 105 store listResult
 * and pass the code on to handleListResult; 2 stores deleteResult and 3 stores setDefaultResult,
 * each then calling its static handler. Code 103 calls p() on refreshListView.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class MyAddressHandler
 extends Handler {
	final MyAddressActivity activity;
	
	MyAddressHandler(MyAddressActivity myaddressactivity) {
		activity = myaddressactivity;
	}

	public final void handleMessage(Message message) {
		try {
			switch(message.what)
			{
			case 104:
			case 105:
				activity.listResult = (Map<String, Object>) message.obj;
				MyAddressActivity.handleListResult(activity, message.what);
				break;
			case 2:
				activity.deleteResult = (Map<String, Object>) message.obj;
				MyAddressActivity.handleDeleteResult(activity);
				break;
			case 3:
				activity.setDefaultResult = (Map<String, Object>) message.obj;
				MyAddressActivity.handleSetDefaultResult(activity);
				break;
			case 103:
				activity.refreshListView.p();
			}
		} catch (Exception e) {
			// Errors from the casts or from the handlers are logged, not rethrown.
			LogUtils.logException(e);
		}
	}
}
