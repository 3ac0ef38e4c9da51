/*
 * Handles clicks from the filter popup's title view: it dismisses optionsDialog and then calls
 * loadGoodTypes. Clicks on any other view id do nothing.
 */
package com.valvato.app.fragment;

import android.view.View;

import com.valvato.app.R;

final class ShopCloseClickListener implements View.OnClickListener
{
	final ShopFragment fragment;
	
	ShopCloseClickListener(ShopFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.tvFilterTitle:
			fragment.optionsDialog.dismiss();
			fragment.loadGoodTypes();
			break;
		}
	}
}
