/*
 * Gates the message entry on userId, with StringUtils.isEmpty treating null and empty text alike
 * as logged out. A logged-in tap starts MessageActivity without extras, so that screen gets no
 * user data from here.
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.view.View;

import com.valvato.app.activity.MessageActivity;
import com.valvato.app.utils.StringUtils;

/**
 * Opens the messages for a logged-in user; otherwise goes to login.
 */
final class MessageClickListener implements View.OnClickListener {
	MessageClickListener(WealthFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		if (StringUtils.isEmpty(fragment.userId)) {
			fragment.redirectToLogin();
		} else {
			Intent intent = new Intent(fragment.context, MessageActivity.class);
			fragment.context.startActivity(intent);
		}
	}

	final WealthFragment fragment;
}
