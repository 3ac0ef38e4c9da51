/*
 * Dispatcher for CustomerServiceActivity. List replies arrive as maps and go to
 * handleRefundListResult along with their code. Row button messages carry the row index in their
 * data bundle.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

/**
 * Messages of the returnable goods list: 103 ends the refresh, 104/105 carry a page, 11 and 12 are
 * the two row buttons (the "position" extra is the row): 11 (an application exists) tells so in the
 * popup, 12 opens the application form for the row.
 */
final class CustomerServiceHandler extends Handler {
	final CustomerServiceActivity activity;

	CustomerServiceHandler(CustomerServiceActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		try {
			// The row is read for every message. A message without a position extra yields 0, and
			// only case 12 uses the value.
			int position = msg.getData().getInt("position");
			switch (msg.what) {
			case 103:
				activity.refreshListView.p();
				break;
			case 104:
			case 105:
				// Both page codes share one field, and handleRefundListResult gets the code to
				// tell them apart.
				activity.result = (Map<String, Object>) msg.obj;
				CustomerServiceActivity.handleRefundListResult(activity, msg.what);
				break;
			case 11:
				// The popup is shown only if it is not already up, so a repeated tap neither
				// stacks it nor dims the window twice; the window is dimmed to half opacity behind
				// it.
				if (!activity.popupWindow.isShowing()) {
					activity.popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
					WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
					attributes.alpha = 0.5F;
					activity.getWindow().setAttributes(attributes);
				}
				break;
			case 12:
				Intent intent = new Intent(activity, CustomerDetailActivity.class);
				Bundle bundle = new Bundle();
				// The row's goods go to CustomerDetailActivity as the serializable customerService
				// inside the initValues bundle.
				bundle.putSerializable("customerService", activity.refundGoods.get(position));
				intent.putExtra("initValues", bundle);
				activity.startActivity(intent);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}
}
