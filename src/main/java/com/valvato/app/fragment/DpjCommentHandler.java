/*
 * Dispatches messages for DpjCommentFragment. Code 103 calls p() on its refresh list view. Codes
 * 104 and 105 store the message object as commentsResult and pass the code to
 * handleCommentsResult. Other codes are ignored, and exceptions are logged.
 */
package com.valvato.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

/**
 * 处理响应消息
 */
final class DpjCommentHandler extends Handler {
    DpjCommentHandler(DpjCommentFragment fragment) {
        this.fragment = fragment;
    }

    final DpjCommentFragment fragment;

    // ================================================================================
    // methods
    // ================================================================================

    @Override
    public final void handleMessage(Message msg) {
        try {
            msg.getData().getInt("position");
            switch (msg.what) {
                case 103:// 结束刷新
                    fragment.refreshListView.p();
                    break;
                case 104:// 刷新成功
                case 105:
                    fragment.commentsResult = (Map) msg.obj;
                    // The code is passed on as is, so handleCommentsResult can tell a request from
                    // a() (104) from one from b() (105).
                    DpjCommentFragment.handleCommentsResult(fragment, msg.what);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

}
