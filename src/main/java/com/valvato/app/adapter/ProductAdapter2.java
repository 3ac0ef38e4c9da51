/*
 * Binds OrderGoods items to product_item_collect rows, showing each item's image, name, price and
 * quantity, and reuses row views through a ListItemHolder in the tag. Images load through the
 * shared BitmapUtils, with a bundled placeholder when an item has no image path. Errors while
 * binding are swallowed and the view is returned as it stands. updateItems replaces the list and
 * redraws.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.valvato.app.R;
import com.valvato.app.model.OrderGoods;
import com.valvato.app.utils.ImageUtils;
import com.valvato.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单商品适配器
 */
public final class ProductAdapter2 extends BaseAdapter {
	private List<OrderGoods> products;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Set once in the constructor from ImageUtils and used to load every remote row image.
	 */
	private BitmapUtils imageLoader = null;

	public ProductAdapter2(Context c, List<OrderGoods> items) {
		super();
		this.context = c;
		this.inflater = LayoutInflater.from(c);
		this.imageLoader = ImageUtils.getBitmapUtils(c.getApplicationContext());
		this.setItems(items);
	}

	/**
	 * A null list becomes an empty one, so the count and lookups always have a list to read.
	 */
	private void setItems(List<OrderGoods> items) {
		if (items != null) {
			this.products = items;
		} else {
			this.products = new ArrayList<OrderGoods>();
		}
	}

	@Override
	public int getCount() {
		return this.products.size();
	}

	@Override
	public Object getItem(int p) {
		return this.products.get(p);
	}

	@Override
	public long getItemId(int p) {
		// The id is just the position, so ids shift whenever the list changes.
		return p;
	}

	@Override
	public View getView(int p, View target, ViewGroup g) {
		ListItemHolder holder = null;
		try {
			// A recycled view already carries its ListItemHolder; only a fresh inflate looks up
			// the child views and stores the holder.
			if (target != null) {
				holder = (ListItemHolder) target.getTag();
			} else {
				target = this.inflater.inflate(R.layout.product_item_collect, null);
				holder = new ListItemHolder(this, (byte) 0);
				holder.imageView = (ImageView) target.findViewById(R.id.product_index_img);
				holder.nameText = (TextView) target.findViewById(R.id.product_item_name);
				holder.priceText = (TextView) target.findViewById(R.id.product_collect_price);
				holder.dateText = (TextView) target.findViewById(R.id.product_item_date);
				holder.container = (RelativeLayout) target.findViewById(R.id.product_item_container);
				target.setTag(holder);
			}

			OrderGoods item = this.products.get(p);
			String temp = item.getImageCode();
			if (StringUtils.isEmpty(temp)) {
				holder.imageView.setImageResource(R.drawable.default_article_icon);
			} else {
				//处理图片路径
				temp = temp.substring(1);
				temp = "http://www.mall.example/" + temp;
				imageLoader.display(holder.imageView, temp);
			}
			holder.nameText.setText(StringUtils.valueOf(item.getName())); //商品名称
			holder.priceText.setText("￥" + StringUtils.valueOf(item.getPrice())); //商品价格
			holder.dateText.setText("数量:" + StringUtils.valueOf(item.getNum())); //商品数量
		} catch (Exception e) {
			// 出错时返回当前已有的视图
		}
		// After a failure the view is returned partly bound, or null if inflation failed, and
		// nothing is logged.
		return target;
	}

	/**
	 * Replaces the list, with null becoming empty, and redraws the ListView.
	 */
	public void updateItems(List<OrderGoods> items) {
		this.setItems(items);
		this.notifyDataSetChanged();
	}

}
