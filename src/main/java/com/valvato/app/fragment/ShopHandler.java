/*
 * Routes ShopFragment messages. Code 103 calls refreshListView.p(), 104 and 105 store the list
 * reply in resultMap and pass the code to showGoods, and 110 stores the goods-type reply and
 * rebuilds the type list and filter menus.
 */
package com.valvato.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class ShopHandler extends Handler
{
	final ShopFragment fragment;
	
	ShopHandler(ShopFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@SuppressWarnings({"unchecked"})
	@Override
	public void handleMessage(Message msg)
	{
		try
		{
			switch(msg.what)
			{
				case 103:
					fragment.refreshListView.p();
					break;
				case 104:
				case 105:
					// Codes 104 and 105 reach showGoods even when the payload is null.
					fragment.resultMap=(Map<String, Object>)msg.obj;
					if(fragment.resultMap!=null)
					{
						String s="result"+fragment.resultMap.toString();
					}
					ShopFragment.showGoods(fragment, msg.what);
					break;
				case 110:
					fragment.goodTypesResult=(Map<String, Object>)msg.obj;
					// A null goods-type payload skips both rebuild calls.
					if(fragment.goodTypesResult != null)
					{
						String s = "muneResult" + fragment.goodTypesResult.toString();
						ShopFragment.showGoodTypes(fragment);
						ShopFragment.initFilterMenus(fragment);
					}
					break;
			}
		}
		catch (Exception e)
		{
			LogUtils.logException(e);
		}
	}
}
