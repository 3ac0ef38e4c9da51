/*
 * Lowers the quantity typed in the BuyCountPopup by one, never below 1.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

final class QuantityMinusListener implements View.OnClickListener {
    final BuyCountPopup popup;

    QuantityMinusListener(BuyCountPopup buyCountPopup) {
    	popup = buyCountPopup;
    }

    @Override
    public final void onClick(View view) {
        // The trimmed text must be digits, because Integer.parseInt throws on anything else.
        String s = popup.activity.quantityInput.getText().toString().trim();
        if (!StringUtils.isEmpty(s)) {
            // Example: "3" becomes "2"; "1" stays and shows the minimum-count toast; empty text
            // shows the other toast.
            if (Integer.parseInt(s) > 1) {
            	popup.activity.quantityInput.setText(String.valueOf(-1 + Integer.parseInt(s)));
                String s1 = popup.activity.quantityInput.getText().toString().trim();
                // Moves the cursor after the last digit of the new value.
                popup.activity.quantityInput.setSelection(s1.length());
            } else {
                ToastUtils.showToastRes(popup.activity.context, R.string.cart_add_count_toast01);
            }
        } else {
            ToastUtils.showToastRes(popup.activity.context, R.string.cart_add_count_toast02);
        }
    }
}
