/*
 * On click, calls doNothing on the fragment and builds a new ShopFilterPopup with the fragment's
 * optionClickListener as its title handler. It then shows the popup at the bottom, horizontally
 * centered, using the llFilter view to reach the window.
 */
package com.valvato.app.fragment;

import android.view.Gravity;
import android.view.View;

import com.valvato.app.R;

final class ShopPopupOpenListener
		implements
			View.OnClickListener
{
	final ShopFragment fragment;
	
	ShopPopupOpenListener(ShopFragment fragment)
	{
		this.fragment=fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.doNothing();
		fragment.optionsDialog=new ShopFilterPopup(fragment, fragment.activity, fragment.optionClickListener);
		fragment.optionsDialog.showAtLocation((View) fragment.rootView.findViewById(R.id.llFilter), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
				0, 0);
	}
}
