/*
 * Opens the user fund screen when the fragment has a userId, with the fragment's userInfo under
 * "userInfo" in an initValues bundle. An empty userId calls redirectToLogin instead. The recharge,
 * safety, total-assets and bank card listeners follow the same steps, each with its own target
 * activity.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvato.app.activity.UserFundActivity;
import com.valvato.app.utils.StringUtils;

final class MyWealthFundClickListener implements View.OnClickListener {
	MyWealthFundClickListener(MyWealthFragment paramMyWealthFragment) {
		myWealthFragment = paramMyWealthFragment;
	}

	public final void onClick(View paramView) {
		if (StringUtils.isEmpty(myWealthFragment.userId)) {
			myWealthFragment.redirectToLogin();
		} else {
			Intent localIntent = new Intent(myWealthFragment.context,
					UserFundActivity.class);
			Bundle localBundle = new Bundle();
			localBundle.putSerializable("userInfo", myWealthFragment.userInfo);
			localIntent.putExtra("initValues", localBundle);
			myWealthFragment.context.startActivity(localIntent);
		}
	}

	final MyWealthFragment myWealthFragment;
}
