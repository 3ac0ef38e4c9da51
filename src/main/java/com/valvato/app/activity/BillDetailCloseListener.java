/*
 * Finishes BillDetailActivity on click without setting a result of its own, unlike the save
 * listener.
 */
package com.valvato.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * @Description: 发票详情 -- 关闭按钮点击事件
 */
final class BillDetailCloseListener implements OnClickListener {
	final BillDetailActivity activity;

	BillDetailCloseListener(BillDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
