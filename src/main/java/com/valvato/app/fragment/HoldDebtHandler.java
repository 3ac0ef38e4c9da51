/*
 * Dispatches messages for HoldDebtFragment. Code 103 calls p() on pullListView. Codes 104 and 105
 * store the list result and call showDebts with the code. Code 1 stores the message object as
 * transferResult and calls showCancelResult. Other codes are ignored and exceptions are logged.
 */
package com.valvato.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

/**
 * 处理响应消息
 */
final class HoldDebtHandler extends Handler {
    HoldDebtHandler(HoldDebtFragment fragment) {
        this.fragment = fragment;
    }

    final HoldDebtFragment fragment;

    // ================================================================================
    // methods
    // ================================================================================

    @Override
    public final void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 103:// 结束刷新
                    fragment.pullListView.p();
                    break;
                // 104 reloads and 105 appends; the code is passed to showDebts.
                case 104:// 刷新成功
                case 105:
                    fragment.listResult = (Map) msg.obj;
                    HoldDebtFragment.showDebts(fragment, msg.what);
                    break;
                case 1:// 取消成功
                    // Code 1 also serves as a message code for other fragments here, but each
                    // handler keeps its own switch, so the codes do not collide.
                    fragment.transferResult = (Map) msg.obj;
                    HoldDebtFragment.showCancelResult(fragment);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

}
