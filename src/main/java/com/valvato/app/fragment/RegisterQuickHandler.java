/*
 * Receives RegisterQuickFragment messages and acts only on code 105. It stores the map payload in
 * fragment.result and calls RegisterQuickFragment.handleResult; any other code is ignored.
 */
package com.valvato.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class RegisterQuickHandler extends Handler
{
	final RegisterQuickFragment fragment;
	
	RegisterQuickHandler(RegisterQuickFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@SuppressWarnings({"unchecked"})
	@Override
	public void handleMessage(Message msg)
	{
		try
		{
			int position=msg.getData().getInt("position");
			
			switch (msg.what)
			{
			case 105:
				// A null payload from a failed request is stored as is and still passed to
				// handleResult. Any exception thrown during handling is logged.
				fragment.result=(Map<String, Object>)msg.obj;
				if(fragment.result!=null)
				{
					String s="result"+fragment.result.toString();
				}
				RegisterQuickFragment.handleResult(fragment);
				break;
			}
		}
		catch (Exception e)
		{
			LogUtils.logException(e);
		}
	}
}
