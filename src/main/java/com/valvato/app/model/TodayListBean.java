/*
 * Serializable item for one entry of a daily listing: title, discount, two prices, an image code
 * and an id, all kept as strings, each with a getter and a setter.
 */
package com.valvato.app.model;

import java.io.Serializable;

/**
 * 每日上架节点
 *
 */
public final class TodayListBean implements Serializable {
	
	/** 标题 */
	private String title;
	
	/** 优惠 */
	private String discount;
	
	/** 价格 */
	private String price;
	
	/** 第二价格 */
	private String price2;
	
	/** 图片编码 */
	private String imageCode;
	
	private String id;

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getDiscount() {
		return discount;
	}

	public final void setDiscount(String discount) {
		this.discount = discount;
	}

	public final String getPrice() {
		return price;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	/**
	 * price2 is a separate string from price; nothing here relates or compares the two.
	 */
	public final String getPrice2() {
		return price2;
	}

	public final void setPrice2(String price2) {
		this.price2 = price2;
	}

	/**
	 * imageCode is kept as text; turning it into an image is left to callers.
	 */
	public final String getImageCode() {
		return imageCode;
	}

	public final void setImageCode(String imageCode) {
		this.imageCode = imageCode;
	}

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	@Override
	public final String toString() {
		// Prints the six fields in declaration order, id last.
		return "TodayListBean [title=" + title + ", discount=" + discount
				+ ", price=" + price + ", price2=" + price2 + ", imageCode="
				+ imageCode + ", id=" + id + "]";
	}

}
