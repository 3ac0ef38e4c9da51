/*
 * Routes messages for RecordTransferFragment. Codes 104 and 105 copy msg.obj into result and call
 * RecordTransferFragment.handleResult with the code; code 103 calls p() on pullRefreshList. Other
 * codes are ignored.
 */
package com.valvato.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

/**
 * Ui handler for this fragment.
 */
final class RecordTransferHandler extends Handler {

    final RecordTransferFragment fragment;

    RecordTransferHandler(RecordTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 104:// 下拉刷新结果
                case 105:// 上拉加载结果
                    fragment.result = (Map) msg.obj;
                    RecordTransferFragment.handleResult(fragment, msg.what);
                    break;
                case 103:// 更新刷新状态
                    fragment.pullRefreshList.p();
                    break;
            }
        } catch (Exception e) {
            // Exceptions, such as a cast failure on msg.obj, are logged and the message is
            // dropped.
            LogUtils.logException(e);
        }
    }
}
