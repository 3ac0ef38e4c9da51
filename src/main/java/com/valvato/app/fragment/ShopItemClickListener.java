/*
 * Opens GoodDetailActivity for the tapped shop item. The item's goodId is put under "id" in a
 * Bundle, and that Bundle is stored in the intent under the extra key "initValues".
 */
package com.valvato.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valvato.app.activity.GoodDetailActivity;

final class ShopItemClickListener implements AdapterView.OnItemClickListener
{
	final ShopFragment fragment;
	
	ShopItemClickListener(ShopFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent=new Intent(fragment.activity, GoodDetailActivity.class);
		Bundle bundle=new Bundle();
		// The position the list reports is used directly as an index into goodsAdapter.
		bundle.putString("id", fragment.goodsAdapter.getItem(position).getGoodId());
		intent.putExtra("initValues", bundle);
		fragment.activity.startActivity(intent);
	}
}
