/*
 * Opens the total assets screen when the fragment has a userId, passing the fragment's current
 * userInfo under "userInfo" in the initValues bundle. An empty userId calls redirectToLogin
 * instead, and the total assets screen is not started.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvato.app.activity.TotalAssetsActivity;
import com.valvato.app.utils.StringUtils;

final class MyWealthTotalAssetsClickListener implements View.OnClickListener {
	MyWealthTotalAssetsClickListener(MyWealthFragment paramMyWealthFragment) {
		myWealthFragment = paramMyWealthFragment;
	}

	public final void onClick(View paramView) {
		if (StringUtils.isEmpty(myWealthFragment.userId)) {
			myWealthFragment.redirectToLogin();
		} else {
			Intent localIntent = new Intent(myWealthFragment.context,
					TotalAssetsActivity.class);
			Bundle localBundle = new Bundle();
			localBundle.putSerializable("userInfo", myWealthFragment.userInfo);
			localIntent.putExtra("initValues", localBundle);
			myWealthFragment.context.startActivity(localIntent);
		}
	}

	final MyWealthFragment myWealthFragment;
}
