/*
 * Click listener that opens UserFinancialActivity with type 2. It carries the screen's
 * tenderAccount as a serializable value and the type as an int, in a Bundle under the initValues
 * extra.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 理财管理页面中打开UserFinancialActivity（type为2）的点击监听器
 * 
 * 
 */

final class FinancialTypeTwoListener implements View.OnClickListener {

	final FinancialManageActivity activity;

	FinancialTypeTwoListener(FinancialManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context,
				UserFinancialActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("tenderAccount", activity.tenderAccount);
		// Type 2 is the only difference from FinancialTypeOneListener.
		bundle.putInt("type", 2);
		intent.putExtra("initValues", bundle);
		activity.context.startActivity(intent);
	}
}
