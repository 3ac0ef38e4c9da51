/*
 * Dispatches messages for FinancialFragment. Code 104 stores the ads map and calls showAds. Code
 * 105 stores the today result and calls showTodayGoods. Code 1 passes adList to notice.setItems.
 * Other codes are ignored and exceptions are logged.
 */
package com.valvato.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

/**
 * 处理响应消息
 */
final class FinancialHandler extends Handler {
    FinancialHandler(FinancialFragment fragment) {
        this.fragment = fragment;
    }

    final FinancialFragment fragment;

    // ================================================================================
    // methods
    // ================================================================================

    @Override
    public final void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 104:// 广告获取成功
                    fragment.adResult = (Map) msg.obj;
                    // showAds is called after adResult is assigned, and the stored map may be null
                    // when the request failed.
                    FinancialFragment.showAds(fragment);
                    break;
                case 105:// 今日推荐商品信息
                    fragment.todayResult = (Map) msg.obj;
                    fragment.showTodayGoods();
                    break;
                case 1:// 滚动图启动
                    // This branch uses adList as it stands and reads nothing from msg.obj.
                    fragment.notice.setItems(fragment.adList);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

}
