/*
 * Validates a recharge submission and calls requestRecharge, using activity.requesting to turn
 * away repeated taps with a toast.
 */
package com.valvato.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

/**
 * 提交充值.
 */
final class RechargeSubmitListener implements OnClickListener {
	final RechargeActivity activity;
	
	RechargeSubmitListener(RechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if(activity.requesting) {
			ToastUtils.showToastRes(activity.context, R.string.not_click_too_fast);
			
			return;
		}
		// The flag is set before validation, so every early return below must clear it again or
		// the button stays locked.
		activity.requesting = true;
		if(!activity.canPay) {
			ToastUtils.showToastRes(activity.context, R.string.recharge_prompt);
			activity.requesting = false;
			
			return;
		}
		activity.amount = StringUtils.toDouble(activity.amountInput.getText().toString());
		// The amount must lie within minAmount to maxAmount inclusive. The message shows maxAmount
		// divided by 10000; for example, 50000 is shown as 5.0 万元.
		if(activity.amount < activity.minAmount || activity.amount > activity.maxAmount) {
			ToastUtils.showToast(activity.context, "充值金额不能低于" + activity.minAmount + "元，不能高于" + activity.maxAmount/10000d + "万元");
			activity.requesting = false;
			
			return;
		}
		RechargeActivity.requestRecharge(activity);
	}
}
