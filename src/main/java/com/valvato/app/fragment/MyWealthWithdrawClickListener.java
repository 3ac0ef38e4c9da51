/*
 * Handles the withdrawal entry of the wealth fragment: without a userId it redirects to login.
 * Otherwise it runs its checks on userInfo in a fixed order, first the real-name status, then the
 * phone status, then the withdrawal password status, then the bank card count, and returns at the
 * first match with a toast. If none of the first three checks match, it opens either the add bank
 * card screen or the withdrawal screen. Either screen receives userInfo in an initValues bundle.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvato.app.R;
import com.valvato.app.activity.AddBankCardActivity;
import com.valvato.app.activity.WithdrawalActivity;
import com.valvato.app.enums.AuditResult;
import com.valvato.app.enums.SettingStatus;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

final class MyWealthWithdrawClickListener implements View.OnClickListener {
	MyWealthWithdrawClickListener(MyWealthFragment paramMyWealthFragment) {
		myWealthFragment = paramMyWealthFragment;
	}

	public final void onClick(View paramView) {
		if (StringUtils.isEmpty(myWealthFragment.userId))
			myWealthFragment.redirectToLogin();
		else {
			// A real-name or phone status that AuditResult parses as BTG, or a withdrawal password
			// status that SettingStatus parses as WSZ, ends the click here. The order of the
			// checks decides which one the user hits first.
			if (AuditResult.parse(myWealthFragment.userInfo
					.getIsRealname()) == AuditResult.BTG) {
				ToastUtils.showToastRes(myWealthFragment.context,
						R.string.unsettle_name_or_id);
				return;
			}
			if (AuditResult.parse(myWealthFragment.userInfo
					.getIsPhone()) == AuditResult.BTG) {
				ToastUtils.showToastRes(myWealthFragment.context,
						R.string.unsettle_name_or_id);
				return;
			}
			if (SettingStatus.parse(myWealthFragment.userInfo
					.getIsWithdrawalPassword()) == SettingStatus.WSZ) {
				ToastUtils.showToastRes(myWealthFragment.context,
						R.string.unsettle_name_or_id);
				return;
			}
			// A bank card count of "0" or "" means the add bank card screen opens after the toast.
			// A null count matches neither literal, so it goes to the withdrawal screen.
			if ("0".equals(myWealthFragment.userInfo.getBankCardCount())
					|| "".equals(myWealthFragment.userInfo.getBankCardCount())) {
				ToastUtils.showToastRes(myWealthFragment.context,
						R.string.no_bank_card);
				Intent localIntent2 = new Intent(myWealthFragment.context,
						AddBankCardActivity.class);
				Bundle localBundle2 = new Bundle();
				localBundle2.putSerializable("userInfo", myWealthFragment.userInfo);
				localIntent2.putExtra("initValues", localBundle2);
				myWealthFragment.context.startActivity(localIntent2);
			} else {
				Intent localIntent1 = new Intent(myWealthFragment.context,
						WithdrawalActivity.class);
				Bundle localBundle1 = new Bundle();
				localBundle1.putSerializable("userInfo", myWealthFragment.userInfo);
				localIntent1.putExtra("initValues", localBundle1);
				myWealthFragment.context.startActivity(localIntent1);
			}
		}
	}

	final MyWealthFragment myWealthFragment;
}
