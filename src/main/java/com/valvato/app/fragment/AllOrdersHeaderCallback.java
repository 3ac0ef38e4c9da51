/*
 * Handles the HTTP reply to an AllOrdersFragment cancel request by parsing the body into
 * fragment.cancelResult and sending it to fragment.handler as a Message. Unlike the request-type
 * callbacks, the message code is set in the constructor rather than passed in.
 */
package com.valvato.app.fragment;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valvato.app.constants.AppConfig;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ResponseDecoder;

/**
 * Parses the reply to a cancel request and always posts it under code 114.
 */
final class AllOrdersHeaderCallback extends RequestCallBack<String>
{
	final AllOrdersFragment fragment;
	private final int requestType;
	
	AllOrdersHeaderCallback(AllOrdersFragment fragment)
	{
		this.fragment=fragment;
		this.requestType=114;
	}
	
	@Override
	public void onFailure(HttpException error, String msg)
	{
		// A network failure posts a null payload and leaves fragment.cancelResult untouched.
		Message.obtain(fragment.handler, requestType, null).sendToTarget();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading)
	{
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> info)
	{
		// In debug mode the body is passed through ResponseDecoder.decrypt before parsing;
		// otherwise it is parsed as received.
		if (AppConfig.debugMode)
		{
			try
			{
				// A failure clears the earlier cancel result; null is still posted.
				fragment.cancelResult=JSON.parseObject(ResponseDecoder.decrypt(info.result));
			}
			catch (Exception e)
			{
				LogUtils.logException(e);
				fragment.cancelResult=null;
			}
		}
		else
		{
			try
			{
				fragment.cancelResult=JSON.parseObject(info.result);
			}
			catch (Exception e)
			{
				LogUtils.logException(e);
				// The plain branch also resets cancelResult to null on error, so after a bad reply
				// the value posted below is null in both modes.
				fragment.cancelResult=null;
			}
		}
		Message.obtain(fragment.handler, requestType, fragment.cancelResult).sendToTarget();
	}
}
