/*
 * Builds a plain-text send intent from the stored title and text and opens it through the system
 * chooser, using title both as the subject and as the chooser heading.
 */
package com.valvato.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Click on the app's own logo in the share sheet: hands the title and the text (with its link) to
 * the system share chooser.
 */
final class ShareClickListener implements View.OnClickListener {
	private final String title;
	private final String text;
	private final Context context;

	ShareClickListener(String title, String text, Context context) {
		this.title = title;
		this.text = text;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, text);
		Intent chooser = Intent.createChooser(send, title);
		// A context that is not an Activity cannot start an activity without
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}
}
