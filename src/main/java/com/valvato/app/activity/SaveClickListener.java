/*
 * Click handler for the save button of the add-address form. It reads all six inputs into activity
 * fields, checks them in a fixed order and shows only the first failing message. Valid input is
 * combined and sent through AddAddressActivity.requestData with code 2.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.R;
import com.valvato.app.enums.YesNo;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

/**
 * 保存地址：读取输入并检查收货人、手机号、所在地区与详细地址，地区写在详细地址之前一并提交。
 */
final class SaveClickListener implements View.OnClickListener {

	final AddAddressActivity activity;

	SaveClickListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.name = activity.nameInput.getText().toString().trim();
		activity.mobile = activity.mobileInput.getText().toString().trim();
		String area = activity.areaInput.getText().toString().trim();
		String detail = activity.addressInput.getText().toString().trim();
		// Telephone and post code are read but never checked, so they may be saved empty.
		activity.telephone = activity.telephoneInput.getText().toString().trim();
		activity.postCode = activity.postCodeInput.getText().toString().trim();
		if (StringUtils.isEmpty(activity.name)) {
			ToastUtils.showToast(activity.context, "请输入收货人姓名");
		} else if (StringUtils.isEmpty(activity.mobile)) {
			ToastUtils.showToast(activity.context, "请输入手机号码");
		} else if (!StringUtils.isPhone(activity.mobile)) {
			ToastUtils.showToast(activity.context, "手机号码格式不正确");
		} else if (StringUtils.isEmpty(area)) {
			ToastUtils.showToast(activity.context, "请选择所在地区");
		} else if (StringUtils.isEmpty(detail)) {
			ToastUtils.showToast(activity.context, "请输入详细地址");
		} else if (activity.submitting) {
			ToastUtils.showToastRes(activity.context, R.string.repeat_operate);
		} else {
			// No separator is inserted: area 广东省广州市 and detail 天河路1号 become 广东省广州市天河路1号.
			activity.address = area + detail;
			// An isDefault value that is already set is kept. Only when it is empty is it taken
			// from defaultChecked: S when checked, F otherwise.
			if (StringUtils.isEmpty(activity.isDefault)) {
				activity.isDefault = activity.defaultChecked ? YesNo.S.name() : YesNo.F.name();
			}
			activity.submitting = true;
			AddAddressActivity.requestData(activity, 2);
		}
	}
}
