/*
 * Supplies ListView rows for TradeRecord entries in one of three list modes fixed at construction:
 * 1 for purchases, 2 for repayments received and 3 for transfers. For each row getView chooses a
 * title icon from the mode, the record's code and its type. It then writes the amount with a
 * coloured span after a mode-specific prefix, formats the timestamp and maps the status string to
 * a Chinese label. Rows are recycled through a TradeRecordHolder tag. Any exception while binding
 * is swallowed, so the row keeps whatever was set before the failure.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.enums.ApplyStatus;
import com.valvato.app.enums.TradeType;
import com.valvato.app.enums.TransferStatus;
import com.valvato.app.model.TradeRecord;
import com.valvato.app.utils.StringUtils;
import com.valvato.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TradeRecordAdapter extends BaseAdapter {

	private List<TradeRecord> items;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Set once in the constructor. A value other than 1, 2 or 3 leaves the icon and amount
	 * untouched and still maps the status through ApplyStatus.
	 */
	private int listType;

	public TradeRecordAdapter(Context context, List<TradeRecord> items,
			int listType) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		setItems(items);
		this.listType = listType;
	}

	private void setItems(List<TradeRecord> items) {
		if (items != null)
			this.items = items;
		else
			this.items = new ArrayList<TradeRecord>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public TradeRecord getItemAt(int position) {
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
			TradeRecordHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.trade_record_listview_item,null);
				holder = new TradeRecordHolder(this);
				holder.titleText = (TextView) convertView.findViewById(R.id.text_trade_record_item_title);
				holder.statusIcon = (ImageView) convertView.findViewById(R.id.icon_trade_record_item_status);
				holder.amountText = (TextView) convertView.findViewById(R.id.text_trade_record_item_amount);
				holder.dateText = (TextView) convertView.findViewById(R.id.text_trade_record_item_date);
				holder.statusText = (TextView) convertView.findViewById(R.id.text_trade_record_item_status);
				convertView.setTag(holder);
			} else {
				holder = (TradeRecordHolder) convertView.getTag();
			}

			TradeRecord item = items.get(position);
			
			// Mode 3 always uses the transfer icon. If no condition matches in the other modes,
			// the title keeps the icon it had, which on a recycled row is the previous record's.
			if(listType == 3/*转让*/){
				holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.trade_icon_transfer, 0, 0, 0);
			}
			else if(listType == 1/*投资*/){
				// The code is compared as an int first against BID, then against BID_EXCHANGE,
				// before the type string is checked. Types "1", "2" and "3" share one icon and "4"
				// has its own.
				if(TradeType.BID.getValue() == StringUtils.toInt(item.getCode())){
					holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.trade_icon_bid, 0, 0, 0);
				}
				else if(TradeType.BID_EXCHANGE.getValue() == StringUtils.toInt(item.getCode())){
					holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.trade_icon_transfer, 0, 0, 0);
				}
				else if("1".equals(item.getType()) || "2".equals(item.getType()) || "3".equals(item.getType())){
					holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.trade_icon_type123, 0, 0, 0);
				}
				else if("4".equals(item.getType())){
					holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.trade_icon_type4, 0, 0, 0);
				}
			}
			else if(listType == 2/*回款*/){
				// Repayment mode checks only BID_REPAYMENT by code, then falls back to the same
				// type-based icons as mode 1.
				if(TradeType.BID_REPAYMENT.getValue() == StringUtils.toInt(item.getCode())){
					holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.trade_icon_bid, 0, 0, 0);
				}
				else if("1".equals(item.getType()) || "2".equals(item.getType()) || "3".equals(item.getType())){
					holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.trade_icon_type123, 0, 0, 0);
				}
				else if("4".equals(item.getType())){
					holder.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.trade_icon_type4, 0, 0, 0);
				}
			}
			
			holder.titleText.setText(item.getTitle());
			
			// The span starts just after the prefix and ends at the first 元, so only the number is
			// coloured. If formatMoney gives "1000.00", the text is 买入1000.00元 and the span covers
			// indexes 2 to 9. Mode 1 uses red_text, while modes 2 and 3 use highlight.
			if(listType == 1){
				String amountCn = new StringBuilder()
				.append("买入")
				.append(StringUtils.formatMoney(StringUtils.toDouble(item.getAmount()).doubleValue())).append("元")
				.toString();
				SpannableStringBuilder amountSsb = new SpannableStringBuilder(amountCn);
				amountSsb.setSpan(new ForegroundColorSpan(ToastUtils.getColor2(context, R.color.red_text)), amountCn.indexOf("入")+1, amountCn.indexOf("元"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.amountText.setText(amountSsb);
			}
			else if(listType == 2){
				String amountCn = new StringBuilder()
				.append("收到")
				.append(StringUtils.formatMoney(StringUtils.toDouble(item.getAmount()).doubleValue())).append("元")
				.toString();
				SpannableStringBuilder amountSsb = new SpannableStringBuilder(amountCn);
				amountSsb.setSpan(new ForegroundColorSpan(ToastUtils.getColor2(context, R.color.highlight)), amountCn.indexOf("到")+1, amountCn.indexOf("元"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.amountText.setText(amountSsb);
			}
			else if(listType == 3){
				String amountCn = new StringBuilder()
				.append("价格")
				.append(StringUtils.formatMoney(StringUtils.toDouble(item.getAmount()).doubleValue())).append("元")
				.toString();
				SpannableStringBuilder amountSsb = new SpannableStringBuilder(amountCn);
				amountSsb.setSpan(new ForegroundColorSpan(ToastUtils.getColor2(context, R.color.highlight)), amountCn.indexOf("格")+1, amountCn.indexOf("元"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.amountText.setText(amountSsb);
			}
			
			// The time string is read as milliseconds since the epoch. A non-numeric or null value
			// throws here, so the status label is not updated for that row.
			holder.dateText.setText(StringUtils.formatDate(new Date(Long.parseLong(item.getTime())),"yyyy-MM-dd HH:mm:ss"));
			
			// Statuses are matched against enum constant names. In transfer mode DSH and ZRZ get
			// their own labels, and anything else, null included, becomes 已关闭.
			if(listType == 3){
				if(TransferStatus.DSH.name().equals(item.getStatus())){
					holder.statusText.setText("申请中");
				}
				else if(TransferStatus.ZRZ.name().equals(item.getStatus())){
					holder.statusText.setText("转让中");
				}
				else{
					holder.statusText.setText("已关闭");
				}
			}
			else{
				// All other modes map DTJ, YTJ, DQR and CG through ApplyStatus, and any other or
				// null status becomes 已关闭.
				if(ApplyStatus.DTJ.name().equals(item.getStatus())){
					holder.statusText.setText("待提交");
				}
				else if(ApplyStatus.YTJ.name().equals(item.getStatus())){
					holder.statusText.setText("已提交");
				}
				else if(ApplyStatus.DQR.name().equals(item.getStatus())){
					holder.statusText.setText("待确认");
				}
				else if(ApplyStatus.CG.name().equals(item.getStatus())){
					holder.statusText.setText("交易完成");
				}
				else{
					holder.statusText.setText("已关闭");
				}
			}

		} catch (Exception ex) {
			
		}

		return convertView;
	}

	/**
	 * Swaps the list, with null becoming empty, and rebinds; listType stays the same.
	 */
	public void replaceItems(List<TradeRecord> items) {
		setItems(items);
		notifyDataSetChanged();
	}
}
