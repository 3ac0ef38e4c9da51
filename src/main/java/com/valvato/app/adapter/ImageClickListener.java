/*
 * Opens ViewPicActivity from the adapter's context. It passes the adapter's full image list as a
 * Serializable under "images", inside a Bundle stored as the "initValues" extra.
 */
package com.valvato.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valvato.app.activity.ViewPicActivity;

import java.io.Serializable;

final class ImageClickListener implements View.OnClickListener {

	final ImageAdapter imageAdapter;

	ImageClickListener(ImageAdapter imageAdapter) {
		this.imageAdapter = imageAdapter;
	}

	@Override
	public final void onClick(View v) {

		Intent toIntent = new Intent(this.imageAdapter.context, ViewPicActivity.class);
		Bundle initValues = new Bundle();

		// The cast needs the list object itself to be Serializable, or it throws
		// ClassCastException.
		initValues.putSerializable("images", (Serializable) this.imageAdapter.images);

		toIntent.putExtra("initValues", initValues);
		this.imageAdapter.context.startActivity(toIntent);
	}
}
