/*
 * Routes results posted by the request callbacks and pull listeners back into
 * GoodDetailMoreActivity, keyed by message code; exceptions are logged.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class DetailMoreHandler extends Handler {
    final GoodDetailMoreActivity activity;

    DetailMoreHandler(GoodDetailMoreActivity goodDetailMoreActivity) {
    	activity = goodDetailMoreActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            switch (message.what) {
            // 103 and 113 only call p() on the detail and comment loading views; 104/105 store
            // detail data and 111/112 comment data, then refresh with the code so the activity can
            // tell the two apart.
            case 103:
            	activity.loadingView.p();
                break;

            case 104:
            case 105:
            	activity.detailResult = (Map)message.obj;
                activity.refreshDetail(message.what);
                break;

            case 111:
            case 112: 
            	activity.commentResult = (Map)message.obj;
                activity.refreshComment(message.what);
                break;

            case 113:
            	activity.commentLoadingView.p();
                break;
            }
        } catch (Exception e) {
           LogUtils.logException(e);
        }
    }
}
