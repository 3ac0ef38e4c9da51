/*
 * Shows Message2 notices as notice_item rows with title, formatted send time and content, plus an
 * icon that appears for one status only. setItems turns a null list into an empty one, so getCount
 * and getItemAt never see null. updateItems swaps the list and calls notifyDataSetChanged to
 * redraw. Row views are recycled through the holder kept in each view's tag.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.enums.MessageStatus;
import com.valvato.app.model.Message2;
import com.valvato.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class NoticeAdapter extends BaseAdapter {

    private List<Message2> items;
    private Context context;
    
    private LayoutInflater inflater;
    
	@Override
	public final Object getItem(int position) {
		return getItemAt(position);
	}

    public NoticeAdapter(Context context, List<Message2> items) {
    	this.context = context;
    	this.inflater = LayoutInflater.from(context);
        setItems(items);
    }
    
    /**
     * Keeps the caller's list reference as given, so later edits to that list show up on the next
     * redraw.
     */
    private void setItems(List<Message2> items) {
    	this.items = items != null ? items : new ArrayList<Message2>();
	}

    @Override
    public final int getCount() {
        return items.size();
    }

    public final Message2 getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	CartItemHolder holder = null;
		View view = convertView;
    	try {
			// A recycled view already carries its holder, so findViewById runs only when a row is
			// first inflated.
			if (view != null) {
				holder = (CartItemHolder) view.getTag();
			} else {
				view = inflater.inflate(R.layout.notice_item, null);
				holder = new CartItemHolder(this, (byte) 0);
				holder.nameView = (TextView) view.findViewById(R.id.name);
				holder.phoneView = (TextView) view.findViewById(R.id.phone);
				holder.addressView = (TextView) view.findViewById(R.id.address);
				holder.iconView = (ImageView) view.findViewById(R.id.new_icon);
				view.setTag(holder);
			}
			Message2 m = items.get(position);
			holder.nameView.setText(m.getTitle());
			// sendTime is epoch milliseconds as text; a bad value leaves the time blank.
			try {
				holder.phoneView.setText(StringUtils.formatDateTime(new Date(Long.parseLong(m.getSendTime()))));
			} catch (NumberFormatException e) {
				holder.phoneView.setText("");
			}
			holder.addressView.setText(m.getContent());
			// A status equal to the name of MessageStatus.WD shows the icon with the hh
			// background. Any other status, null included, hides it.
			if (MessageStatus.WD.name().equals(m.getStatus())) {
				holder.iconView.setVisibility(View.VISIBLE);
				holder.iconView.setBackgroundResource(R.drawable.hh);
			} else {
				holder.iconView.setVisibility(View.GONE);
				holder.iconView.setBackgroundResource(R.drawable.hk);
			}
		} catch (Exception e) {
			// a row that fails to bind is shown as far as it got
		}
    	return view;
    }

    public final void updateItems(List<Message2> items) {
    	setItems(items);
    	notifyDataSetChanged();
    }
}
