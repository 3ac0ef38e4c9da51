/*
 * Routes messages for CommentPictureFragment. Code 103 calls p() on the fragment's refresh list
 * view. Codes 104 and 105 store the message object as the fragment's response map and then call
 * handleResponse. Any other code is ignored, and an exception thrown by a branch is logged rather
 * than propagated out of handleMessage.
 */
package com.valvato.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

/**
 * 处理响应消息
 */
final class CommentPictureHandler extends Handler {
    CommentPictureHandler(CommentPictureFragment fragment) {
        this.fragment = fragment;
    }

    final CommentPictureFragment fragment;

    // ================================================================================
    // methods
    // ================================================================================

    @Override
    public final void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 103:// 结束刷新
                    fragment.refreshListView.p();
                    break;
                case 104:// 刷新成功
                case 105:
                    // msg.obj may be null when decoding failed; handleResponse must handle a
                    // null response.
                    fragment.response = (Map) msg.obj;
                    // The code is passed on unchanged, so handleResponse can tell a request
                    // started from a() (104) from one started from b() (105).
                    CommentPictureFragment.handleResponse(fragment, msg.what);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

}
