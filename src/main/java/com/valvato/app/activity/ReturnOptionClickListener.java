/*
 * Click handler for the return option of the after-sales form. It copies getTh() from the goods
 * line into serviceType, which SubmitClickListener.submit then requires to be non-empty.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.ToastUtils;

/**
 * Chooses return (退货) as the service: the text the goods line offered it under is sent as serviceType.
 */
final class ReturnOptionClickListener implements View.OnClickListener {
	final CustomerDetailActivity activity;

	ReturnOptionClickListener(CustomerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.serviceType = activity.customerService.getTh();
		// The return text is coloured as selected and the exchange text as unselected, so the
		// colours show which option set serviceType.
		activity.returnTypeText.setTextColor(ToastUtils.getColor2(activity, R.color.title_text_select_color));
		activity.exchangeTypeText.setTextColor(ToastUtils.getColor2(activity, R.color.title_text_color));
	}
}
