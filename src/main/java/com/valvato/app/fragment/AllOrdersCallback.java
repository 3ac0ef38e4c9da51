/*
 * Parses the HTTP reply for an AllOrdersFragment request into a JSON map, stores it in
 * fragment.result and posts it to fragment.handler. The message code is the request type given at
 * construction, so one class serves several kinds of request.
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

final class AllOrdersCallback extends RequestCallBack<String>
{
	final AllOrdersFragment fragment;
	private final int requestType;
	
	AllOrdersCallback(AllOrdersFragment fragment,int requestType)
	{
		this.fragment=fragment;
		this.requestType=requestType;
	}
	
	@Override
	public void onFailure(HttpException error, String msg)
	{
		// A network failure posts a null payload under the same code, which the handler sees as no
		// result.
		Message.obtain(fragment.handler, requestType, null).sendToTarget();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading)
	{
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> info)
	{
		// In debug mode the body goes through ResponseDecoder.decrypt before parsing. In either
		// branch an exception is logged and fragment.result keeps its earlier value, and that
		// value is what gets posted below.
		if (AppConfig.debugMode)
		{
			try
			{
				fragment.result=JSON.parseObject(ResponseDecoder.decrypt(info.result));
			}
			catch (Exception e)
			{
				LogUtils.logException(e);
			}
		}
		else
		{
			try
			{
				fragment.result=JSON.parseObject(info.result);
			}
			catch (Exception e)
			{
				LogUtils.logException(e);
			}
		}
		Message.obtain(fragment.handler, requestType, fragment.result).sendToTarget();
	}
}
