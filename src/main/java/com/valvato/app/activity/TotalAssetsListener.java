package com.valvato.app.activity;

import android.view.View;

/**
 * The earnings row has nothing to open; the click does nothing.
 */
final class TotalAssetsListener implements View.OnClickListener
{

  TotalAssetsListener(TotalAssetsActivity totalassetsactivity)
  {
    activity = totalassetsactivity;
  }

  @Override
  public final void onClick(View view)
  {
  }

  final TotalAssetsActivity activity;
}
