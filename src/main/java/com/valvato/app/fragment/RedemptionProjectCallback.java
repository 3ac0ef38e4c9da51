/*
 * Parses the HTTP reply for a RedemptionProjectFragment request into fragment.result and posts it
 * to fragment.handler under the request type given at construction.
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

final class RedemptionProjectCallback extends RequestCallBack<String>
{
	final RedemptionProjectFragment fragment;
	private final int requestType;
	
	RedemptionProjectCallback(RedemptionProjectFragment fragment,int requestType)
	{
		this.fragment=fragment;
		this.requestType=requestType;
	}
	
	@Override
	public void onFailure(HttpException error, String msg)
	{
		// Unlike the other list callbacks, failure logs the HttpException before posting a null
		// payload under the same code.
		LogUtils.logException(error);
		Message.obtain(fragment.handler, requestType, null).sendToTarget();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading)
	{
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> info)
	{
		// In debug mode the body goes through ResponseDecoder.decrypt before parsing. If either
		// branch throws, the exception is logged and the earlier fragment.result is the value
		// posted.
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
