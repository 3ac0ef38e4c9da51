package com.valvato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.enums.RepaymentMode;
import com.valvato.app.model.PlanInfo;
import com.valvato.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class OrderAdapter extends BaseAdapter {

    /**
     * Never null after construction, since setItems substitutes an empty list.
     */
    private List<PlanInfo> items;
	/**
	 * Package-visible so that OrderClickListener can reach the hosting activity through it.
	 */
	Context context;
    
    private LayoutInflater inflater;
    
	@Override
	public final Object getItem(int position) {
		return getItemAt(position);
	}

    public OrderAdapter(Context context, List<PlanInfo> orderItems) {
    	this.context = context;
    	this.inflater = LayoutInflater.from(context);
        setItems(orderItems);
    }
    
    private void setItems(List<PlanInfo> items) {
    	this.items = items != null ? items : new ArrayList<PlanInfo>();
	}

    @Override
    public final int getCount() {
        return items.size();
    }

    public final PlanInfo getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	OrderViewHolder holder = null;
		View view = convertView;
    	try {
			// Recycled rows keep their holder in the tag. Only new rows are inflated and have
			// their views looked up.
			if (view != null) {
				holder = (OrderViewHolder) view.getTag();
			} else {
				view = inflater.inflate(R.layout.hold_project_listview_item, null);
				holder = new OrderViewHolder(this);
				holder.titleView = (TextView) view.findViewById(R.id.invest_title);
				holder.priceView = (TextView) view.findViewById(R.id.invest_price);
				holder.paymentView = (TextView) view.findViewById(R.id.payment);
				holder.balanceView = (TextView) view.findViewById(R.id.balance);
				holder.countView = (TextView) view.findViewById(R.id.count);
				holder.dateView = (TextView) view.findViewById(R.id.invest_date);
				holder.extraLabel = (TextView) view.findViewById(R.id.extraLabel);
				holder.extraView = (TextView) view.findViewById(R.id.extraView);
				holder.extraLayout = (LinearLayout) view.findViewById(R.id.extraLayout);
				view.setTag(holder);
			}
			PlanInfo order = items.get(position);
			holder.titleView.setText(order.getTitle());
			// Types 1 to 3 and any unmatched value get the circle label; only 4 gets the anytime
			// label. For example, type "2" gives the circle.
			int t = StringUtils.toInt(order.getType());
			if (t == 1 || t == 2 || t == 3) {
				holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_label_circle, 0, 0, 0);
			} else if (t == 4) {
				holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_label_anytime, 0, 0, 0);
			} else {
				holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_label_circle, 0, 0, 0);
			}
			Double v = StringUtils.toDouble(order.getBuyAmount());
			holder.priceView.setText(StringUtils.formatMoney(v) + "元");
			// A plan whose earnings way is named YCXHBFX is shown as a single payment, "1/1".
			// Others show remaining periods over lock time, so 3 and 12 give "3/12".
			if (RepaymentMode.YCXHBFX.name().equals(order.getEarningsWay())) {
				holder.countView.setText("1/1");
			} else {
				holder.countView.setText(order.getRemainingNper() + "/" + order.getLockTime());
			}
			v = StringUtils.toDouble(order.getMonthPrincipal());
			holder.paymentView.setText(StringUtils.formatMoney(v) + "元");
			v = StringUtils.toDouble(order.getExpectedPrincipal());
			holder.balanceView.setText(StringUtils.formatMoney(v) + "元");
			// nextDate is epoch milliseconds as text; a bad value leaves the date blank.
			try {
				holder.dateView.setText(StringUtils.formatDate(new Date(Long.parseLong(order.getNextDate()))));
			} catch (NumberFormatException e) {
				holder.dateView.setText("");
			}
			// Every visibility is set in both branches because a recycled row may still show the
			// section from an earlier type "4" plan.
			if ("4".equals(order.getType())) {
				holder.extraLayout.setVisibility(View.VISIBLE);
				holder.extraLabel.setVisibility(View.VISIBLE);
				holder.extraView.setVisibility(View.VISIBLE);
				v = StringUtils.toDouble(order.getDiscount());
				holder.extraView.setText(StringUtils.formatMoney(v) + "元");
			} else {
				holder.extraLayout.setVisibility(View.GONE);
				holder.extraLabel.setVisibility(View.GONE);
				holder.extraView.setVisibility(View.GONE);
			}
			// The listener is attached even when the section is hidden; a GONE view receives no
			// taps.
			holder.extraLayout.setOnClickListener(new OrderClickListener(this, position));
		} catch (Exception e) {
			// a row that fails to bind is shown as far as it got
		}
    	return view;
    }
    
    public final void updateItems(List<PlanInfo> items) {
    	setItems(items);
    	notifyDataSetChanged();
    }
}
