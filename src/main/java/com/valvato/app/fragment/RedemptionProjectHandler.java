/*
 * Dispatches messages for RedemptionProjectFragment. Codes 104 and 105 assign msg.obj to result
 * and hand the code to RedemptionProjectFragment.handleResult, so one method serves both codes;
 * code 103 calls p() on pullRefreshList.
 */
package com.valvato.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class RedemptionProjectHandler extends Handler {

    final RedemptionProjectFragment fragment;

    RedemptionProjectHandler(RedemptionProjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 104:// 下拉刷新结果
                case 105:// 上拉加载结果
                    // The raw Map cast accepts null, while a non-Map obj throws and is logged
                    // below.
                    fragment.result = (Map) msg.obj;
                    RedemptionProjectFragment.handleResult(fragment, msg.what);
                    break;
                case 103:// 更新刷新状态
                    fragment.pullRefreshList.p();
                    break;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
