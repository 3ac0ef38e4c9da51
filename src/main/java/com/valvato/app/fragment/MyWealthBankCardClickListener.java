/*
 * Opens the bank card screen when the fragment has a userId, passing the fragment's current
 * userInfo as a Serializable under "userInfo" inside the initValues bundle. With an empty userId
 * it calls redirectToLogin instead. Only userId is checked, not userInfo.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvato.app.activity.MyBankCardActivity;
import com.valvato.app.utils.StringUtils;

final class MyWealthBankCardClickListener implements View.OnClickListener {
	MyWealthBankCardClickListener(MyWealthFragment paramMyWealthFragment) {
		myWealthFragment = paramMyWealthFragment;
	}

	public final void onClick(View paramView) {
		if (StringUtils.isEmpty(myWealthFragment.userId)) {
			myWealthFragment.redirectToLogin();
		} else {
			Intent localIntent = new Intent(myWealthFragment.context,
					MyBankCardActivity.class);
			Bundle localBundle = new Bundle();
			localBundle.putSerializable("userInfo", myWealthFragment.userInfo);
			localIntent.putExtra("initValues", localBundle);
			myWealthFragment.context.startActivity(localIntent);
		}
	}

	final MyWealthFragment myWealthFragment;
}
