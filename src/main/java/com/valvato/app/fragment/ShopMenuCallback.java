/*
 * Parses the HTTP reply for the shop's goods-type request into fragment.goodTypesResult and posts
 * it to fragment.handler under the fixed code 110. On failure it posts a null payload under the
 * same code.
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

final class ShopMenuCallback extends RequestCallBack<String>
{
	final ShopFragment fragment;
	
	ShopMenuCallback(ShopFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public void onFailure(HttpException error, String msg)
	{
		Message.obtain(fragment.handler, 110, null).sendToTarget();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading)
	{
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> info)
	{
		// In debug mode the body goes through ResponseDecoder.decrypt first. On any exception the
		// error is logged and the earlier goodTypesResult is the value posted.
		if (AppConfig.debugMode)
		{
			try
			{
				fragment.goodTypesResult=JSON.parseObject(ResponseDecoder.decrypt(info.result));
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
				fragment.goodTypesResult=JSON.parseObject(info.result);
			}
			catch (Exception e)
			{
				LogUtils.logException(e);
			}
		}
		Message.obtain(fragment.handler, 110, fragment.goodTypesResult).sendToTarget();
	}
}
