/*
 * Reads a list of Image entries from the "initValues" bundle and shows one at a time in the large
 * view, with every entry also shown as a thumbnail in a HorizontalListView. ThumbAdapter and the
 * large view both go through display, which either loads the URL with one shared BitmapUtils or
 * falls back to default_img. Tapping a thumbnail calls showImage with its position.
 */
package com.valvato.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.valvato.app.R;
import com.valvato.app.adapter.HorizontalListView;
import com.valvato.app.base.BaseActivity;
import com.valvato.app.model.Image;
import com.valvato.app.utils.ImageUtils;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片：initValues.images（List<Image>，完整地址）。上方显示选中的图片，下方横向列出全部缩略图，
 * 点击缩略图即切换；标题显示"第几张/共几张"。
 */
public class ViewPicActivity extends BaseActivity {

	private TextView titleText;
	private ImageView bigImage;
	/**
	 * Starts as an empty list so the adapter and showImage still work when no images are passed.
	 */
	private List<Image> images = new ArrayList<Image>();
	private BitmapUtils imageLoader;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pic);
		try {
			// Built from the application context and used by display for both the large image and
			// every thumbnail.
			imageLoader = ImageUtils.getBitmapUtils(context.getApplicationContext());
			titleText = (TextView) findViewById(R.id.top_text);
			bigImage = (ImageView) findViewById(R.id.view_pic_image);
			HorizontalListView thumbList = (HorizontalListView) findViewById(R.id.view_pic_list);
			findViewById(R.id.top_left_close).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			Bundle initValues = getIntent().getBundleExtra("initValues");
			if (initValues != null && initValues.getSerializable("images") != null) {
				// The cast checks only for List; a stored value of another type throws
				// ClassCastException, and the catch skips the rest of setup.
				images = (List<Image>) initValues.getSerializable("images");
			}
			thumbList.setAdapter(new ThumbAdapter());
			thumbList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					showImage(position);
				}
			});
			// Always called, even with no images, so the title and placeholder are set on first
			// display.
			showImage(0);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	private void showImage(int position) {
		// With no images the title reads 0/0 and the placeholder shows. Otherwise the title is
		// one-based, e.g. position 2 of 5 shows 3/5.
		if (images.isEmpty()) {
			titleText.setText("0/0");
			bigImage.setImageResource(R.drawable.default_img);
			return;
		}
		titleText.setText((position + 1) + "/" + images.size());
		display(bigImage, images.get(position).getUrl());
	}

	private void display(ImageView view, String url) {
		// An empty URL gets the placeholder resource directly instead of going through the loader.
		if (StringUtils.isEmpty(url)) {
			view.setImageResource(R.drawable.default_img);
		} else {
			imageLoader.display(view, url);
		}
	}

	/** 缩略图 */
	private final class ThumbAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Object getItem(int position) {
			return images.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, since Image entries have no id of their own here.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled views come only from this adapter, so the cast to ImageView matches. New
			// thumbnails are configured once and then reused.
			ImageView thumb = (ImageView) convertView;
			if (thumb == null) {
				// 80 dp in pixels, e.g. 160 px at density 2.0; the 6 px padding set below is not
				// scaled.
				int size = (int) (80 * getResources().getDisplayMetrics().density);
				thumb = new ImageView(context);
				thumb.setLayoutParams(new ViewGroup.LayoutParams(size, size));
				thumb.setPadding(6, 6, 6, 6);
				thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			display(thumb, images.get(position).getUrl());
			return thumb;
		}
	}
}
