/*
 * Handles messages for CommentMistakeFragment on the Looper of the thread that built it. Code 103
 * calls refreshListView.p(), while 104 and 105 store the map from msg.obj as fragment.response and
 * pass the code to handleResponse. Other codes are ignored, and exceptions are logged.
 */
package com.valvato.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class CommentMistakeHandler extends Handler {
    final CommentMistakeFragment fragment;

    CommentMistakeHandler(CommentMistakeFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
            case 103:
                // stop the pull-to-refresh animation
                fragment.refreshListView.p();
                break;
            case 104:
            case 105:
                // A null obj clears response, so handleResponse sees null for a request that
                // produced no map.
                fragment.response = (Map<String, Object>) msg.obj;
                if (!(fragment.response == null)) {
                    String result = "result" + fragment.response.toString();
                }
                CommentMistakeFragment.handleResponse(fragment, msg.what);
                break;
            }
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }

    }

}
