/*
 * Opens SelectAddressActivity for a result, handing it the activity's current address list as a
 * serializable entry inside the initValues bundle; its reply returns to onActivityResult with
 * request code 3.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

final class SubmitOrderSelectAddressListener implements View.OnClickListener {
	final SubmitOrderActivity activity;

	SubmitOrderSelectAddressListener(SubmitOrderActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity.context,
				SelectAddressActivity.class);
		Bundle bundle = new Bundle();
		// The cast requires the list's runtime class to implement Serializable, otherwise a
		// ClassCastException is thrown here.
		bundle.putSerializable("addressList", (Serializable) activity.addressList);
		intent.putExtra("initValues", bundle);
		activity.startActivityForResult(intent, 3);
	}
}
