/*
 * Chooses the next screen when the account safety screen is tapped, based on the
 * withdrawal-password status in the activity's userInfo. Status WSZ opens the
 * set-withdrawal-password screen and waits for its result. Any other status opens the
 * update-password screen.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvato.app.enums.SettingStatus;

/**
 * 账户安全事件监听器，未设置提现密码时跳转设置页面，否则跳转修改密码页面
 */
final class AccountSafetyClickListener implements View.OnClickListener {

	/**
	 * 账户安全页面
	 */
	final AccoutSafetyActivity activity;
	
	/**
	 * 构造函数
	 * @param accoutSafetyActivity 账户安全页面
	 */
	AccountSafetyClickListener(AccoutSafetyActivity accoutSafetyActivity) {
		this.activity = accoutSafetyActivity;
	}
	
	@Override
	public final void onClick(View v) {
		if(SettingStatus.parse(activity.userInfo.getIsWithdrawalPassword()) == SettingStatus.WSZ) {
			Intent intent = new Intent(activity.context, SetWithdrawalPasswordActivity.class);
			// The result from the set-password screen comes back to the account safety activity
			// under request code 3.
			activity.startActivityForResult(intent, 3);
		} else {
			Intent intent = new Intent(activity.context, com.valvato.app.activity.UpdatePasswordActivity.class);

			Bundle bundle = new Bundle();
			// The value 2 goes into the initValues bundle under the key type for the
			// update-password screen.
			bundle.putInt("type", 2);
			intent.putExtra("initValues", bundle);

			// This call goes through the context with no request code, so no result returns to the
			// account safety screen.
			activity.context.startActivity(intent);
		}
	}
}
