/*
 * Opens BillDetailActivity for a result, passing the current invoice title as billTitle inside a
 * Bundle under the initValues extra; the reply comes back to onActivityResult with request code 4.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class SubmitOrderBillDetailListener implements View.OnClickListener {
	final SubmitOrderActivity activity;

	SubmitOrderBillDetailListener(SubmitOrderActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, BillDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("billTitle", activity.invoiceTitle);
		intent.putExtra("initValues", bundle);
		activity.startActivityForResult(intent, 4);
	}
}
