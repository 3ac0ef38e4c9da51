/*
 * Opens GoodDetailMoreActivity from the goods detail screen, carrying activity.goodInfo as a
 * Serializable under "goodInfo" in the "initValues" bundle extra.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class MoreDetailClickListener implements View.OnClickListener {
    final GoodDetailActivity activity;

    MoreDetailClickListener(GoodDetailActivity goodDetailActivity) {
    	activity = goodDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.context, GoodDetailMoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodInfo", activity.goodInfo);
        intent.putExtra("initValues", bundle);
        activity.startActivity(intent);
    }
}
