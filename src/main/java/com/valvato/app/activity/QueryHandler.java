/*
 * Handler for the after-sales progress list that dispatches on msg.what. Network callbacks and row
 * buttons post to it. Page replies are stored in queryResult and cancel replies in cancelResult,
 * and both are then handed to CustomerQueryActivity's static helpers, which read them from the
 * activity.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valvato.app.model.CustomerService;
import com.valvato.app.utils.LogUtils;

import java.util.Map;

/**
 * Messages of the after-sales progress list: 103 ends the refresh, 104/105 carry a page, 127 the
 * reply to a cancel; 11 (row "cancel", the "position" extra is the row) asks in the popup before
 * cancelling, 12 (row action) opens the row's progress.
 */
final class QueryHandler extends Handler {
	final CustomerQueryActivity activity;

	QueryHandler(CustomerQueryActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		try {
			// The position is read for every message. getInt gives 0 when the key is absent, and
			// the value is only used by codes 11 and 12.
			int position = msg.getData().getInt("position");
			switch (msg.what) {
			case 103:
				activity.refreshListView.p();
				break;
			case 104:
			case 105:
				activity.queryResult = (Map<String, Object>) msg.obj;
				CustomerQueryActivity.handleRecordListResult(activity, msg.what);
				break;
			case 127:
				activity.cancelResult = (Map<String, Object>) msg.obj;
				CustomerQueryActivity.handleCancelResult(activity);
				break;
			case 11:
				// The row's code and order id are stored on the activity before the popup opens,
				// so they are already set when the popup's choice is handled.
				CustomerService record = activity.refundList.get(position);
				activity.refundId = record.getCode();
				activity.sOrderId = record.getOrderId();
				CustomerQueryActivity.showPopup(activity, activity.filterPopup);
				break;
			case 12:
				openProgress(activity, activity.refundList.get(position));
				break;
			default:
				break;
			}
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	/** Opens the progress of one after-sales case. */
	static void openProgress(CustomerQueryActivity activity, CustomerService record) {
		// The record goes as a Serializable under customerService, inside a bundle stored as the
		// extra initValues.
		Intent intent = new Intent(activity, CancleOrderStateActivity2.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("customerService", record);
		intent.putExtra("initValues", bundle);
		activity.startActivity(intent);
	}
}
