/*
 * Click listener that opens UserFinancialActivity for plan D. It sends the letter under key plan
 * in a Bundle stored as the initValues extra.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 理财管理页面中打开计划D的点击监听器
 * 
 * 
 */

final class FinancialPlanDListener implements View.OnClickListener {

	final FinancialManageActivity activity;

	FinancialPlanDListener(FinancialManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context,
				UserFinancialActivity.class);
		Bundle bundle = new Bundle();
		// The plan letter is the only value sent; no tender account goes with it, unlike the type
		// listeners.
		bundle.putString("plan", "D");
		intent.putExtra("initValues", bundle);
		activity.context.startActivity(intent);
	}
}
