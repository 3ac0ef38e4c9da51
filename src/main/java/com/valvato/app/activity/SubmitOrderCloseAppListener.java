/*
 * Dismisses the order popup. If an order was created, it switches the app to tab 3 through
 * MyApplication; otherwise it finishes the activity.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.MyApplication;

final class SubmitOrderCloseAppListener implements View.OnClickListener {
    final SubmitOrderActivity activity;

    SubmitOrderCloseAppListener(SubmitOrderActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(View view) {
        SubmitOrderActivity.dismissPopup(activity.popupWindow);
        // When orderCreated is true, this activity itself is not finished here.
        if (activity.orderCreated) {
            activity.getApplication();
            MyApplication.openTab(3);
        } else {
            activity.finish();
        }
    }
}
