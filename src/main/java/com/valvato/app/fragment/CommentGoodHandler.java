/*
 * Handles messages for CommentGoodFragment on the Looper of the thread that created it. Code 103
 * calls refreshListView.p(), while 104 and 105 store msg.obj as fragment.response and pass the
 * code to handleCommentsResponse. Exceptions are logged.
 */
package com.valvato.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class CommentGoodHandler extends Handler {
    final CommentGoodFragment fragment;

    CommentGoodHandler(CommentGoodFragment fragment) {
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
                // msg.obj is null after a failed request, so response is cleared before
                // handleCommentsResponse runs.
                fragment.response = (Map<String, Object>) msg.obj;
                if (!(fragment.response == null)) {
                    String result = "result" + fragment.response.toString();
                }
                CommentGoodFragment.handleCommentsResponse(fragment, msg.what);
                break;
            }
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }

    }

}
