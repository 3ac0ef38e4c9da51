/*
 * Parses the HTTP reply for a ShopFragment list request into fragment.resultMap and posts it to
 * fragment.handler under the request type given at construction. Failure posts a null payload
 * under the same code.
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

final class ShopCallback extends RequestCallBack<String>
{
	final ShopFragment fragment;
	private final int requestType;
	
	ShopCallback(ShopFragment fragment,int requestType)
	{
		this.fragment=fragment;
		this.requestType=requestType;
	}
	
	@Override
	public void onFailure(HttpException error, String msg)
	{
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
		// branch an exception is logged and fragment.resultMap keeps its earlier value, which is
		// what gets posted.
		if (AppConfig.debugMode)
		{
			try
			{
				fragment.resultMap=JSON.parseObject(ResponseDecoder.decrypt(info.result));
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
				fragment.resultMap=JSON.parseObject(info.result);
			}
			catch (Exception e)
			{
				LogUtils.logException(e);
			}
		}
		Message.obtain(fragment.handler, requestType, fragment.resultMap).sendToTarget();
	}
}
