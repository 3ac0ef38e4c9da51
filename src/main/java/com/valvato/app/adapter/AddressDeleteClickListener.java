/*
 * Handles a tap on an address row's delete button by casting the adapter's context to
 * MyAddressActivity and asking it to show the delete dialog for the bound position.
 */
package com.valvato.app.adapter;

import android.view.View;

import com.valvato.app.activity.MyAddressActivity;

/**
 * 删除列表项目点击事件
 */
final class AddressDeleteClickListener implements View.OnClickListener {
    private final int position;
	final AddressAdapter owner;

    AddressDeleteClickListener(AddressAdapter adapter, int position) {
    	this.owner = adapter;
    	this.position = position;
    }
    
    @Override
    public void onClick(View v) {
    	((MyAddressActivity) owner.context).showDeleteDialog(this.position);
    }
}
