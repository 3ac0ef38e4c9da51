/*
 * Click listener whose only job is finishing the CancleOrderStateActivity2 it holds, returning to
 * the previous screen.
 */
package com.valvato.app.activity;

import android.view.View;

/**
 * Closes the after-sales progress screen.
 */
final class BackClickListener2 implements View.OnClickListener {
	final CancleOrderStateActivity2 activity;

	BackClickListener2(CancleOrderStateActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
