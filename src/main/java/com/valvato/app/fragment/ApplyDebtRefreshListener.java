/*
 * Drives ApplyDebtFragment's list loads. a() calls loadDebts(104). b() sets lastId from the last
 * loaded debt and calls loadDebts(105). Both post code 103 to the handler instead when there is no
 * network, and b() also does so when hasMore is false.
 */
package com.valvato.app.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.valvato.app.R;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.Date;

final class ApplyDebtRefreshListener implements k<ListView>
{
	final ApplyDebtFragment fragment;
	
	ApplyDebtRefreshListener(ApplyDebtFragment fragment)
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
				// The label shows the time of the previous a() call, so the stored text must be
				// read before defaultText is overwritten with the current time below.
				fragment.refreshListView.a("上次更新：" + fragment.defaultText);
			}
			fragment.defaultText = StringUtils.formatDate(new Date());
			// 检查网络
			if (!StringUtils.isNetworkAvailable(fragment.activity))
			{
				ToastUtils.showToastRes(fragment.activity, R.string.toast_status_error_net);
				fragment.handler.sendEmptyMessage(103);
			}
			else
			{
				fragment.loadDebts(104);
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
			if (fragment.hasMore)
			{
				// 检查网络
				if (!StringUtils.isNetworkAvailable(fragment.activity))
				{
					ToastUtils.showToastRes(fragment.activity, R.string.toast_status_error_net);
					fragment.handler.sendEmptyMessage(103);
				}
				else
				{
					// With an empty list, lastId keeps whatever value it held before.
					if (fragment.debts.size() > 0)
					{
						fragment.lastId = fragment.debts.get(fragment.debts.size() - 1).getBidId();
					}
					// The load result comes back to the handler under code 105, separate from the
					// 104 that a() uses.
					fragment.loadDebts(105);
				}
			}
			else
			{
				ToastUtils.showToastRes(fragment.activity, R.string.toast_no_more_data);
				fragment.handler.sendEmptyMessage(103);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
