/*
 * Click listener that opens UserFinancialActivity for plan L. It puts the letter under key plan in
 * a Bundle carried by the initValues extra.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 理财管理页面中打开计划L的点击监听器
 * 
 * 
 */

final class FinancialPlanLListener implements View.OnClickListener {

	final FinancialManageActivity activity;

	FinancialPlanLListener(FinancialManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context,
				UserFinancialActivity.class);
		Bundle bundle = new Bundle();
		// Each click builds a fresh Intent and Bundle.
		bundle.putString("plan", "L");
		intent.putExtra("initValues", bundle);
		activity.context.startActivity(intent);
	}
}
