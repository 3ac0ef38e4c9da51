/*
 * Routes AllOrdersFragment's messages by their what code. 1 removes the order at the given
 * position and cancels it, and 103 calls p() on the refresh list. 104 and 105 store the list
 * result and show it, and 114 stores and shows the cancel result. Any exception is logged rather
 * than propagated.
 */
package com.valvato.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.model.Order;
import com.valvato.app.utils.LogUtils;

import java.util.Map;

/**
 * 页面Handler
 */
final class OrdersMessageHandler extends Handler {
    final AllOrdersFragment fragment;

    OrdersMessageHandler(AllOrdersFragment allOrdersFragment) {
        this.fragment = allOrdersFragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            // getData() yields an empty Bundle when none was set, so messages without a position
            // read 0; only case 1 uses it.
            int position = msg.getData().getInt("position");
            switch (msg.what) { // 对不同的请求结果进行不同的处理
                case 1:
                    // The code is read before removal, because afterwards the same index refers to
                    // the next order.
                    this.fragment.orderId = ((Order) this.fragment.orders.get(position)).getCouponCode();
                    this.fragment.orders.remove(position);
                    this.fragment.orderAdapter.notifyDataSetChanged();
                    this.fragment.cancelOrder();
                    break;
                case 103:
                    this.fragment.refreshList.p();
                    break;
                case 104:
                case 105:
                    this.fragment.result = (Map) msg.obj;
                    this.fragment.showOrders(msg.what);
                    break;
                case 114:
                    this.fragment.cancelResult = (Map) msg.obj;
                    this.fragment.showCancelResult();
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }
    }
}
