/*
 * Opens the account safety screen when the fragment has a userId, passing userInfo under
 * "userInfo" inside the initValues bundle. Otherwise it calls redirectToLogin and starts nothing.
 * Only userId is checked, so userInfo is sent as it stands at click time.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvato.app.activity.AccoutSafetyActivity;
import com.valvato.app.utils.StringUtils;

final class MyWealthSafetyClickListener implements View.OnClickListener {
	MyWealthSafetyClickListener(MyWealthFragment paramMyWealthFragment) {
		myWealthFragment = paramMyWealthFragment;
	}

	public final void onClick(View paramView) {
		if (StringUtils.isEmpty(myWealthFragment.userId)) {
			myWealthFragment.redirectToLogin();
		} else {
			Intent localIntent = new Intent(myWealthFragment.context,
					AccoutSafetyActivity.class);
			Bundle localBundle = new Bundle();
			localBundle.putSerializable("userInfo", myWealthFragment.userInfo);
			localIntent.putExtra("initValues", localBundle);
			myWealthFragment.context.startActivity(localIntent);
		}
	}

	final MyWealthFragment myWealthFragment;
}
