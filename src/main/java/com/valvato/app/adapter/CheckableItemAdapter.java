/*
 * Supplies ListView rows for a list of BankCard items, each showing a bank logo, name, number and
 * a radio button. getView inflates the row layout only when no recycled view is offered, caches
 * the child views in a CheckableItemHolder stored as the view's tag, then rebinds that holder from
 * the card at the requested position. The checked row is tracked only as an index in
 * selectedPosition. setSelectedPosition just stores it, so radio buttons change only when rows are
 * next bound, for example after replaceItems.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.model.BankCard;

import java.util.ArrayList;
import java.util.List;

public final class CheckableItemAdapter extends BaseAdapter {
	
	/**
	 * Never null after construction, because setItems swaps a null argument for an empty list. The
	 * caller's list is kept by reference, so changes made to it outside show up at the next
	 * rebind.
	 */
	private List<BankCard> items;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Starts at 0, so the first card shows as checked before any choice is made. It is a plain
	 * index, not tied to a card, so replacing the items keeps the same index.
	 */
	private int selectedPosition = 0;

	public CheckableItemAdapter(Context context, List<BankCard> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		setItems(items);
	}

	/**
	 * Mapping null to an empty list lets getCount return 0 instead of throwing.
	 */
	private void setItems(List<BankCard> items) {
		if (items != null)
			this.items = items;
		else
			this.items = new ArrayList<>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public BankCard getItemAt(int position) {
		return items.get(position);
	}
	
	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not follow a card when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			CheckableItemHolder holder = null;
			if (convertView == null) {
				// The view is inflated without a parent, and the holder below is filled once per
				// new view.
				convertView = inflater.inflate(R.layout.select_bank_listview_item,null);
				holder = new CheckableItemHolder(this);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon_trade_contact);
				holder.titleText = (TextView) convertView.findViewById(R.id.text_trade_contact_title);
				holder.subtitleText = (TextView) convertView.findViewById(R.id.text_trade_contact_subtitle);
				holder.checkBox = (RadioButton) convertView.findViewById(R.id.check_trade_contact);
				// Storing the holder as the tag lets the recycled-view branch skip the
				// findViewById lookups.
				convertView.setTag(holder);
			} else {
				holder = (CheckableItemHolder) convertView.getTag();
			}

			BankCard item = items.get(position);
			
			// bank icon by bank id
			switch(Integer.parseInt(item.getBankId())){
			// The bank id string is parsed as an int. Ids 10 through 34 each pick their own logo
			// drawable, and any other id leaves the icon background unchanged. A non-numeric or
			// null id throws before the text and check state are bound; the catch below absorbs
			// it.
			case 10: holder.icon.setBackgroundResource(R.drawable.bank_logo_10); break;
			case 11: holder.icon.setBackgroundResource(R.drawable.bank_logo_11); break;
			case 12: holder.icon.setBackgroundResource(R.drawable.bank_logo_12); break;
			case 13: holder.icon.setBackgroundResource(R.drawable.bank_logo_13); break;
			case 14: holder.icon.setBackgroundResource(R.drawable.bank_logo_14); break;
			case 15: holder.icon.setBackgroundResource(R.drawable.bank_logo_15); break;
			case 16: holder.icon.setBackgroundResource(R.drawable.bank_logo_16); break;
			case 17: holder.icon.setBackgroundResource(R.drawable.bank_logo_17); break;
			case 18: holder.icon.setBackgroundResource(R.drawable.bank_logo_18); break;
			case 19: holder.icon.setBackgroundResource(R.drawable.bank_logo_19); break;
			case 20: holder.icon.setBackgroundResource(R.drawable.bank_logo_20); break;
			case 21: holder.icon.setBackgroundResource(R.drawable.bank_logo_21); break;
			case 22: holder.icon.setBackgroundResource(R.drawable.bank_logo_22); break;
			case 23: holder.icon.setBackgroundResource(R.drawable.bank_logo_23); break;
			case 24: holder.icon.setBackgroundResource(R.drawable.bank_logo_24); break;
			case 25: holder.icon.setBackgroundResource(R.drawable.bank_logo_25); break;
			case 26: holder.icon.setBackgroundResource(R.drawable.bank_logo_26); break;
			case 27: holder.icon.setBackgroundResource(R.drawable.bank_logo_27); break;
			case 28: holder.icon.setBackgroundResource(R.drawable.bank_logo_28); break;
			case 29: holder.icon.setBackgroundResource(R.drawable.bank_logo_29); break;
			case 30: holder.icon.setBackgroundResource(R.drawable.bank_logo_30); break;
			case 31: holder.icon.setBackgroundResource(R.drawable.bank_logo_31); break;
			case 32: holder.icon.setBackgroundResource(R.drawable.bank_logo_32); break;
			case 33: holder.icon.setBackgroundResource(R.drawable.bank_logo_33); break;
			case 34: holder.icon.setBackgroundResource(R.drawable.bank_logo_34); break;
			}
		
			holder.titleText.setText(item.getName());
			holder.subtitleText.setText(item.getNumber());
			
			// Both branches are needed because a recycled row keeps its old check state. With
			// selectedPosition 2, only the row at position 2 is checked.
			if(selectedPosition == position){
				holder.checkBox.setChecked(true);
			}
			else{
				holder.checkBox.setChecked(false);
			}

		} catch (Exception ex) {
			
		}

		// Exceptions during binding are swallowed, so whatever view exists is returned as bound up
		// to the point of failure.
		return convertView;
	}

	/**
	 * selectedPosition is left as it was, so it may now point at a different card or past the end
	 * of the list.
	 */
	public void replaceItems(List<BankCard> items) {
		setItems(items);
		notifyDataSetChanged();
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * Only stores the index; no notifyDataSetChanged is issued here.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
}
