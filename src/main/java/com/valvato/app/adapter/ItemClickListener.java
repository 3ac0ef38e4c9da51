/*
 * Reports a cart row action to ProductAdapter's handler as a Message. Its what field is the action
 * code, and both arg1 and the "position" data entry hold the row position.
 */
package com.valvato.app.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class ItemClickListener implements View.OnClickListener {
	
	private final int type;
	private final int position;
	
	final ProductAdapter adapter;

	public ItemClickListener(ProductAdapter adapter, int type, int position) {
		this.adapter = adapter;
		this.type = type;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		Message msg = new Message();
		msg.what = this.type;
		msg.arg1 = this.position;
		Bundle data = new Bundle();
		data.putInt("position", this.position);
		msg.setData(data);
		this.adapter.handler.sendMessage(msg);
	}
}
