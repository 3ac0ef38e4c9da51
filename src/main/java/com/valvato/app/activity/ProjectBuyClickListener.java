/*
 * Handles the buy button of the debt purchase popup. It ignores taps while loading and closes the
 * popup. It sends buy request 1 only when the transfer price does not exceed the remaining account
 * balance.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

// 立即投标-按钮监听
final class ProjectBuyClickListener implements View.OnClickListener {

	/** 上下文 */

	final ProjectActivity activity;

	ProjectBuyClickListener(ProjectActivity createActivity) {
		activity = createActivity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.loading) {
			ToastUtils.showToastRes(activity.context, R.string.str_operator_doing);
		} else {
			activity.loading = true;
			ProjectActivity.dismissPopup(activity.buyDebtPopup);
			
			Double price = StringUtils.toDouble(activity.selectedDebt.getTransferPrice());
			Double sum = StringUtils.toDouble(activity.account.getRemainingAmount());
			
			// For example, a price of 500 against a balance of 300 shows the top-up toast and
			// clears loading, so a later tap can try again. The popup is already closed at this
			// point.
			if(price > sum){
				ToastUtils.showToast(activity.context, "您的账户余额不足 ，请先充值");		
				activity.loading = false;
				
			}else{
			ProjectActivity.sendRequest(activity, 1);
			}
			
		}
	}
}
