/*
 * Dismisses the BuyCountPopup on any touch that reaches its root view and returns true, consuming
 * the event so nothing else handles it.
 */
package com.valvato.app.activity;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchListener implements View.OnTouchListener {
    final BuyCountPopup popup;

    PopupTouchListener(BuyCountPopup buyCountPopup) {
    	popup = buyCountPopup;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        popup.dismiss();
        return true;
    }
}
