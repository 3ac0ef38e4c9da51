/*
 * Feeds an expandable filter menu: group rows take their label from the "txt" entry of each map in
 * groups, and child rows come from the items of the MenuBean at the same index in categories. The
 * two lists must line up index for index, since the group count comes from groups but child count
 * and child text come from categories. Each MenuBean's position marks the child shown as selected.
 */
package com.valvato.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvato.app.R;
import com.valvato.app.model.MenuBean;

import java.util.List;
import java.util.Map;

public final class FilterAdapter2 extends BaseExpandableListAdapter {

	private List<Map<String, Object>> groups;

	private List<MenuBean> categories;

	private Context context;

	private int selectedGroup = -1;

	private int selectedChild = -1;

	public FilterAdapter2(final Context context,
			final List<Map<String, Object>> groups,
			final List<MenuBean> list) {
		this.context = context;
		this.groups = groups;
		this.categories = list;
	}

	@Override
	public int getGroupCount() {
		return this.groups.size();
	}

	@Override
	public int getChildrenCount(final int groupPosition) {
		// Throws if categories has fewer entries than groups.
		return this.categories.get(groupPosition).items.size();
	}

	@Override
	public Object getGroup(final int groupPosition) {
		return this.groups.get(groupPosition).get("txt");
	}

	@Override
	public Object getChild(final int groupPosition, final int childPosition) {
		return this.categories.get(groupPosition).items.get(childPosition);
	}

	@Override
	public long getGroupId(final int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(final int groupPosition, final int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded,
			final View convertView, final ViewGroup parent) {
		// Rows are inflated fresh on every call; convertView is never reused.
		LinearLayout layout = (LinearLayout) LinearLayout.inflate(this.context,
				R.layout.filter_item_group, null);

		TextView txt = (TextView) layout.findViewById(R.id.filter_item_group);
		txt.setText(this.groups.get(groupPosition).get("txt").toString());

		return layout;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			final boolean isLastChild, final View convertView,
			final ViewGroup parent) {
		RelativeLayout layout = (RelativeLayout) RelativeLayout.inflate(
				this.context, R.layout.filter_item_child, null);

		TextView txt = (TextView) layout.findViewById(R.id.filter_item_text);

		ImageView image = (ImageView) layout.findViewById(R.id.filter_item_img);

		MenuBean menuBean = this.categories.get(groupPosition);

		txt.setText(menuBean.items.get(childPosition));

		// Only the child whose index equals the menu's position gets the check image, so position
		// 2 marks the third child and a position outside the items marks none; unmarked rows get a
		// white background.
		if (childPosition == menuBean.position) {
			image.setVisibility(View.VISIBLE);
			image.setImageResource(R.drawable.menu_selected);
		} else {
			image.setVisibility(View.GONE);
			layout.setBackgroundColor(Color.WHITE);
		}

		return layout;
	}

	@Override
	public boolean isChildSelectable(final int groupPosition,
			final int childPosition) {
		return true;
	}

}
