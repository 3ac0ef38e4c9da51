/*
 * Handles a tap on an address row's default button by casting the adapter's context to
 * MyAddressActivity and calling onSetDefaultClick with the position captured when the row was
 * bound.
 */
package com.valvato.app.adapter;

import android.view.View;

import com.valvato.app.activity.MyAddressActivity;

/**
 * 设置默认地址点击监听器
 */
final class AddressDefaultClickListener implements View.OnClickListener {
    private final int position;
	final AddressAdapter owner;

    AddressDefaultClickListener(AddressAdapter adapter, int position) {
    	this.owner = adapter;
    	this.position = position;
    }
    
    @Override
    public void onClick(View v) {
    	((MyAddressActivity) owner.context).onSetDefaultClick(this.position);
    }
}
