package com.valvato.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

/**
 * Routes YpjCommentFragment messages. Code 103 calls refreshListView.p(), and 104 and 105 store
 * the map payload in resultMap and pass the code to showComments.
 */
final class YpjCommentHandler extends Handler
{
	final YpjCommentFragment fragment;
	
	YpjCommentHandler(YpjCommentFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg)
	{
		try
		{
			int position=msg.getData().getInt("position");
			
			switch (msg.what)
			{
			case 103:
				fragment.refreshListView.p();
				break;
			case 104:
			case 105:
				// The payload is null after a failed request, and showComments is still called.
				// Any exception, including a ClassCastException from a non-map payload, is logged.
				fragment.resultMap=(Map<String, Object>)msg.obj;
				if(fragment.resultMap!=null)
				{
					String s="result"+fragment.resultMap.toString();
				}
				YpjCommentFragment.showComments(fragment, msg.what);
				break;
			}
		}
		catch (Exception e)
		{
			LogUtils.logException(e);
		}
	}
}
