package com.valvato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.model.DebtInfo;
import com.valvato.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TransferAdapter extends BaseAdapter {

    private List<DebtInfo> items;
	/**
	 * Package-visible so that TransferClickListener can cast it to UserFinancialActivity.
	 */
	Context context;
    
    private LayoutInflater inflater;
    
	@Override
	public final Object getItem(int position) {
		return getItemAt(position);
	}

    public TransferAdapter(Context context, List<DebtInfo> planInfos) {
    	this.context = context;
    	this.inflater = LayoutInflater.from(context);
        setItems(planInfos);
    }
    
    private void setItems(List<DebtInfo> items) {
    	this.items = items != null ? items : new ArrayList<DebtInfo>();
	}

    @Override
    public final int getCount() {
        return items.size();
    }

    public final DebtInfo getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	TransferViewHolder holder = null;
		View view = convertView;
    	try {
			// Only a new row is inflated and has its views found; recycled rows reuse the holder
			// in their tag.
			if (view != null) {
				holder = (TransferViewHolder) view.getTag();
			} else {
				view = inflater.inflate(R.layout.transfer_item, null);
				holder = new TransferViewHolder(this);
				holder.titleView = (TextView) view.findViewById(R.id.transfer_title);
				holder.priceView = (TextView) view.findViewById(R.id.transfer_price);
				holder.amountView = (TextView) view.findViewById(R.id.amount);
				holder.feeView = (TextView) view.findViewById(R.id.fee);
				holder.totalView = (TextView) view.findViewById(R.id.transfer_total);
				holder.progressView = (TextView) view.findViewById(R.id.progress);
				holder.dateView = (TextView) view.findViewById(R.id.date);
				holder.transferLayout = (LinearLayout) view.findViewById(R.id.transferLayout);
				holder.transferButton = (TextView) view.findViewById(R.id.transferButton);
				view.setTag(holder);
			}
			DebtInfo debtInfo = items.get(position);
			holder.titleView.setText(debtInfo.getTitle());
			Double v = StringUtils.toDouble(debtInfo.getBuyPrice());
			holder.priceView.setText(StringUtils.formatMoney(v) + "元");
			// Shown as remaining over total, so 5 remaining of 12 gives "5/12".
			holder.progressView.setText(debtInfo.getRemainingPeriods() + "/" + debtInfo.getTotalPeriods());
			v = StringUtils.toDouble(debtInfo.getOriginalDebt());
			holder.amountView.setText(StringUtils.formatMoney(v) + "元");
			v = StringUtils.toDouble(debtInfo.getHoldDebt());
			holder.feeView.setText(StringUtils.formatMoney(v) + "元");
			v = StringUtils.toDouble(debtInfo.getExpectedPrincipal());
			holder.totalView.setText(StringUtils.formatMoney(v) + "元");
			// nextDate is epoch milliseconds as text; a non-number leaves this field blank.
			try {
				holder.dateView.setText(StringUtils.formatDate(new Date(Long.parseLong(debtInfo.getNextDate()))));
			} catch (NumberFormatException e) {
				holder.dateView.setText("");
			}
			// The layout is hidden unless toBoolean accepts the isTransfer text. When it is shown,
			// an isTransfering value of exactly "F" offers to start a transfer, and anything else,
			// null included, offers to cancel.
			if (StringUtils.toBoolean(debtInfo.getIsTransfer())) {
				holder.transferLayout.setVisibility(View.VISIBLE);
				if ("F".equals(debtInfo.getIsTransfering())) {
					holder.transferButton.setText("我要转让");
				} else {
					holder.transferButton.setText("取消转让");
				}
			} else {
				holder.transferLayout.setVisibility(View.GONE);
			}
			// Visibility is set in both branches so a recycled row never keeps another debt's
			// control. The listener is rebuilt on each bind, so it always carries the current
			// position.
			holder.transferLayout.setOnClickListener(new TransferClickListener(this, position));
		} catch (Exception e) {
			// a row that fails to bind is shown as far as it got
		}
    	return view;
    }
    
    public final void updateItems(List<DebtInfo> items) {
    	setItems(items);
    	notifyDataSetChanged();
    }
    
}
