/*
 * Click handler for the waybill form. It reads the fee and the waybill number, checks them
 * together with the company and date fields in order, and starts
 * WriteLogisticsActivity.requestSubmit when all checks pass.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

/**
 * Submits the waybill once a company is chosen, the waybill number is filled, the fee is an
 * amount and the sending date is picked.
 */
final class SubmitLogisticsClickListener implements View.OnClickListener {
	final WriteLogisticsActivity activity;

	SubmitLogisticsClickListener(WriteLogisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.courierCharges = activity.courierChargesEdit.getText().toString().trim();
		activity.awbNumber = activity.awbNumberEdit.getText().toString().trim();
		// logisticsCompanyId and deliveryTime are set elsewhere on the activity, not by the two
		// inputs read above. Only the first failing check shows a message.
		if (StringUtils.isEmpty(activity.logisticsCompanyId)) {
			ToastUtils.showToast(activity, "请选择物流公司");
		} else if (StringUtils.isEmpty(activity.awbNumber)) {
			ToastUtils.showToast(activity, "请填写运单号码");
		} else if (!StringUtils.checkNumber(activity.courierCharges)) {
			ToastUtils.showToast(activity, "请填写正确的物流费");
		} else if (StringUtils.isEmpty(activity.deliveryTime)) {
			ToastUtils.showToast(activity, "请选择发货时间");
		} else {
			WriteLogisticsActivity.requestSubmit(activity);
		}
	}
}
