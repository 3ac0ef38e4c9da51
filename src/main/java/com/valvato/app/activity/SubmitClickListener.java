/*
 * Click handler for the after-sales form. The check itself lives in the static submit method so
 * that SubmitTextClickListener can share it. Only a form that passes every check is sent, through
 * CustomerDetailActivity.submitApply.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

/**
 * Submits the after-sales form once its choices and inputs are complete: a service, a quantity
 * from 1 to the bought count, a description, a way back, a contact name and a phone number.
 */
final class SubmitClickListener implements View.OnClickListener {
	final CustomerDetailActivity activity;

	SubmitClickListener(CustomerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		submit(activity);
	}

	/**
	 * Reads four inputs into activity fields and tests them in order, showing only the first
	 * failing message. serviceType and returnWay come from the option click handlers, not from
	 * inputs.
	 */
	static void submit(CustomerDetailActivity activity) {
		activity.quantity = activity.quantityInput.getText().toString().trim();
		activity.description = activity.descriptionInput.getText().toString().trim();
		activity.contactName = activity.nameInput.getText().toString().trim();
		activity.contactPhone = activity.phoneInput.getText().toString().trim();
		// The allowed quantity comes from the goods line's goodCount. With goodCount 3, a quantity
		// of 5 fails with 请填写1到3之间的数量, while 2 passes.
		int max = StringUtils.toInt(activity.customerService.getGoodCount());
		int count = StringUtils.toInt(activity.quantity);
		if (StringUtils.isEmpty(activity.serviceType)) {
			ToastUtils.showToast(activity, "请选择服务类型");
		} else if (count < 1 || count > max) {
			ToastUtils.showToast(activity, "请填写1到" + max + "之间的数量");
		} else if (StringUtils.isEmpty(activity.description)) {
			ToastUtils.showToast(activity, "请填写问题描述");
		} else if (StringUtils.isEmpty(activity.returnWay)) {
			ToastUtils.showToast(activity, "请选择商品返回方式");
		} else if (StringUtils.isEmpty(activity.contactName)) {
			ToastUtils.showToast(activity, "请填写联系人");
		} else if (!StringUtils.isPhone(activity.contactPhone)) {
			ToastUtils.showToast(activity, "请填写正确的手机号码");
		} else {
			CustomerDetailActivity.submitApply(activity);
		}
	}
}
