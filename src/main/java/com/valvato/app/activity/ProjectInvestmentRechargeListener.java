/*
 * Opens the recharge screen for the current user. With no user it calls MyApplication.openTab(1)
 * and finishes the screen. Otherwise it starts RechargeActivity with currentUser in a bundle under
 * the "initValues" extra, the same key the detail screen uses.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvato.app.MyApplication;

/**
 * 去充值点击事件
 */
final class ProjectInvestmentRechargeListener implements View.OnClickListener {
	final ProjectInvestmentActivity activity;

	ProjectInvestmentRechargeListener(final ProjectInvestmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View paramView) {
		if (activity.currentUser == null) {
			activity.getApplication();
			MyApplication.openTab(1);
			activity.finish();
		} else {
			final Intent rechargeIntent = new Intent(activity.context,
					RechargeActivity.class);
			final Bundle bundle = new Bundle();
			bundle.putSerializable("userInfo", activity.currentUser);
			rechargeIntent.putExtra("initValues", bundle);
			activity.context.startActivity(rechargeIntent);
		}
	}
}
