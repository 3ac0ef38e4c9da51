/*
 * Handles messages for CancleOrdersFragment on the Looper of the thread that built it. Code 1
 * removes the order at the bundled position and starts its cancellation, and 103 calls
 * refreshListView.p(). Codes 104 and 105 pass the list response from msg.obj to
 * handleOrdersResponse, and 114, the code OrderCancelCallback always sends, passes the cancel
 * response to handleCancelResponse. Exceptions inside the switch are logged.
 */
package com.valvato.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class CancleOrdersHandler extends Handler {
    final CancleOrdersFragment fragment;

    CancleOrdersHandler(CancleOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        // Read for every message. Message.getData never returns null and getInt yields 0 for a
        // missing key, so other codes get position 0 and ignore it.
        int position = data.getInt("position");
        try {
            switch (msg.what) {
            case 1:
                // orderId must be read before remove shifts the later orders down; removing index
                // 2 of five orders makes the old index 3 the new index 2.
                fragment.orderId = fragment.orders.get(position).getCouponCode();
                fragment.orders.remove(position);
                fragment.ordersAdapter.notifyDataSetChanged();
                // Runs after the row is already gone from the adapter, so the list changes before
                // the server answers.
                CancleOrdersFragment.cancelOrder(fragment);
                break;
            case 103:
                // stop the pull-to-refresh animation
                fragment.refreshListView.p();
                break;
            case 104:
            case 105:
                fragment.response = (Map<String, Object>) msg.obj;
                if (!(fragment.response == null)) {
                    String result = "result" + fragment.response.toString();
                }
                CancleOrdersFragment.handleOrdersResponse(fragment, msg.what);
                break;
            case 114:
                // Stored apart from response so a cancel result does not replace the orders list
                // response.
                fragment.cancelResponse = (Map<String, Object>) msg.obj;
                if (!(fragment.cancelResponse == null)) {
                    String result = "orderCancleResult" + fragment.cancelResponse.toString();
                }
                CancleOrdersFragment.handleCancelResponse(fragment);
                break;
            }
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }

    }

}
