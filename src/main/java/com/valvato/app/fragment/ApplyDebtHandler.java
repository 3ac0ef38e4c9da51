/*
 * Routes ApplyDebtFragment messages. Code 103 calls refreshListView.p(), and 104 and 105 store the
 * map payload in fragment.response and pass the code on to handleDebtsResult.
 */
package com.valvato.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class ApplyDebtHandler extends Handler
{
	final ApplyDebtFragment fragment;
	
	ApplyDebtHandler(ApplyDebtFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@SuppressWarnings({"unchecked"})
	@Override
	public void handleMessage(Message msg)
	{
		try
		{
			switch (msg.what)
			{
			case 103:
				fragment.refreshListView.p();
				break;
			case 104:
			case 105:
				// The payload is null after a failed request, and handleDebtsResult is still
				// called. Any exception, including a ClassCastException from a non-map payload, is
				// logged.
				fragment.response=(Map<String, Object>)msg.obj;
				if (fragment.response != null)
				{
					String s = "result" + fragment.response.toString();
				}
				fragment.handleDebtsResult(msg.what);
				break;
			}
		}
		catch (Exception e)
		{
			LogUtils.logException(e);
		}
	}
}
