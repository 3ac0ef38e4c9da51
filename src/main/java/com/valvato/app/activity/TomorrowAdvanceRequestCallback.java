/*
 * Parses the goods-list reply into a JSON object, saves it as the activity's resultData and posts
 * it to the handler, always under code 105. TomorrowAdvanceHandler treats that code like 104 and
 * answers by refreshing the goods list.
 */
package com.valvato.app.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.valvato.app.constants.AppConfig;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.ResponseDecoder;

final class TomorrowAdvanceRequestCallback extends RequestCallBack<String>
{

  TomorrowAdvanceRequestCallback(TomorrowAdvanceActivity tomorrowadvanceactivity)
  {
    activity = tomorrowadvanceactivity;
    // Fixed at 105 rather than passed in, so every message from this callback, success or failure,
    // uses that code.
    what = 105;
  }

  /**
   * A failure posts null.
   */
  @Override
  public final void onFailure(HttpException httpexception, String s)
  {
      Message.obtain(activity.handler, what, null).sendToTarget();
  }

  @Override
  public final void onLoading(long l, long l1, boolean flag)
  {
  }

  @Override
  public final void onSuccess(ResponseInfo<String> resultData)
  {
    // Debug mode first runs the body through ResponseDecoder.decrypt.
    if(AppConfig.debugMode) {
        try
        {
            JSONObject jsonobject = JSON.parseObject(ResponseDecoder.decrypt(resultData.result));
            activity.resultData = jsonobject;
        }
        catch(Exception exception)
        {
          LogUtils.logException(exception);
        }
    } else {
        // Here a parse exception is logged the same way.
        try
        {
            JSONObject jsonobject1 = JSON.parseObject(resultData.result);
            activity.resultData = jsonobject1;
        }
        catch(Exception exception)
        {
          LogUtils.logException(exception);
        }
    }
    // When parsing failed, resultData keeps its earlier value and that is what is posted, possibly
    // null.
    Message.obtain(activity.handler, what, activity.resultData).sendToTarget();
  }

  final TomorrowAdvanceActivity activity;
  private final int what;
}
