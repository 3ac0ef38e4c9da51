/*
 * Binds BankCard records to bank_card_item rows, reusing views through a BankCardHolder in each
 * view's tag. Each row shows the card name and number, plus the account holder's name read from
 * the hosting MyBankCardActivity and masked after its first character. The icon gets a listener
 * that asks that activity to show a delete dialog for the row. updateItems replaces the list and
 * redraws.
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
import com.valvato.app.activity.MyBankCardActivity;
import com.valvato.app.model.BankCard;
import com.valvato.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡适配器
 */
public final class BankCardAdapter extends BaseAdapter {
	/**
	 * Package-visible so BankCardClickListener can cast it. getView also requires it to be a
	 * MyBankCardActivity.
	 */
	Context context;
	private List<BankCard> cards;
	private LayoutInflater inflater;

	public BankCardAdapter(Context c, List<BankCard> items) {
		super();
		this.context = c;
		this.inflater = LayoutInflater.from(c);
		this.setItems(items);
	}

	/**
	 * A null list becomes an empty one, so the count and lookups always have a list to read.
	 */
	private void setItems(List<BankCard> items) {
		if (items != null) {
			this.cards = items;
		} else {
			this.cards = new ArrayList<BankCard>();
		}
	}

	@Override
	public int getCount() {
		return this.cards.size();
	}

	/** 获取指定位置的银行卡 */
	public BankCard getCard(int position) {
		return this.cards.get(position);
	}

	@Override
	public Object getItem(int p) {
		return this.getCard(p);
	}

	@Override
	public long getItemId(int p) {
		return p;
	}

	@Override
	public View getView(int p, View target, ViewGroup parent) {
		BankCardHolder holder = null;
		try {
			if (target != null) {
				holder = (BankCardHolder) target.getTag();
			} else {
				target = this.inflater.inflate(R.layout.bank_card_item, null);
				holder = new BankCardHolder(this, (byte) 0);
				holder.titleView = (TextView) target.findViewById(R.id.payment_item_title);
				holder.subtitleView = (TextView) target.findViewById(R.id.payment_item_subtitle);
				holder.priceView = (TextView) target.findViewById(R.id.payment_item_price);
				holder.cardNumberView = (TextView) target.findViewById(R.id.payment_item_number);
				holder.iconView = (ImageView) target.findViewById(R.id.payment_item_icon);
				target.setTag(holder);
			}
			BankCard card = this.cards.get(p);
			holder.titleView.setText(card.getName());
			holder.priceView.setText(card.getNumber());

			// 只显示姓名首字，其余用*代替
			String result = "";
			// Any other kind of context throws ClassCastException here. The catch absorbs it, so
			// the name view keeps whatever text it had.
			String realName = ((MyBankCardActivity) context).userInfo.getName();
			if (!StringUtils.isEmpty(realName)) {
				int i = 0;
				// Keeps the first character and adds one asterisk for each remaining character, so
				// "ABC" becomes "A**".
				while (i < realName.length()) {
					if (i == 0) {
						result += realName.charAt(i);
					} else {
						result += "*";
					}
					i++;
				}
				holder.cardNumberView.setText(result);
			} else {
				// An empty name shows a fixed three asterisks whatever its length.
				holder.cardNumberView.setText("***");
			}

			// A new listener is attached on each bind so a recycled row reports its current
			// position.
			holder.iconView.setOnClickListener(new BankCardClickListener(this, p));
		} catch (Exception e) {
			// 出错时返回当前已有的视图
		}
		// After a failure the row is returned partly bound; if inflation failed, null is returned.
		return target;
	}

	/**
	 * 刷新列表
	 */
	public void updateItems(List<BankCard> items) {
		this.setItems(items);
		this.notifyDataSetChanged();
	}

}
