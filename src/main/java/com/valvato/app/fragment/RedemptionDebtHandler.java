/*
 * Processes RedemptionDebtFragment's messages on the handler's thread. Codes 104 and 105 store
 * msg.obj, which may be null, as result and call RedemptionDebtFragment.handleResult with the
 * code; code 103 calls p() on pullRefreshList.
 */
package com.valvato.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class RedemptionDebtHandler extends Handler {

    final RedemptionDebtFragment fragment;

    RedemptionDebtHandler(RedemptionDebtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 104:// 下拉刷新结果
                case 105:// 上拉加载结果
                    fragment.result = (Map) msg.obj;
                    RedemptionDebtFragment.handleResult(fragment, msg.what);
                    break;
                case 103:// 更新刷新状态
                    fragment.pullRefreshList.p();
                    break;
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed.
            LogUtils.logException(e);
        }
    }
}
