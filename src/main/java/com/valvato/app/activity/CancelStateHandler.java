/*
 * Receives the order-state result on the handler thread. A message with what 100 stores its obj as
 * the result map and calls handleResult; other what values are ignored.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class CancelStateHandler extends Handler {
	final CancleOrderStateActivity activity;
	CancelStateHandler(CancleOrderStateActivity activity){
		this.activity=activity;
	}
	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 100:
                    activity.result = (Map<String, Object>) msg.obj;
                    CancleOrderStateActivity.handleResult(activity);
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            // A wrong obj type, or an exception from handleResult, is logged and swallowed here.
            LogUtils.logException(e);
        }
	}
}
