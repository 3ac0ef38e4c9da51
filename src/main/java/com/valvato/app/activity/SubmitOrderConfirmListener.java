/*
 * Confirms an order. It guards against double submission with the activity's submitPending flag,
 * recomputes the order price from unit price and count, and submits only when a delivery address
 * id is set.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

final class SubmitOrderConfirmListener implements View.OnClickListener {
    final SubmitOrderActivity activity;

    SubmitOrderConfirmListener(SubmitOrderActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(View view) {
        if (activity.submitPending) {
            ToastUtils.showToastRes(activity.context, R.string.loading_hint);
        } else {
            activity.submitPending = true;
            // Skipped when buyCount is null or empty, which leaves orderPrice as it was. For
            // example, a price of 12.5 and a count of 3 give 37.5 before formatting with the
            // pattern #####0.00.
            if (!"".equals(activity.buyCount) && activity.buyCount != null) {
                Double double1 = StringUtils
                        .toDouble(activity.goodInfo.getPrice());
                activity.orderPrice = StringUtils
                        .formatNumber(double1.doubleValue()
                                * Integer.parseInt(activity.buyCount),
                                "#####0.00");
            }
            // A null or empty address id shows a toast and clears submitPending so the user can
            // retry; otherwise the flag stays set after submitOrder is called.
            if (activity.addressId != null
                    && !StringUtils.isEmpty(activity.addressId))
                SubmitOrderActivity.submitOrder(activity);
            else {
                ToastUtils.showToast(activity.context, "请选择收货地址");
                activity.submitPending = false;
            }
        }
    }
}
