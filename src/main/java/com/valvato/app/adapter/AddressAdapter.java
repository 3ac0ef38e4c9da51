/*
 * Binds a list of Address records to rows of the address_item layout for a ListView, reusing row
 * views through an AddressHolder kept in each view's tag. Each row shows name, mobile and shipping
 * address, and marks the default address with an icon and matching button text. Each row's two
 * buttons get listeners that call back into MyAddressActivity with the row position. updateItems
 * replaces the backing list, which is held by reference, and redraws.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.enums.YesNo;
import com.valvato.app.model.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址适配器
 */
public final class AddressAdapter extends BaseAdapter {
	/**
	 * Package-visible so the click listeners can reach it through their owner and cast it to the
	 * hosting activity.
	 */
	Context context;
	private List<Address> items;
	private LayoutInflater inflater;

	public AddressAdapter(Context c, List<Address> items) {
		super();
		this.context = c;
		this.inflater = LayoutInflater.from(c);
		setItems(items);
	}

	/**
	 * A null list becomes an empty one, so getCount and getView always have a list to read.
	 */
	private void setItems(List<Address> items) {
		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<Address>();
		}
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	/** 获取指定位置的地址 */
	public Address getEntry(int position) {
		return this.items.get(position);
	}

	@Override
	public Object getItem(int p) {
		return this.getEntry(p);
	}

	@Override
	public long getItemId(int p) {
		// The id is just the position, so ids shift whenever the list changes.
		return p;
	}

	@Override
	public View getView(int p, View target, ViewGroup parent) {
		AddressHolder holder = null;
		try {
			// A recycled view already carries its holder in the tag; only a freshly inflated row
			// looks up its child views, and that holder is stored back for later reuse.
			if (target != null) {
				holder = (AddressHolder) target.getTag();
			} else {
				target = this.inflater.inflate(R.layout.address_item, null);
				holder = new AddressHolder(this, (byte) 0);
				holder.titleView = (TextView) target.findViewById(R.id.address_details);
				holder.priceView = (TextView) target.findViewById(R.id.address_phone);
				holder.statusView = (TextView) target.findViewById(R.id.address_area);
				holder.iconView = (ImageView) target.findViewById(R.id.address_default);
				holder.leftButton = (Button) target.findViewById(R.id.address_left);
				holder.rightButton = (Button) target.findViewById(R.id.address_right);
				target.setTag(holder);
			}
			Address address = this.items.get(p);
			holder.titleView.setText(address.getName());
			holder.priceView.setText(address.getMobile());
			holder.statusView.setText(address.getShippingAddress());
			// YesNo.S marks the default address: the icon is shown and the button reads as already
			// default. Otherwise the icon is INVISIBLE, which keeps its space, and the button
			// offers to set it as default.
			YesNo flag = YesNo.parse(address.getIsDefault());
			if (YesNo.S == flag) {
				holder.iconView.setVisibility(View.VISIBLE);
				holder.leftButton.setText(R.string.page_address_is_default);
			} else {
				holder.iconView.setVisibility(View.INVISIBLE);
				holder.leftButton.setText(R.string.page_address_set_default);
			}

			// New listeners are attached on every bind so a recycled row reports the position it
			// now shows, not the one it was first inflated for.
			holder.leftButton.setOnClickListener(new AddressDefaultClickListener(this, p));
			holder.rightButton.setOnClickListener(new AddressDeleteClickListener(this, p));
		} catch (Exception e) {
			// 出错时返回当前已有的视图
		}
		// After a failure the row is returned partly bound; if inflation itself failed, target is
		// still null and null is returned.
		return target;
	}

	/**
	 * 刷新列表
	 */
	public void updateItems(List<Address> items) {
		this.setItems(items);
		this.notifyDataSetChanged();
	}

}
