/*
 * Back handler of DeliveryDetailActivity that returns the chosen delivery info as an activity
 * result before finishing.
 */
package com.valvato.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvato.app.utils.StringUtils;

/**
 * 返回提交订单页面；选过送货时间时带回支付方式与送货时间（initValues: deliveryDetail,
 * payDeliveryDetail, timeDeliveryDetail）。
 */
final class DeliveryBackClickListener implements View.OnClickListener {

	final DeliveryDetailActivity activity;

	DeliveryBackClickListener(DeliveryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String time = activity.pickedTimeView.getText().toString();
		// If no time was picked, no result is set, so the caller gets the default RESULT_CANCELED
		// and no data.
		if (!StringUtils.isEmpty(time)) {
			Bundle bundle = new Bundle();
			bundle.putString("payDeliveryDetail", "在线支付");
			bundle.putString("timeDeliveryDetail", time);
			// Example: picking the weekday slot gives 在线支付-工作日送货(周一至周五).
			bundle.putString("deliveryDetail", "在线支付-" + time);
			Intent intent = new Intent();
			intent.putExtra("initValues", bundle);
			activity.setResult(Activity.RESULT_OK, intent);
		}
		activity.finish();
	}
}
