/*
 * Updates the expected income label as the user types an investment amount.
 */
package com.valvato.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.valvato.app.utils.StringUtils;

/**
 * 项目投标金额输入
 */
final class ProjectInvestmentAmountWatcher implements TextWatcher {
	private CharSequence text;
	final ProjectInvestmentActivity activity;

	ProjectInvestmentAmountWatcher(final ProjectInvestmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(final Editable editable) {
		// After each edit the text goes to calculateIncome, and the result is converted to a
		// double, formatted as money and given a 元 suffix. An empty field shows "0.00元" without
		// calling calculateIncome.
		String content = editable.toString();
		if (!StringUtils.isEmpty(content)) {
			final String payment = ProjectInvestmentActivity.calculateIncome(activity, content);
			content = StringUtils.formatMoney(StringUtils
					.toDouble(payment).doubleValue())
					+ "元";
			activity.incomeView.setText(content);
		} else {
			activity.incomeView.setText("0.00元");
		}
	}

	@Override
	public final void beforeTextChanged(final CharSequence paramCharSequence,
			final int paramInt1, final int paramInt2, final int paramInt3) {
	}

	@Override
	public final void onTextChanged(final CharSequence charSequence,
			final int paramInt1, final int paramInt2, final int paramInt3) {
		text = charSequence;
	}
}
