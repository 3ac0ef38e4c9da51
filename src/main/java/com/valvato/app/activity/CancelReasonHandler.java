/*
 * Receives the cancel-order result on the handler thread. A message with what 114 stores its map,
 * or null after a failed request, in activity.result and calls handleResult.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class CancelReasonHandler extends Handler {
	final CancleOrderReasonActivity activity;
	CancelReasonHandler(CancleOrderReasonActivity activity){
		this.activity=activity;
	}
	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 114:
                    activity.result = (Map<String, Object>) msg.obj;
                    CancleOrderReasonActivity.handleResult(activity);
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
