/*
 * Reacts to messages for CommentMiddleFragment on the Looper of the thread that created it. Code
 * 103 calls refreshListView.p(), while 104 and 105 store msg.obj in fragment.response and call
 * handleResponse with the code. Exceptions are logged.
 */
package com.valvato.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class CommentMiddleHandler extends Handler {
    final CommentMiddleFragment fragment;

    CommentMiddleHandler(CommentMiddleFragment fragment) {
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
                // After a failed request obj is null, so response is set to null before
                // handleResponse runs.
                fragment.response = (Map<String, Object>) msg.obj;
                if (!(fragment.response == null)) {
                    String result = "result" + fragment.response.toString();
                }
                CommentMiddleFragment.handleResponse(fragment, msg.what);
                break;
            }
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }

    }

}
