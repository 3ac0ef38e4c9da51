/*
 * Reports a tap on an order row's second action button to the adapter's Handler. It sends a
 * Message whose what is 1, with the row position both in arg1 and under "position" in the data
 * Bundle.
 */
package com.valvato.app.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * 申请事件调用
 */
final class OrderActionClickListener implements View.OnClickListener {
    private final int position;
    private int what;
	final OrderAdapter2 owner;

    public OrderActionClickListener(OrderAdapter2 adapter, int position) {
    	this.owner = adapter;
    	this.what = 1;
    	this.position = position ;
    }
    
    @Override
    public void onClick(View arg0) {
		// A fresh Message is built on each click, so repeated taps never reuse one that is already
		// queued.
		Message mMessage = new Message();
		mMessage.what = what;
		mMessage.arg1 = position;
		Bundle mBundle = new Bundle();
		mBundle.putInt("position", position);
		mMessage.setData(mBundle);
		owner.handler.sendMessage(mMessage);
    }
}
