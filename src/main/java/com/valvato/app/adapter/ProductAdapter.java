/*
 * Binds shopping-cart GoodCart entries to product_item rows showing image, name, unit and total
 * price, quantity and a selection box. Each control in a row gets an ItemClickListener that posts
 * a coded Message to the Handler given at construction. The owner of that handler makes the actual
 * cart changes and then passes the new list to updateItems, which swaps it and calls
 * notifyDataSetChanged. Row views are recycled through the ProductViewHolder in each view's tag.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.valvato.app.R;
import com.valvato.app.model.GoodCart;
import com.valvato.app.utils.ImageUtils;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车适配器
 */
public final class ProductAdapter extends BaseAdapter {

    private List<GoodCart> items;
    private Context context;
    
    private LayoutInflater inflater;
	private BitmapUtils imageLoader;
	/**
	 * Package-visible so that ItemClickListener can post to it. Messages run on the thread of this
	 * handler's looper.
	 */
	Handler handler;

    public ProductAdapter(Context context, Handler handler, List<GoodCart> items) {
    	this.items = items;
    	this.context = context;
    	this.handler = handler;
    	this.inflater = LayoutInflater.from(context);
    	this.imageLoader = ImageUtils.getBitmapUtils(context.getApplicationContext());
        setItems(items);
    }
    
    private void setItems(List<GoodCart> items) {
    	this.items = items != null ? items : new ArrayList<GoodCart>();
	}

    @Override
    public final int getCount() {
    	return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
    	return items == null ? null : items.get(position);
    }

    @Override
    public final long getItemId(int position) {
    	return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	ProductViewHolder holder = null;
    	View view = convertView;
    	try {
			if (view != null) {
				holder = (ProductViewHolder) view.getTag();
			} else {
				view = inflater.inflate(R.layout.product_item, null);
				holder = new ProductViewHolder(this);
				holder.imageView = (ImageView) view.findViewById(R.id.icon);
				holder.titleView = (TextView) view.findViewById(R.id.title);
				holder.priceView = (TextView) view.findViewById(R.id.price);
				holder.totalView = (TextView) view.findViewById(R.id.total);
				holder.selectBox = (CheckBox) view.findViewById(R.id.selectBox);
				holder.deleteView = (TextView) view.findViewById(R.id.delete);
				holder.increaseButton = (Button) view.findViewById(R.id.btn_add);
				holder.decreaseButton = (Button) view.findViewById(R.id.btn_reduce);
				holder.quantityEdit = (EditText) view.findViewById(R.id.quantity);
				holder.quantityLabel = (TextView) view.findViewById(R.id.label);
				holder.rowLayout = (RelativeLayout) view.findViewById(R.id.row);
				//禁用soft keyboard
				holder.quantityEdit.setKeyListener(null);
				view.setTag(holder);
			}
			// Everything below is rebound on each call, listeners included, so a recycled row
			// reports its current position rather than the one it was first built for.
			GoodCart product = items.get(position);
			if (!StringUtils.isEmpty(product.getGoodImage())) {
				// A non-empty image path loses its first character before it is joined to the
				// fixed URL prefix. For example, "/a.jpg" becomes the prefix followed by "a.jpg".
				this.imageLoader.display(holder.imageView, "http://www.mall.example/" + product.getGoodImage().substring(1));
			} else {
				holder.imageView.setImageResource(R.drawable.default_img);
			}
			holder.titleView.setText(product.getGoodName());
			holder.priceView.setText("￥" + product.getGoodPrice());
			holder.totalView.setText("￥" + product.getTotlePrice());
			// The quantity appears in both the edit box and the plain label. The edit box cannot
			// be typed in because its key listener was removed at inflation.
			holder.quantityEdit.setText(String.valueOf(product.getGoodCount()));
			holder.quantityLabel.setText(String.valueOf(product.getGoodCount()));
			// The box is checked when "S".endsWith(flag) holds, as it does for a flag of "S". A
			// null flag throws NullPointerException, which the catch below logs.
			if ("S".endsWith(product.getGoodSelected())) {
				holder.selectBox.setChecked(true);
			} else {
				holder.selectBox.setChecked(false);
			}
			// message codes sent to the handler: 11 select, 12 increase, 13 decrease, 14 delete, 15 open
			holder.selectBox.setOnClickListener(new ItemClickListener(this, 11, position));
			holder.decreaseButton.setOnClickListener(new ItemClickListener(this, 13, position));
			holder.increaseButton.setOnClickListener(new ItemClickListener(this, 12, position));
			holder.deleteView.setOnClickListener(new ItemClickListener(this, 14, position));
			holder.rowLayout.setOnClickListener(new ItemClickListener(this, 15, position));
			return view;
		} catch (Exception e) {
			// A binding error is logged and the partly bound row is still returned. The result is
			// null only when inflating a new row failed.
			LogUtils.logException(e);
		}
    	return view;
    }


    public final void updateItems(List<GoodCart> items) {
    	setItems(items);
    	notifyDataSetChanged();
    }

}
