/*
 * Takes the goods-list reply posted under code 104 or 105, stores it as the activity's resultData
 * and asks the activity to refresh its goods list. Both codes are treated alike, all others are
 * ignored, and exceptions are logged.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

import java.util.Map;

final class TomorrowAdvanceHandler extends Handler
{

  TomorrowAdvanceHandler(TomorrowAdvanceActivity tomorrowadvanceactivity)
  {
    activity = tomorrowadvanceactivity;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void handleMessage(Message message)
  {
    try
    {
      switch(message.what)
      {
      case 104:
      case 105:
        // Holds a fastjson JSONObject, which implements Map, or null as posted by a failed
        // request.
        activity.resultData = (Map)message.obj;
        // This string is discarded. refreshGoodsList runs even when the result is null.
        if(activity.resultData != null)
            (new StringBuilder()).append("result").append(activity.resultData.toString()).toString();
        TomorrowAdvanceActivity.refreshGoodsList(activity);
        break;
      }
    } catch(Exception exception) {
      LogUtils.logException(exception);
    }
  }

  final TomorrowAdvanceActivity activity;
}
