/*
 * Guards the account safety entry: a null or empty userId goes to login. Otherwise the current
 * fragment.userInfo, which putSerializable requires to be Serializable, is put in a Bundle under
 * "userInfo". That Bundle is attached to the intent under "initValues".
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvato.app.activity.AccoutSafetyActivity;
import com.valvato.app.utils.StringUtils;

/**
 * Opens account safety for a logged-in user, passing userInfo in "initValues"; otherwise goes to
 * login.
 */
final class SecurityClickListener implements View.OnClickListener {
	SecurityClickListener(WealthFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		if (StringUtils.isEmpty(fragment.userId)) {
			fragment.redirectToLogin();
		} else {
			Intent intent = new Intent(fragment.context, AccoutSafetyActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("userInfo", fragment.userInfo);
			intent.putExtra("initValues", bundle);
			fragment.context.startActivity(intent);
		}
	}

	final WealthFragment fragment;
}
