/*
 * Mirrors the popup's quantity field into the activity's colorView as the user types, putting "1"
 * for empty text and the stock count for values above stock.
 */
package com.valvato.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

final class QuantityTextWatcher implements TextWatcher {
    final BuyCountPopup popup;

    QuantityTextWatcher(BuyCountPopup buyCountPopup) {
    	popup = buyCountPopup;
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j,
    		int k) {
        // onTextChanged runs before afterTextChanged, so the stock check below has the final say
        // on colorView.
        String s = popup.activity.quantityInput.getText().toString().trim();
        if (!StringUtils.isEmpty(s)) {
        	popup.activity.colorView.setText(s);
        } else {
        	popup.activity.colorView.setText("1");
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i,
    		int j, int k) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String s = popup.activity.quantityInput.getText().toString().trim();
        // Only colorView is capped, never quantityInput; e.g. stock "5" and input "8" set
        // colorView to "5" and toast the remaining stock.
        if (StringUtils.toInt(s) > StringUtils.toInt(popup.activity.goodInfo.getStock())) {
        	popup.activity.colorView.setText(popup.activity.goodInfo.getStock());
            ToastUtils.showToast(popup.activity.context, (new StringBuilder("库存还有")).append(popup.activity.goodInfo.getStock()).append("件").toString());
        } else if (StringUtils.isEmpty(s)) {
        	popup.activity.colorView.setText("1");
        } else {
        	popup.activity.colorView.setText(s);
        }
    }
}
