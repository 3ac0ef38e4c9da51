/*
 * Checks an investment before it is submitted. A loading flag blocks a second click while a
 * submission is running. Each rejection shows a toast and clears the flag, and only input that
 * passes every check reaches submitInvestment. The checks run in order: no overdue loan, enough
 * balance, then limits that depend on the activity's project type.
 */
package com.valvato.app.activity;

import android.view.View;

import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

/**
 * 提交投标请求
 */
final class ProjectInvestmentSubmitListener implements View.OnClickListener {
	final ProjectInvestmentActivity activity;

	ProjectInvestmentSubmitListener(final ProjectInvestmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View paramView) {
		// loading is set before any check, so every early exit below has to clear it again, or the
		// button would stay blocked.
		if (activity.loading) {
			ToastUtils.showToastRes(activity.context, R.string.wait_for_last_task);
		} else {
			activity.loading = true;
			if (activity.overdue) {
				ToastUtils.showToast(activity.context, "您有逾期未还的贷款，还完后才能进行投标操作");
				activity.loading = false;
			} else {
				// The amount is parsed from the text field on every click, so the checks use what
				// is on screen at that moment.
				activity.investAmount = StringUtils
						.toDouble(activity.amountInput.getText().toString());
				// Balance is checked before the type-specific limits, so a short balance is
				// reported first even when the amount also breaks a limit.
				if (activity.balance < activity.investAmount) {
					ToastUtils.showToast(activity.context, "您的账户余额不足进行本次投标 ，请先充值");
					activity.loading = false;
				} else {
					// Types 0 to 3 run the same four checks against planInfo. Type 4 uses a fixed
					// minimum and bidInfo's remaining amount. Any other type goes straight to
					// submission after the balance check.
					if (activity.type == 0) {
						final Double start = StringUtils
								.toDouble(activity.planInfo.getInvestmentAmount());
						if (activity.investAmount < start) {
							ToastUtils.showToast(activity.context, "您的投标金额低于项目的最低投标金额");
							activity.loading = false;
							return;
						}
						// Both amounts are cut to int before the modulo. With a minimum of 100, an
						// input of 300 passes and 250 fails with remainder 50. An input of 300.5
						// also passes, because it becomes 300.
						if (activity.investAmount < 0
								|| activity.investAmount.intValue()
										% start.intValue() != 0) {
							ToastUtils.showToast(activity.context,
									"您的投标金额必须为最低投标额的整数倍");
							activity.loading = false;
							return;
						}
						final Double max = StringUtils
								.toDouble(activity.planInfo.getCeilingAmount());
						// The ceiling covers this bid plus investedAmount: with 800 already
						// invested and a ceiling of 1000, an input of 300 gives 1100 and is
						// rejected.
						if (activity.investAmount + activity.investedAmount > max) {
							ToastUtils.showToast(activity.context, "您的投标超出项目的个人投标最大限额");
							activity.loading = false;
							return;
						}
						final Double remain = StringUtils
								.toDouble(activity.planInfo.getRemainingAmount());
						// The remaining amount is checked last for these types, so a bid that fits
						// the personal ceiling can still fail here.
						if (activity.investAmount > remain) {
							ToastUtils.showToast(activity.context, "您的投标金额超出项目的剩余投标金额");
							activity.loading = false;
							return;
						}
					} else if (activity.type == 1) {
						final Double start = StringUtils
								.toDouble(activity.planInfo.getInvestmentAmount());
						if (activity.investAmount < start) {
							ToastUtils.showToast(activity.context, "您的投标金额低于项目的最低投标金额");
							activity.loading = false;
							return;
						}
						if (activity.investAmount < 0
								|| activity.investAmount.intValue()
										% start.intValue() != 0) {
							ToastUtils.showToast(activity.context,
									"您的投标金额必须为最低投标额的整数倍");
							activity.loading = false;
							return;
						}
						final Double max = StringUtils
								.toDouble(activity.planInfo.getCeilingAmount());
						if (activity.investAmount + activity.investedAmount > max) {
							ToastUtils.showToast(activity.context, "您的投标超出项目的个人投标最大限额");
							activity.loading = false;
							return;
						}
						final Double remain = StringUtils
								.toDouble(activity.planInfo.getRemainingAmount());
						if (activity.investAmount > remain) {
							ToastUtils.showToast(activity.context, "您的投标金额超出项目的剩余投标金额");
							activity.loading = false;
							return;
						}
					} else if (activity.type == 2) {
						final Double start = StringUtils
								.toDouble(activity.planInfo.getInvestmentAmount());
						if (activity.investAmount < start) {
							ToastUtils.showToast(activity.context, "您的投标金额低于项目的最低投标金额");
							activity.loading = false;
							return;
						}
						if (activity.investAmount < 0
								|| activity.investAmount.intValue()
										% start.intValue() != 0) {
							ToastUtils.showToast(activity.context,
									"您的投标金额必须为最低投标额的整数倍");
							activity.loading = false;
							return;
						}
						final Double max = StringUtils
								.toDouble(activity.planInfo.getCeilingAmount());
						if (activity.investAmount + activity.investedAmount > max) {
							ToastUtils.showToast(activity.context, "您的投标超出项目的个人投标最大限额");
							activity.loading = false;
							return;
						}
						final Double remain = StringUtils
								.toDouble(activity.planInfo.getRemainingAmount());
						if (activity.investAmount > remain) {
							ToastUtils.showToast(activity.context, "您的投标金额超出项目的剩余投标金额");
							activity.loading = false;
							return;
						}
					} else if (activity.type == 3) {
						final Double start = StringUtils
								.toDouble(activity.planInfo.getInvestmentAmount());
						if (activity.investAmount < start) {
							ToastUtils.showToast(activity.context, "您的投标金额低于项目的最低投标金额");
							activity.loading = false;
							return;
						}
						if (activity.investAmount < 0
								|| activity.investAmount.intValue()
										% start.intValue() != 0) {
							ToastUtils.showToast(activity.context,
									"您的投标金额必须为最低投标额的整数倍");
							activity.loading = false;
							return;
						}
						final Double max = StringUtils
								.toDouble(activity.planInfo.getCeilingAmount());
						if (activity.investAmount + activity.investedAmount > max) {
							ToastUtils.showToast(activity.context, "您的投标超出项目的个人投标最大限额");
							activity.loading = false;
							return;
						}
						final Double remain = StringUtils
								.toDouble(activity.planInfo.getRemainingAmount());
						if (activity.investAmount > remain) {
							ToastUtils.showToast(activity.context, "您的投标金额超出项目的剩余投标金额");
							activity.loading = false;
							return;
						}
					} else if (activity.type == 4) {
						// Type 4 has no multiple or personal ceiling check, and its minimum is the
						// fixed 100.00 rather than a value from bidInfo.
						final Double start = 100.00;
						if (activity.investAmount < start) {
							ToastUtils.showToast(activity.context, "您的投标金额低于项目的最低投标金额");
							activity.loading = false;
							return;
						}
						final Double remain = StringUtils
								.toDouble(activity.bidInfo.getRemainingAmount());
						if (activity.investAmount > remain) {
							ToastUtils.showToast(activity.context, "您的投标金额超出项目的剩余投标金额");
							activity.loading = false;
							return;
						}
					}
					// Only input that passed every check reaches the purchase request, and loading
					// stays true while that request runs.
					ProjectInvestmentActivity.submitInvestment(activity);
				}
			}
		}
	}

}
