/*
 * Renders the mall's product rows. Each GoodInfo fills a good_listview_item with its thumbnail,
 * its name (prefixed by the promotion label when PromotionType.parse recognises the type), the
 * price with the floor price for reference, and either the start or the end time. Row views are
 * reused through a GoodsHolder stored in the view's tag, so findViewById runs only when a row is
 * first inflated. Thumbnails come from a BitmapUtils obtained with the application context.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.valvato.app.R;
import com.valvato.app.enums.PromotionType;
import com.valvato.app.model.GoodInfo;
import com.valvato.app.utils.ImageUtils;
import com.valvato.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 商城商品列表：缩略图、【抢购类型】名称、价格与底价参考、抢购开始或截止时间。
 */
public final class GoodsAdapter extends BaseAdapter {

	private List<GoodInfo> items;
	private final LayoutInflater inflater;
	private final BitmapUtils imageLoader;

	public GoodsAdapter(Context context, List<GoodInfo> items) {
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = ImageUtils.getBitmapUtils(context.getApplicationContext());
		setItems(items);
	}

	private void setItems(List<GoodInfo> items) {
		this.items = items != null ? items : new ArrayList<GoodInfo>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public GoodInfo getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsHolder holder;
		// A new row caches its views in a GoodsHolder tag, and a recycled row reads them back. So
		// convertView must come from this adapter, or the cast at getTag fails.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.good_listview_item, null);
			holder = new GoodsHolder();
			holder.thumb = (ImageView) convertView.findViewById(R.id.good_item_image);
			holder.name = (TextView) convertView.findViewById(R.id.good_item_name);
			holder.price = (TextView) convertView.findViewById(R.id.good_item_price);
			holder.lowPrice = (TextView) convertView.findViewById(R.id.good_item_low_price);
			holder.time = (TextView) convertView.findViewById(R.id.good_item_time);
			convertView.setTag(holder);
		} else {
			holder = (GoodsHolder) convertView.getTag();
		}
		GoodInfo good = items.get(position);
		PromotionType type = PromotionType.parse(good.getPromotionType());
		// When parse returns null, the bare name is shown. Otherwise the label goes inside 【】
		// followed by a space, then the name.
		holder.name.setText(type == null ? good.getGoodName() : "【" + type.getLabel() + "】 " + good.getGoodName());
		holder.price.setText("￥" + StringUtils.formatMoney(StringUtils.toDouble(good.getPrice())));
		holder.lowPrice.setText("底价参考 ￥" + StringUtils.formatMoney(StringUtils.toDouble(good.getLowPrice())));
		// 未开始显示开抢时间，已开始显示截止时间
		long start = StringUtils.toLong(good.getStartTime());
		long now = StringUtils.toLong(good.getCurrentTime());
		// Both times come from the good's own data, so the device clock plays no part. Example:
		// start 1000 and now 900 show the start time, while start 900 and now 900 show the end
		// time, because equal counts as started.
		if (start > now) {
			holder.time.setText("开抢：" + StringUtils.formatDate(new Date(start), "MM-dd HH:mm"));
		} else {
			holder.time.setText("截止："
					+ StringUtils.formatDate(new Date(StringUtils.toLong(good.getEndTime())), "MM-dd HH:mm"));
		}
		// An empty URL sets default_img explicitly, since a recycled row's ImageView may still
		// hold the previous product's picture.
		if (StringUtils.isEmpty(good.getThumbUrl())) {
			holder.thumb.setImageResource(R.drawable.default_img);
		} else {
			imageLoader.display(holder.thumb, good.getThumbUrl());
		}
		return convertView;
	}

	public void updateList(List<GoodInfo> items) {
		setItems(items);
		notifyDataSetChanged();
	}

	/** 行视图缓存 */
	static final class GoodsHolder {
		ImageView thumb;
		TextView name;
		TextView price;
		TextView lowPrice;
		TextView time;
	}
}
