/*
 * Drives ShopFragment's list loads. a() calls loadGoods(104). b() sets lastId from the last loaded
 * good and calls loadGoods(105). Both post code 103 to the handler instead when there is no
 * network, and b() also does so when hasMore is false.
 */
package com.valvato.app.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

final class ShopRefreshListener implements k<ListView>
{
	final ShopFragment fragment;
	
	ShopRefreshListener(ShopFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public void a()
	{
		try
		{
			if (!StringUtils.isEmpty(fragment.defaultText))
			{
					// The text shows the time of the previous a() call, so defaultText must be
					// read before it is overwritten with the current time below.
					fragment.refreshListView.h().a("上次更新：" + fragment.defaultText);
			}
			fragment.defaultText = StringUtils.formatDate(new Date());
			// 检查网络
			if(!StringUtils.isNetworkAvailable(fragment.activity)){
				ToastUtils.showToastRes(fragment.activity, R.string.toast_status_error_net);
				fragment.handler.sendEmptyMessage(103);
			} else {
				fragment.loadGoods(104);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void b()
	{
		try
		{
			if(fragment.hasMore){
				// 检查网络
				if(!StringUtils.isNetworkAvailable(fragment.activity)){
					ToastUtils.showToastRes(fragment.activity, R.string.toast_status_error_net);
					fragment.handler.sendEmptyMessage(103);
				} else {
					// With an empty goods list, lastId keeps its previous value.
					if(fragment.goods.size() > 0){
						fragment.lastId = fragment.goods.get(fragment.goods.size()-1).getGoodId();
					}
					fragment.loadGoods(105);
				}
			}else{
				ToastUtils.showToastRes(fragment.activity, R.string.toast_no_more_data);
				fragment.handler.sendEmptyMessage(103);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
