/*
 * Turns a click on a refund row's action view into a Message for the adapter's Handler, carrying
 * the action code in what and the row position in both arg1 and the "position" bundle entry.
 */
package com.valvato.app.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class GoodsClickListener implements View.OnClickListener {
	public static final int ACTION_BUTTON1_CLICK = 11;
	public static final int ACTION_BUTTON2_CLICK = 12;

	private int position;
	private int what;

	final RefundGoodsAdapter adapter;

	public GoodsClickListener(final RefundGoodsAdapter adapter,final int what,
			final int position) {
		this.adapter = adapter;
		this.what = what;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {

		Message msg = new Message();

		msg.what = this.what;
		msg.arg1 = this.position;

		Bundle data = new Bundle();
		data.putInt("position", this.position);

		msg.setData(data);

		this.adapter.handler.sendMessage(msg);
	}
}
