/*
 * Opens ViewPicActivity with the activity's thumbnails under "images" in the "initValues" bundle;
 * the cast requires thumbnails' runtime type to be Serializable, otherwise it throws
 * ClassCastException.
 */
package com.valvato.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

final class PicPreviewClickListener implements View.OnClickListener {
    final GoodDetailActivity activity;

    PicPreviewClickListener(GoodDetailActivity goodDetailActivity) {
    	activity = goodDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.context, ViewPicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("images", (Serializable)activity.thumbnails);
        intent.putExtra("initValues", bundle);
        activity.startActivity(intent);
    }
}
