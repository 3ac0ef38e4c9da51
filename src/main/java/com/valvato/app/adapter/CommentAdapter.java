/*
 * Binds goods items awaiting or having received a review to product_item_comment rows, reusing
 * views through a CommentHolder. Each item is a ShippingAddress whose fields are reused for goods
 * data. A row shows name, sign text, image, spec, price and quantity, and switches between a
 * review button and a badge by status. The review button opens the detail screen for that item.
 * Binding errors are logged and the partly bound view is returned.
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
import com.valvato.app.model.ShippingAddress;
import com.valvato.app.utils.ImageUtils;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 待评论 适配器
 */
public final class CommentAdapter extends BaseAdapter {
	Context context;
	private Handler handler;
	private List<ShippingAddress> items;
	private LayoutInflater inflater;
	/**
	 * Set once in the constructor from ImageUtils and used to load every remote row image.
	 */
	private BitmapUtils imageLoader = null;

	public CommentAdapter(Context c, Handler h, List<ShippingAddress> items) {
		super();
		this.context = c;
		this.handler = h;
		this.inflater = LayoutInflater.from(c);
		this.setItems(items);
		this.imageLoader = ImageUtils.getBitmapUtils(c.getApplicationContext());
	}

	/**
	 * A null list becomes an empty one, so the count and lookups always have a list to read.
	 */
	private void setItems(List<ShippingAddress> items) {
		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<ShippingAddress>();
		}
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int p) {
		return this.items.get(p);
	}

	@Override
	public long getItemId(int p) {
		return p;
	}

	@Override
	public View getView(int p, View target, ViewGroup parent) {
		CommentHolder holder = null;
		try {
			// A recycled view already carries its CommentHolder; only a fresh inflate looks up the
			// eight child views and stores the holder in the tag.
			if (target != null) {
				holder = (CommentHolder) target.getTag();
			} else {
				target = this.inflater.inflate(R.layout.product_item_comment, null);
				holder = new CommentHolder(this, (byte) 0);
				holder.titleView = (TextView) target.findViewById(R.id.product_item_title);
				holder.priceSignView = (TextView) target.findViewById(R.id.product_item_sign);
				holder.photoView = (ImageView) target.findViewById(R.id.product_item_photo);
				holder.attrView = (TextView) target.findViewById(R.id.product_item_attr);
				holder.priceView = (TextView) target.findViewById(R.id.product_item_price);
				holder.quantityView = (TextView) target.findViewById(R.id.product_item_quantities);
				holder.badgeView = (TextView) target.findViewById(R.id.product_item_badge);
				holder.commentButton = (TextView) target.findViewById(R.id.comment_to_be_detail);
				target.setTag(holder);
			}

			// The ShippingAddress fields carry comment item data here: province is the name, street
			// the sign text, address the image path, postcode the price, city the order id,
			// district the quantity and consignee the comment status.
			ShippingAddress myCommentModel = this.items.get(p);
			holder.titleView.setText(myCommentModel.getProvince()); //名称
			holder.priceSignView.setText("￥" + myCommentModel.getStreet());
			String imgUrl = myCommentModel.getAddress();
			//图片
			if (StringUtils.isEmpty(imgUrl)) {
				// An empty image path falls back to a bundled placeholder instead of a network
				// load.
				holder.photoView.setImageResource(R.drawable.default_article_icon);
			} else {
				// substring(1) drops the first character before the fixed site root is prepended,
				// so "/img/a.jpg" becomes the root followed by "img/a.jpg".
				imgUrl = "http://www.mall.example/" + imgUrl.substring(1);
				imageLoader.display(holder.photoView, imgUrl);
			}
			// The 0.0 start value is replaced at once by the parsed postcode.
			Double priceDouble = 0.0d;
			priceDouble = StringUtils.toDouble(myCommentModel.getPostcode()); //价格
			holder.priceView.setText("￥" + StringUtils.formatMoney(priceDouble));
			String mag = myCommentModel.getCity();	//规格
			holder.attrView.setText(StringUtils.valueOf(mag));
			holder.quantityView.setText("数量:" + myCommentModel.getDistrict()); //数量

			// "DPJ" shows the review button and hides the badge; "YPJ" does the reverse. Any other
			// status leaves both visibilities as the recycled row last had them.
			if ("DPJ".equals(myCommentModel.getConsignee())) {
				holder.commentButton.setVisibility(View.VISIBLE);
				holder.badgeView.setVisibility(View.GONE);
			} else if ("YPJ".equals(myCommentModel.getConsignee())) {
				holder.commentButton.setVisibility(View.GONE);
				holder.badgeView.setVisibility(View.VISIBLE);
			}

			// The listener captures the model object itself rather than a position, so the click
			// sends the item bound at that moment.
			holder.commentButton.setOnClickListener(new CommentDetailClickListener(this, myCommentModel));
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		// After a failure the view is returned as it stands, or null if inflation failed.
		return target;
	}

	/**
	 * Replaces the list, with null becoming empty, and redraws the ListView.
	 */
	public void updateItems(List<ShippingAddress> items) {
		this.setItems(items);
		this.notifyDataSetChanged();
	}

}
