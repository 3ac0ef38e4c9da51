/*
 * Returns the chosen invoice details to the caller. Every click sets RESULT_OK with a Bundle under
 * initValues, holding billStyle 明细 and a billTitle, and then finishes the activity.
 */
package com.valvato.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * @Description: 发票详情 -- 发票信息保存/清空按钮监听器
 */
final class BillDetailSaveListener implements OnClickListener {
	final BillDetailActivity activity;

	BillDetailSaveListener(BillDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// Only when invoiceRadio is checked is the typed title sent. It is trimmed but not checked
		// for emptiness, so " 个人 " becomes "个人". Any other choice sends an empty billTitle.
		if (activity.invoiceRadio.isChecked()) {
			String billTitle = activity.titleEdit.getText().toString().trim();
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("billStyle", "明细");
			bundle.putString("billTitle", billTitle);
			intent.putExtra("initValues", bundle);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("billStyle", "明细");
			bundle.putString("billTitle", "");
			intent.putExtra("initValues", bundle);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
