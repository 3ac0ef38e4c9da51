/*
 * Item-click handler for SelectAddressActivity's address list. It marks the tapped address as the
 * only selected one, refreshes the adapter, and returns the whole list to the caller as RESULT_OK
 * before finishing.
 */
package com.valvato.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.io.Serializable;

import com.valvato.app.model.Address;

/**
 * 选择地址
 */
final class AddressItemClickListener2 implements OnItemClickListener {
	final SelectAddressActivity activity;
	
	AddressItemClickListener2(SelectAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every flag is cleared first so exactly one entry ends up selected; position indexes
		// addressList directly, so the list and adapter order must match.
		for(int i=0;i<activity.addressList.size();i++) {
			((Address) activity.addressList.get(i)).setSelect(false);
		}
		((Address) activity.addressList.get(position)).setSelect(true);
		activity.addressAdapter.updateItems(activity.addressList);
		
		Intent intent = new Intent();
		Bundle initValues = new Bundle();
		// The full list goes back under initValues/addressList, not just the chosen item, so the
		// pick is carried only by its select flag.
		initValues.putSerializable("addressList", (Serializable)activity.addressList);
		intent.putExtra("initValues", initValues);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
