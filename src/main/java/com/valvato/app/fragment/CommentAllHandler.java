/*
 * Reacts to messages for CommentAllFragment on the Looper of the thread that built it. Code 103
 * calls refreshListView.p(), while 104 and 105 put msg.obj into fragment.response and call
 * handleCommentsResponse with the code. Exceptions are logged.
 */
package com.valvato.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class CommentAllHandler extends Handler {
    final CommentAllFragment fragment;

    CommentAllHandler(CommentAllFragment fragment) {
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
                // A failed request posts a null obj, so response becomes null before
                // handleCommentsResponse runs.
                fragment.response = (Map<String, Object>) msg.obj;
                if (!(fragment.response == null)) {
                    String result = "result" + fragment.response.toString();
                }
                CommentAllFragment.handleCommentsResponse(fragment, msg.what);
                break;
            }
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }

    }

}
