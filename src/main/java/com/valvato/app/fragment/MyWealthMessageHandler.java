/*
 * Receives the wealth data that MyWealthDataCallback posts as message 100, stores the map in
 * userData and calls showMyInfo. Other codes are ignored, and any exception, such as a failed cast
 * of obj, is logged.
 */
package com.valvato.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class MyWealthMessageHandler extends Handler {
	MyWealthMessageHandler(MyWealthFragment paramMyWealthFragment) {
		myWealthFragment = paramMyWealthFragment;
	}

	public final void handleMessage(Message paramMessage) {
		try {
			switch (paramMessage.what) {
			default:
				break;
			case 100:
				myWealthFragment.userData = (Map) paramMessage.obj;
				MyWealthFragment.showMyInfo(myWealthFragment);
				break;
			}
		} catch (Exception localException) {
			LogUtils.logException(localException);
		}
	}

	final MyWealthFragment myWealthFragment;
}
