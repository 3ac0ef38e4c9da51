/*
 * Handler for DemoFragment whose switch has only a default branch, so every message is ignored.
 * Any exception is logged by the catch.
 */
package com.valvato.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

/**
 * 处理响应消息
 */
final class DemoHandler extends Handler {
    DemoHandler(DemoFragment fragment) {
        this.fragment = fragment;
    }

    final DemoFragment fragment;

    // ================================================================================
    // methods
    // ================================================================================

    @Override
    public final void handleMessage(Message msg) {
        try {
            switch (msg.what) {
            default:
                break;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

}
