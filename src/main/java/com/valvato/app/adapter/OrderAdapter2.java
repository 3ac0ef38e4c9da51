/*
 * Binds Order records to product_item_order rows, each showing the order code and total plus the
 * image, name, price and quantity of the order's first goods item. The action buttons are shown,
 * hidden or relabelled by the order's goods type and status. The second button posts its position
 * to the host's Handler, the first opens online payment and the comment button opens the order
 * detail screen. Rows are reused through an OrderHolder in each view's tag, and binding errors are
 * logged.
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
import com.valvato.app.model.Order;
import com.valvato.app.model.OrderGoods;
import com.valvato.app.utils.ImageUtils;
import com.valvato.app.utils.LogUtils;
import com.valvato.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单适配器
 */
public final class OrderAdapter2 extends BaseAdapter {
	Context context;
	/**
	 * Package-visible because OrderActionClickListener sends its messages through it.
	 */
	Handler handler;
	private List<Order> orders;
	private LayoutInflater inflater;
	private BitmapUtils imageLoader = null;

	public OrderAdapter2(Context c, Handler h, List<Order> items) {
		super();
		this.context = c;
		handler = h;
		this.inflater = LayoutInflater.from(c);
		this.setItems(items);
		this.imageLoader = ImageUtils.getBitmapUtils(c.getApplicationContext());
	}

	/**
	 * A null list becomes an empty one, so the count and lookups always have a list to read.
	 */
	private void setItems(List<Order> items) {
		if (items != null) {
			this.orders = items;
		} else {
			this.orders = new ArrayList<Order>();
		}
	}

	@Override
	public int getCount() {
		return this.orders.size();
	}

	/** 获取指定位置的订单 */
	public Order getOrder(int p) {
		return this.orders.get(p);
	}

	@Override
	public Object getItem(int p) {
		return this.getOrder(p);
	}

	@Override
	public long getItemId(int p) {
		// The id is just the position, so ids shift whenever the list changes.
		return p;
	}

	@Override
	public View getView(int p, View target, ViewGroup parent) {
		OrderHolder holder = null;
		try {
			if (target != null) {
				holder = (OrderHolder) target.getTag();
			} else {
				target = this.inflater.inflate(R.layout.product_item_order, null);
				holder = new OrderHolder(this, (byte) 0);
				holder.titleView = (TextView) target.findViewById(R.id.order_item_title);
				holder.priceSignView = (TextView) target.findViewById(R.id.order_item_sign);
				holder.photoView = (ImageView) target.findViewById(R.id.order_item_photo);
				holder.descView = (TextView) target.findViewById(R.id.order_item_desc);
				holder.priceView = (TextView) target.findViewById(R.id.order_item_price);
				holder.quantityView = (TextView) target.findViewById(R.id.order_item_quantities);

				holder.commentButton = (TextView) target.findViewById(R.id.order_to_complete_comment);
				holder.actionButton = (TextView) target.findViewById(R.id.order_action_button_1);
				holder.secondActionButton = (TextView) target.findViewById(R.id.order_action_button_2);
				// The button's layout text is saved in its own tag once per inflate. Each bind can
				// then restore it before the exchange case replaces it with 申请; otherwise a
				// recycled row would keep the replaced label.
				holder.secondActionButton.setTag(holder.secondActionButton.getText());

				target.setTag(holder);
			}

			Order order = this.orders.get(p); //订单对象
			// Only the first goods entry is shown. An order with no goods throws here, which is
			// logged, and the row keeps its previous content.
			OrderGoods og = order.getGoods().get(0);	//订单商品对象
			holder.titleView.setText(order.getCouponCode());	//订单编号
			// The 0.0 start value is replaced at once by the parsed discount amount.
			Double priceDouble = 0.0d;
			priceDouble = StringUtils.toDouble(order.getDiscountAmount()); //订单价格
			holder.priceSignView.setText("￥" + StringUtils.formatMoney(priceDouble));
			String imgUrl = og.getImageCode();
			//图片
			if (StringUtils.isEmpty(imgUrl)) {
				holder.photoView.setImageResource(R.drawable.default_article_icon);
			} else {
				// The first character of the path is dropped before the fixed site root is
				// prepended, so "/g/1.jpg" becomes the root followed by "g/1.jpg".
				imgUrl = "http://www.mall.example/" + imgUrl.substring(1);
				imageLoader.display(holder.photoView, imgUrl);
			}
			priceDouble = StringUtils.toDouble(og.getPrice()); //价格
			holder.priceView.setText("￥" + StringUtils.formatMoney(priceDouble));
			String mDesc = og.getName();//名称
			holder.descView.setText(StringUtils.valueOf(mDesc));
			holder.quantityView.setText("数量:" + og.getNum()); //数量

			// Restores the original label saved in the tag before this row's case is applied.
			holder.secondActionButton.setText((CharSequence) holder.secondActionButton.getTag());
			// endsWith is called on the literal, so a branch is taken when the order value is a
			// trailing part of it, such as "good"; a null value throws and is logged. For ordinary
			// goods, "CG" hides both buttons and "DQR" shows both. Other statuses keep the
			// visibility the recycled row had.
			if ("good".endsWith(order.getShippingNo())) { //普通商品
				if ("CG".endsWith(order.getInvoiceTitle())) {
					holder.secondActionButton.setVisibility(View.GONE);
					holder.actionButton.setVisibility(View.GONE);
				} else if ("DQR".endsWith(order.getInvoiceTitle())) {
					holder.actionButton.setVisibility(View.VISIBLE);
					holder.secondActionButton.setVisibility(View.VISIBLE);
				}
			} else if ("exchange".endsWith(order.getShippingNo())) {
				// Exchange orders show only the second button, relabelled 申请.
				holder.secondActionButton.setText("申请");
				holder.secondActionButton.setVisibility(View.VISIBLE);
				holder.actionButton.setVisibility(View.GONE);
			} else if ("cancle".endsWith(order.getShippingNo())) {
				// Cancelled orders hide both action buttons.
				holder.secondActionButton.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.GONE);
			}

			// New listeners on each bind: the second button carries the position, while the pay
			// and detail listeners capture the Order object.
			holder.secondActionButton.setOnClickListener(new OrderActionClickListener(this, p));
			holder.actionButton.setOnClickListener(new OrderPayClickListener(this, order));
			holder.commentButton.setOnClickListener(new OrderDetailClickListener(this, order)); //查看全部
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		// After a failure the view is returned as it stands, or null if inflation failed.
		return target;
	}

	/**
	 * 刷新列表
	 */
	public void updateItems(List<Order> items) {
		this.setItems(items);
		this.notifyDataSetChanged();
	}

}
