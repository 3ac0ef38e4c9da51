/*
 * Opens a list dialog over DeliveryDetailActivity. The tapped entry's text becomes
 * pickedTimeView's text, which the back button later returns.
 */
package com.valvato.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * 选择送货时间：列出可选时段，选中后显示在页面上。
 */
final class DeliveryTimeClickListener implements View.OnClickListener {

	static final String[] TIMES = {"不限送货时间(周一至周日)", "工作日送货(周一至周五)", "双休日、假日送货(周六至周日)"};

	final DeliveryDetailActivity activity;

	DeliveryTimeClickListener(DeliveryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity).setTitle("送货时间").setItems(TIMES, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the tapped index into TIMES, so the dialog items and this array are the
				// same list.
				activity.pickedTimeView.setText(TIMES[which]);
				activity.hintView.setText("已选择");
			}
		}).show();
	}
}
