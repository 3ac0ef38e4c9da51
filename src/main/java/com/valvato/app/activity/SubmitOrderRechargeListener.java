/*
 * Dismisses the order popup, then takes one of three paths. It opens tab 1 of the app when an
 * order was already created, opens tab 1 and finishes this activity when no user account is
 * loaded, and otherwise opens RechargeActivity with the account.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvato.app.MyApplication;

final class SubmitOrderRechargeListener implements View.OnClickListener {
    final SubmitOrderActivity activity;

    SubmitOrderRechargeListener(SubmitOrderActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(View view) {
        SubmitOrderActivity.dismissPopup(activity.popupWindow);
        if (activity.orderCreated) {
            activity.getApplication();
            MyApplication.openTab(1);
        } else if (activity.userAccount == null) {
            activity.getApplication();
            MyApplication.openTab(1);
            activity.finish();
        } else {
            Intent intent = new Intent(activity.context, RechargeActivity.class);
            Bundle bundle = new Bundle();
            // The account goes into a nested Bundle under initValues, keyed userInfo, so the
            // recharge screen receives it serialized.
            bundle.putSerializable("userInfo", activity.userAccount);
            intent.putExtra("initValues", bundle);
            activity.context.startActivity(intent);
        }
    }
}
