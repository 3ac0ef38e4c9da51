/*
 * Handles message 124 on MyCommentDetailActivity's handler by storing the Map in message.obj as
 * activity.result and calling handleSubmitResult; other what codes are ignored.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class MyCommentDetailHandler 
extends Handler
{
    final MyCommentDetailActivity activity;

    MyCommentDetailHandler(MyCommentDetailActivity mycommentdetailactivity) {
        this.activity = mycommentdetailactivity;
    }

    public final void handleMessage(Message message) {
        try {
            switch (message.what) {
                case 124: {
                    this.activity.result = (Map)message.obj;
                    MyCommentDetailActivity.handleSubmitResult(this.activity);
                }
            }
            return;
        }
        catch (Exception exception) {
            // Exceptions from the raw Map cast or from handleSubmitResult are logged and
            // swallowed.
            LogUtils.logException(exception);
            return;
        }
    }
}
