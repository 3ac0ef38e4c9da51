/*
 * Supplies ListView rows for a list of TodayListBean deals: a discount label, title, price,
 * struck-through original price and a remotely loaded image sized to the screen width. Rows are
 * recycled through a CouponHolder tag, and images go through a BitmapUtils loader obtained from
 * ImageUtils. getView casts the constructor's context to Activity to read display metrics. With
 * any other context the cast throws after the text is bound and is swallowed, so the image is
 * neither sized nor loaded.
 */
package com.valvato.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.valvato.app.R;
import com.valvato.app.model.TodayListBean;
import com.valvato.app.utils.ImageUtils;
import com.valvato.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class CouponAdapter extends BaseAdapter {

	private List<TodayListBean> items;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Obtained from the application context, not the context passed to the constructor.
	 */
	private BitmapUtils imageLoader;

	public CouponAdapter(Context context, List<TodayListBean> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.imageLoader = ImageUtils.getBitmapUtils(context.getApplicationContext());
		setItems(items);
	}

	private void setItems(List<TodayListBean> items) {
		if (items != null)
			this.items = items;
		else
			this.items = new ArrayList<TodayListBean>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public TodayListBean getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			CouponHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.today_tomorrow_listview_item, null);
				holder = new CouponHolder(this);
				holder.image = (ImageView) convertView.findViewById(R.id.image_coupon);
				holder.discountText = (TextView) convertView.findViewById(R.id.text_coupon_discount);
				holder.titleText = (TextView) convertView.findViewById(R.id.text_coupon_title);
				holder.priceText = (TextView) convertView.findViewById(R.id.text_coupon_price);
				holder.originalPriceText = (TextView) convertView.findViewById(R.id.text_coupon_original_price);
				convertView.setTag(holder);
			} else {
				holder = (CouponHolder) convertView.getTag();
			}

			TodayListBean item = items.get(position);
			// The discount is inserted as given; for example a discount of 8.5 yields 低至8.5折.
			holder.discountText.setText("低至"+ item.getDiscount() + "折");
			holder.titleText.setText(item.getTitle());
			// Both prices are parsed to double and formatted with the same two-decimal pattern,
			// then prefixed with the yuan sign.
			holder.priceText.setText("￥"+ StringUtils.formatNumber(StringUtils.toDouble(item.getPrice()).doubleValue(), "#####0.00"));
			holder.originalPriceText.setText("￥"+ StringUtils.formatNumber(StringUtils.toDouble(item.getPrice2()).doubleValue(), "#####0.00"));
			// Paint.setFlags replaces every flag on the paint, leaving only strike-through set.
			holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
	        int screenWidth = dm.widthPixels;
	    	float density = dm.density;
	    	// The height keeps a 55:23 width-to-height ratio using integer math. A 1080-pixel-wide
	    	// screen gives 1080 * 23 / 55 = 451, truncated from 451.6.
	    	int imageHeight = screenWidth * 23 / 55;
	    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight);
	    	holder.image.setLayoutParams(params);
	    	// The placeholder is set before loading, so a recycled row does not keep showing the
	    	// previous deal's image while the new one loads.
	    	holder.image.setImageResource(R.drawable.coupon_placeholder);
			// The first character of the image code is dropped and the rest is appended to the
			// host. A null or empty code throws, and that is swallowed.
			imageLoader.display(holder.image,"http://www.imagehost.example/" + item.getImageCode().substring(1));

		} catch (Exception ex) {
			
		}

		return convertView;
	}

	/**
	 * Swaps the list, with null becoming empty, and asks the list view to rebind.
	 */
	public void replaceItems(List<TodayListBean> items) {
		setItems(items);
		notifyDataSetChanged();
	}
}
