/*
 * Drops every message sent to the total-assets handler, because its switch has only a default
 * branch that returns; an exception during dispatch would be logged.
 */
package com.valvato.app.activity;

import android.os.Handler;
import android.os.Message;

import com.valvato.app.utils.LogUtils;

final class TotalAssetsHandler extends Handler
{

  TotalAssetsHandler(TotalAssetsActivity totalassetsactivity)
  {
    activity = totalassetsactivity;
  }

  @Override
  public final void handleMessage(Message message)
  {
    try
    {
      switch(message.what)
      {
      default:
          return;
      }
      
  } catch(Exception exception) {
      LogUtils.logException(exception);
  } }

  final TotalAssetsActivity activity;
}
