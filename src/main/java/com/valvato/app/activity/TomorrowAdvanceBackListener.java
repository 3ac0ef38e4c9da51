/*
 * Finishes the TomorrowAdvanceActivity passed at construction each time the attached back view is
 * clicked.
 */
package com.valvato.app.activity;

import android.view.View;

final class TomorrowAdvanceBackListener implements View.OnClickListener
{

  TomorrowAdvanceBackListener(TomorrowAdvanceActivity tomorrowadvanceactivity)
  {
    activity = tomorrowadvanceactivity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.finish();
  }

  final TomorrowAdvanceActivity activity;
}
