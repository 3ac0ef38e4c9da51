/*
 * Dispatches messages for RecordBuyFragment on the thread that created the handler. Codes 104 and
 * 105 store msg.obj as responseData and call showRecords with the code; code 103 calls p() on
 * recordListView.
 */
package com.valvato.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class RecordBuyHandler extends Handler {

    final RecordBuyFragment fragment;

    RecordBuyHandler(RecordBuyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 通过Handler 实现在线程中 操作ui
     */
    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 104:// 下拉刷新结果
                case 105:// 上拉加载结果
                    // msg.obj may be null, and the raw cast lets that null replace responseData
                    // before showRecords runs.
                    fragment.responseData = (Map) msg.obj;
                    RecordBuyFragment.showRecords(fragment, msg.what);
                    break;
                case 103:// 更新刷新状态
                    fragment.recordListView.p();
                    break;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
