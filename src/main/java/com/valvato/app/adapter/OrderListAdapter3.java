/*
 * Binds comment records to rows of the item_order_list2 layout for a list view. setItems holds the
 * list given to the constructor or updateItems. getView recycles rows through an OrderHolder2 tag,
 * chooses an icon from getColumn06, and fills the name, time, text and goods name.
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
import com.valvato.app.model.CommentInfo;
import com.valvato.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class OrderListAdapter3 extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<CommentInfo> items;

	public OrderListAdapter3(Context context,
			List<CommentInfo> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);

		setItems(items);
	}

	/**
	 * 设置的items
	 * 
	 * @param items
	 */
	private void setItems(List<CommentInfo> items) {
		// A null list is swapped for an empty one so getCount returns 0 rather than throwing.
		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<CommentInfo>();
		}
	}

	/**
	 * 获取个数
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * 获取当前的对象
	 */
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * 根据单元id
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获取view
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			OrderHolder2 holder = null;

			// Only new rows are inflated and have their views looked up; recycled rows reuse the
			// holder from their tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_order_list2, null);
				holder = new OrderHolder2();
				holder.imageView = (ImageView)convertView.findViewById(R.id.temp_img_question_logo);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.temp_tv_question_nickname);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.temp_tv_question_time);
				holder.priceView = (TextView) convertView
						.findViewById(R.id.temp_tv_question);
				holder.countView = (TextView) convertView
						.findViewById(R.id.temp_tv_answer);

				convertView.setTag(holder);
			} else {
				holder = (OrderHolder2) convertView.getTag();
			}

			// 获取bean设置界面
			CommentInfo item = items.get(position);
			// "1" and "2" map to distinct drawables, "3" and "4" to the same one, and everything
			// else to the default icon; a null getColumn06 throws and skips the rest of the
			// binding.
			if(item.getColumn06().equals("1")){
				holder.imageView
						.setImageResource(R.drawable.close_normal);
			} else if(item.getColumn06().equals("2")){
				holder.imageView
						.setImageResource(R.drawable.open_normal);
			} else if(item.getColumn06().equals("3")){
				holder.imageView
						.setImageResource(R.drawable.uvhh_normal);
			} else if(item.getColumn06().equals("4")){
				holder.imageView
						.setImageResource(R.drawable.uvhh_normal);
			} else {
				holder.imageView
						.setImageResource(R.drawable.good_normal);
			}
			holder.nameView.setText(StringUtils.valueOf(item.getName()));
			// getColumn05 is turned into a Date and formatted for the time view.
			holder.timeView.setText(StringUtils.formatDate(new Date(item
					.getColumn05())));
			// The price and count views carry getColumn04 and the goods name, both passed through
			// StringUtils.valueOf.
			holder.priceView.setText(StringUtils.valueOf(item
					.getColumn04()));
			holder.countView.setText(StringUtils.valueOf(item
					.getGoodsName()));
		} catch (Exception e) {
		}

		return convertView;
	}

	/**
	 * 更新items
	 * 
	 * @param items
	 */
	public void updateItems(List<CommentInfo> items) {
		setItems(items);

		notifyDataSetChanged();
	}
}
