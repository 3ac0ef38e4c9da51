/*
 * Backs a list of Image models with view_pic_item rows, reusing each row's ImageViewHolder through
 * the view tag. Non-empty URLs are loaded by a BitmapUtils instance built from the application
 * context, and empty ones show default_img. Tapping any image opens the picture viewer with the
 * whole list.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.valvato.app.R;
import com.valvato.app.model.Image;
import com.valvato.app.utils.ImageUtils;
import com.valvato.app.utils.StringUtils;

import java.util.List;

public final class ImageAdapter extends BaseAdapter {

	Context context;
	List<Image> images;
	
	private BitmapUtils imageLoader;
	
	public ImageAdapter(Context context, List<Image> images) {
		this.context = context;
		this.images = images;
		imageLoader = ImageUtils.getBitmapUtils(context.getApplicationContext());
	}
	
	@Override
	public final int getCount() {
		return images.size();
	}

	@Override
	public final Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		ImageViewHolder holder;
		
		// A row is inflated only when no recycled view is offered; otherwise the holder stored in
		// the recycled view's tag is reused.
		if (convertView == null) {
			holder = new ImageViewHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(R.layout.view_pic_item, null, false);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}
		
		String url = images.get(position).getUrl();
		
		if (!StringUtils.isEmpty(url)) {
			this.imageLoader.display(holder.imageView, url);
		} else {
			holder.imageView.setImageResource(R.drawable.default_img);
		}
		
		// A new listener is attached on every bind and replaces whatever the recycled row carried
		// before.
		holder.imageView.setOnClickListener(new ImageClickListener(this));
		
		return convertView;
	}

}
