/*
 * Dismisses the BuyCountPopup it was created with when the view it is attached to is clicked.
 */
package com.valvato.app.activity;

import android.view.View;

final class PopupCloseListener implements View.OnClickListener {
    final BuyCountPopup popup;

    PopupCloseListener(BuyCountPopup buyCountPopup) {
    	popup = buyCountPopup;
    }

    @Override
    public final void onClick(View view) {
        popup.dismiss();
    }
}
