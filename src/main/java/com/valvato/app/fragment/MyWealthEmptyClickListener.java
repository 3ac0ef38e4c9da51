/*
 * Click listener whose onClick has an empty body, so clicks on its view have no effect.
 */
package com.valvato.app.fragment;

import android.view.View;

final class MyWealthEmptyClickListener implements View.OnClickListener {
	MyWealthEmptyClickListener(MyWealthFragment paramMyWealthFragment) {
		myWealthFragment = paramMyWealthFragment;
	}

	public final void onClick(View paramView) {
	}

	final MyWealthFragment myWealthFragment;
}
