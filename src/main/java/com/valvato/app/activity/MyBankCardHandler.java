/*
 * Dispatches MyBankCardActivity's handler messages by what code. Codes 104 and 105 store
 * listResult and forward the code to handleListResult, 103 calls p() on refreshListView, and 2
 * stores deleteResult before calling handleDeleteResult.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class MyBankCardHandler
extends Handler{
	final MyBankCardActivity activity;
	
    MyBankCardHandler(MyBankCardActivity mybankcardactivity) {
        this.activity = mybankcardactivity;
    }

    public final void handleMessage(Message message) {
        try {
            switch (message.what) {
                case 104:
                case 105: {
                    // A null obj, as posted after a failed request, is stored and handed on
                    // unchanged.
                    activity.listResult = (Map<String, Object>)message.obj;
                    MyBankCardActivity.handleListResult(this.activity, message.what);
                    break;
                }
                case 103: {
                    this.activity.refreshListView.p();
                    break;
                }
                case 2: {
                    activity.deleteResult = (Map<String, Object>)message.obj;
                    MyBankCardActivity.handleDeleteResult(this.activity);
                    break;
                }
            }
        }
        catch (Exception exception) {
            // Cast or handler errors are logged and not rethrown.
            LogUtils.logException(exception);
        }
    }
}
