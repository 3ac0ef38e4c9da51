/*
 * Shows or hides the invoice title input as the invoice-type radio selection changes.
 */
package com.valvato.app.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.valvato.app.R;

/**
 * @Description: 发票详情 -- 选择发票类型监听器
 */
final class BillDetailCheckedListener implements OnCheckedChangeListener {
	final BillDetailActivity activity;

	BillDetailCheckedListener(BillDetailActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.RadioButton_NoInvoice:
			activity.titleLayout.setVisibility(View.GONE);
			break;

		// Choosing this option shows the title row and resets the title to 个人 each time,
		// overwriting anything typed before. The other two options hide the row, and any unlisted
		// id leaves the view unchanged.
		case R.id.RadioButton_Invoice:
			activity.titleLayout.setVisibility(View.VISIBLE);
			activity.titleEdit.setText("个人");
			break;

		case R.id.RadioButton_SpecialInvoice:
			activity.titleLayout.setVisibility(View.GONE);
			break;
		}
	}
}
