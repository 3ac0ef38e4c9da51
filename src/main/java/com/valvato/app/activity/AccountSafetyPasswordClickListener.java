/*
 * Opens UpdatePasswordActivity when the attached view is clicked. It passes a Bundle under the
 * "initValues" extra whose "type" int is 1, and uses the activity's context both to build and to
 * start the intent.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class AccountSafetyPasswordClickListener implements
		android.view.View.OnClickListener {
	final AccoutSafetyActivity activity;

	AccountSafetyPasswordClickListener(AccoutSafetyActivity accoutsafetyactivity) {
		activity = accoutsafetyactivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(activity.context, UpdatePasswordActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("type", 1);
		intent.putExtra("initValues", bundle);
		activity.context.startActivity(intent);
	}
}
