/*
 * Stores the Map carried in message.obj on AddAddressActivity, then calls the matching static
 * handler. Code 2 fills saveResult and calls handleSaveResult; code 1 fills areaResult and calls
 * handleAreaResult. A null obj is stored and handed on unchanged.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class AddAddressHandler
 extends Handler{
	final AddAddressActivity activity;
	
	AddAddressHandler(AddAddressActivity addaddressactivity) {
		activity = addaddressactivity;
	}

	public final void handleMessage(Message message) {
		try {
			switch(message.what)
			{
			case 2:
				activity.saveResult = (Map<String, Object>) message.obj;
				if(activity.saveResult != null)
				{
					String s = (new StringBuilder("result")).append(activity.saveResult.toString()).toString();
				}
				AddAddressActivity.handleSaveResult(activity);
				break;
			case 1:
				activity.areaResult = (Map<String, Object>) message.obj;
				if(activity.areaResult != null)
				{
					String s1 = (new StringBuilder("areaInfoResult")).append(activity.areaResult.toString()).toString();
				}
				AddAddressActivity.handleAreaResult(activity);
				break;
			}
		} catch (Exception exception) {
			// Errors from the Map cast or from the activity's handlers are logged here and not
			// rethrown.
			LogUtils.logException(exception);
		}
	}
}
