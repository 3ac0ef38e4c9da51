/*
 * Opens the recharge screen when the fragment has a userId, handing over userInfo as a
 * Serializable under "userInfo" in the initValues bundle. With an empty userId only
 * redirectToLogin runs. The check tests userId alone, not whether userInfo is set.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvato.app.activity.RechargeActivity;
import com.valvato.app.utils.StringUtils;

final class MyWealthRechargeClickListener implements View.OnClickListener {
	MyWealthRechargeClickListener(MyWealthFragment paramMyWealthFragment) {
		myWealthFragment = paramMyWealthFragment;
	}

	public final void onClick(View paramView) {
		if (StringUtils.isEmpty(myWealthFragment.userId)) {
			myWealthFragment.redirectToLogin();
		} else {
			Intent localIntent = new Intent(myWealthFragment.context,
					RechargeActivity.class);
			Bundle localBundle = new Bundle();
			localBundle.putSerializable("userInfo", myWealthFragment.userInfo);
			localIntent.putExtra("initValues", localBundle);
			myWealthFragment.context.startActivity(localIntent);
		}
	}

	final MyWealthFragment myWealthFragment;
}
