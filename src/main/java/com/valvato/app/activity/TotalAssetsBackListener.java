/*
 * Finishes the total-assets activity given at construction whenever the attached back view is
 * clicked.
 */
package com.valvato.app.activity;

import android.view.View;

final class TotalAssetsBackListener implements View.OnClickListener
{

  TotalAssetsBackListener(TotalAssetsActivity totalassetsactivity)
  {
    activity = totalassetsactivity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.finish();
  }

  final TotalAssetsActivity activity;
}
