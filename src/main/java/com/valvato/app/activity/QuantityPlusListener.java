/*
 * Raises the quantity in the BuyCountPopup by one, e.g. "3" to "4"; empty text only shows a toast.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

final class QuantityPlusListener implements View.OnClickListener {
    final BuyCountPopup popup;

    QuantityPlusListener(BuyCountPopup buyCountPopup) {
    	popup = buyCountPopup;
    }

    @Override
    public final void onClick(View view) {
        // No stock cap applies here; QuantityTextWatcher limits the value mirrored into colorView.
        String s = popup.activity.quantityInput.getText().toString().trim();
        if (!StringUtils.isEmpty(s)) {
        	popup.activity.quantityInput.setText(String.valueOf(1 + Integer.parseInt(s)));
            String s1 = popup.activity.quantityInput.getText().toString().trim();
            // Keeps the cursor after the last digit.
            popup.activity.quantityInput.setSelection(s1.length());
        } else {
            ToastUtils.showToastRes(popup.activity.context, R.string.cart_add_count_toast02);
        }
    }
}
