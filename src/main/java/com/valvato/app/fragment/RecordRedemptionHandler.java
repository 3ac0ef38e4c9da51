/*
 * Processes messages sent to RecordRedemptionFragment's handler. Codes 104 and 105 place msg.obj
 * into responseData and pass the code to RecordRedemptionFragment.showRecords; code 103 only calls
 * p() on recordListView.
 */
package com.valvato.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class RecordRedemptionHandler extends Handler {

    final RecordRedemptionFragment fragment;

    RecordRedemptionHandler(RecordRedemptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 104:// 下拉刷新结果
                case 105:// 上拉加载结果
                    fragment.responseData = (Map) msg.obj;
                    RecordRedemptionFragment.showRecords(fragment, msg.what);
                    break;
                case 103:// 更新刷新状态
                    fragment.recordListView.p();
                    break;
            }
        } catch (Exception e) {
            // Any exception, including a ClassCastException from a non-Map obj, is logged and the
            // message is dropped.
            LogUtils.logException(e);
        }
    }
}
