/*
 * Dispatches messages for DfkOrdersFragment. Code 103 calls p() on the list view, and 104 and 105
 * store the orders result and pass the code to handleOrdersResult. Code 114 stores the cancel
 * result and calls handleCancelResult. Code 1 removes one order from the list and adapter and then
 * starts its cancel request through cancelOrder. Exceptions from any branch are logged.
 */
package com.valvato.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

/**
 * 处理响应消息
 */
final class DfkOrdersHandler extends Handler {
    DfkOrdersHandler(DfkOrdersFragment fragment) {
        this.fragment = fragment;
    }

    final DfkOrdersFragment fragment;

    // ================================================================================
    // methods
    // ================================================================================

    @Override
    public final void handleMessage(Message msg) {
        // getData() returns an empty Bundle when none was attached, so a message without a
        // "position" reads 0. Only case 1 uses the value.
        int position = msg.getData().getInt("position");
        try {
            switch (msg.what) {
                case 103:// 结束刷新
                    fragment.refreshListView.p();
                    break;
                case 104:// 刷新成功
                case 105:
                    fragment.ordersResult = (Map) msg.obj;
                    DfkOrdersFragment.handleOrdersResult(fragment, msg.what);
                    break;
                case 114:// 取消订单成功
                    fragment.cancelResult = (Map) msg.obj;
                    DfkOrdersFragment.handleCancelResult(fragment);
                    break;
                case 1:// 移除订单
                    // The coupon code is read before remove, because afterwards the index points
                    // at the next order or past the end. If the position is out of range, get
                    // throws first and the list stays unchanged.
                    fragment.orderId = fragment.orders.get(position).getCouponCode();
                    fragment.orders.remove(position);
                    fragment.adapter.notifyDataSetChanged();
                    // cancelOrder is called after orderId is assigned and after the adapter is
                    // notified of the removal.
                    DfkOrdersFragment.cancelOrder(fragment);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

}
