/*
 * Accepts clicks on a total-assets view but does nothing with them, since onClick has an empty
 * body.
 */
package com.valvato.app.activity;

import android.view.View;

final class TotalAssetsEmptyListener implements View.OnClickListener
{

  TotalAssetsEmptyListener(TotalAssetsActivity totalassetsactivity)
  {
    activity = totalassetsactivity;
  }

  @Override
  public final void onClick(View view)
  {
  }

  final TotalAssetsActivity activity;
}
