/*
 * Shows customer-service orders as list rows, binding each CustomerService into a recycled row
 * through a GoodsViewHolder. Each row has two action views with one visible at a time; a click on
 * either becomes a Message sent to the Handler given to the constructor, coded 11 or 12 by
 * GoodsClickListener and carrying the row position. Thumbnails load through a BitmapUtils obtained
 * with the application context.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.valvato.app.R;
import com.valvato.app.model.CustomerService;
import com.valvato.app.utils.ImageUtils;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class RefundGoodsAdapter extends BaseAdapter {

	Handler handler;

	private Context context;

	private LayoutInflater inflater;

	private BitmapUtils bitmapUtils;

	private List<CustomerService> items;

	public RefundGoodsAdapter(final Context context,
			final Handler handler, final List<CustomerService> items) {
		super();

		// Overwritten by setItems below, which swaps a null list for an empty one.
		this.items = items;
		this.context = context;
		this.handler = handler;

		this.inflater = LayoutInflater.from(context);

		this.bitmapUtils = ImageUtils.getBitmapUtils(context
				.getApplicationContext());

		this.setItems(items);
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(final int position) {
		return this.items == null ? null : this.items.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {

		GoodsViewHolder holder = null;

		try {
			if (convertView != null) {
				holder = (GoodsViewHolder) convertView.getTag();
			} else {
				convertView = this.inflater.inflate(R.layout.order_item, null);

				holder = new GoodsViewHolder(this);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.order_id_text);
				holder.subtitleView = (TextView) convertView
						.findViewById(R.id.order_datetime_text);
				holder.thumbView = (ImageView) convertView
						.findViewById(R.id.order_item_thumb);
				holder.infoView = (TextView) convertView
						.findViewById(R.id.order_item_title);
				holder.countView = (TextView) convertView
						.findViewById(R.id.order_item_count);
				holder.extraView = (TextView) convertView
						.findViewById(R.id.order_item_extra_info);
				holder.badgeView = (ImageView) convertView
						.findViewById(R.id.order_item_overdue_tag);
				holder.leftActionView = (TextView) convertView
						.findViewById(R.id.order_item_action1);
				holder.rightActionView = (TextView) convertView
						.findViewById(R.id.order_item_action2);

				convertView.setTag(holder);
			}

			final CustomerService co = this.items.get(position);

			holder.titleView
					.setText(co.getOrderId());

			holder.subtitleView.setText(co.getTime());

			final String image = co.getGoodImage();
			// With no image name the row shows the loading drawable; otherwise the first character
			// is dropped and the rest appended to the shop's base address, so "/a.jpg" loads as
			// the base followed by "a.jpg".
			if (StringUtils.isEmpty(image)) {
				holder.thumbView.setImageResource(R.drawable.img_loading);
			} else {
				this.bitmapUtils.display(holder.thumbView,
						"http://www.shop.example/" + image.substring(1));
			}

			holder.infoView.setText(co.getGoodName());

			holder.countView.setText("共" + co.getGoodCount() + "件商品");

			// Badge and extra views are hidden on every bind, since a recycled row may have shown
			// them before.
			holder.badgeView.setVisibility(View.GONE);
			holder.extraView.setVisibility(View.GONE);

			String action = co.getUnitPrice();
			// The unit-price field is read as a state code: WSQ or YQX shows only the right
			// action, any other value including null shows only the left.
			if ("WSQ".equals(action) || "YQX".equals(action)) {

				holder.leftActionView.setVisibility(View.GONE);
				holder.rightActionView
						.setVisibility(View.VISIBLE);

			} else {

				holder.leftActionView.setVisibility(View.VISIBLE);
				holder.rightActionView
						.setVisibility(View.GONE);
			}

			// Both listeners are reset each bind so a recycled row reports its current position;
			// the hidden view gets one too but cannot be tapped while GONE.
			holder.leftActionView.setOnClickListener(new GoodsClickListener(
					this, GoodsClickListener.ACTION_BUTTON1_CLICK, position));
			holder.rightActionView.setOnClickListener(new GoodsClickListener(
					this, GoodsClickListener.ACTION_BUTTON2_CLICK, position));

		} catch (Exception e) {
			// The failure is only logged, and the row is returned as far as binding got.
			LogUtils.logException(e);
		}

		return convertView;
	}

	public void updateItems(final List<CustomerService> items) {
		this.setItems(items);

		this.notifyDataSetChanged();
	}

	private void setItems(final List<CustomerService> items) {
		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<CustomerService>();
		}
	}
}
