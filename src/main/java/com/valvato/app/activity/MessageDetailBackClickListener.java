/*
 * Ends MessageDetailActivity by calling its finish() whenever the attached view is clicked; it
 * holds no other state.
 */
package com.valvato.app.activity;

import android.view.View;

final class MessageDetailBackClickListener
implements android.view.View.OnClickListener
{
	final MessageDetailActivity activity;
	
	MessageDetailBackClickListener(MessageDetailActivity messagedetailactivity) {
		activity = messagedetailactivity;
	}

	public final void onClick(View view) {
		activity.finish();
	}
}
