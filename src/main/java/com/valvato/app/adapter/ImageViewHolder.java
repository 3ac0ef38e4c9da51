/*
 * Caches a row's ImageView so recycled rows skip findViewById.
 */
package com.valvato.app.adapter;

import android.widget.ImageView;

final class ImageViewHolder {
	ImageView imageView;
	
	final ImageAdapter adapter;
	
	ImageViewHolder(ImageAdapter adapter) {
		this.adapter = adapter;
	}
}
