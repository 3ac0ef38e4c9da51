/*
 * Reacts, on the Looper of the thread that created it, to messages posted for
 * ApplyProjectFragment. Code 103 calls refreshListView.p(), while 104 and 105 store the map from
 * msg.obj into fragment.response and pass the code to fragment.handleResponse. Other codes are
 * ignored, and any exception is logged rather than rethrown.
 */
package com.valvato.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class ApplyProjectHandler extends Handler {
    final ApplyProjectFragment fragment;

    ApplyProjectHandler(ApplyProjectFragment fragment) {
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
                    // A failed request posts a null obj, so the response is cleared to null before
                    // handleResponse runs.
                    fragment.response = (Map<String, Object>) msg.obj;
                    if (!(fragment.response == null)) {
                        String result = "result" + fragment.response.toString();
                    }
                    fragment.handleResponse(msg.what);
                    break;
            }
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }

    }

}
