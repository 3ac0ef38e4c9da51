/*
 * Holds one shopping-cart line: ids, count, attribute, selection flag, time added, and the goods
 * name, image, unit price, stock and line subtotal. Everything except cartTime is text. No method
 * computes, checks or links these values, so the caller keeps the subtotal and stock limits
 * consistent.
 */
package com.valvato.app.model;

import java.io.Serializable;

// 商品购物车信息封装类
public final class GoodCart implements Serializable {
	private String cartId; // 购物车Id
	private String userId; // 用户Id
	private String goodId; // 商品Id
	/**
	 * Not checked against goodStock, so a count above the stock is stored without complaint.
	 */
	private String goodCount; // 商品购买数量
	private String goodAttribute; // 商品属性
	/**
	 * A String rather than a boolean, so "selected" means whatever text the caller writes, and an
	 * unset value is null.
	 */
	private String goodSelected; // 是否选中
	/**
	 * A boxed Long that stays null until setCartTime is called.
	 */
	private Long cartTime; // 加入购物车时间
	private String goodImage; // 商品图片
	private String goodName; // 商品名称
	private String goodPrice; // 商品价格：单价
	private String goodStock; // 商品库存
	/**
	 * Not derived from goodPrice and goodCount. For example, price "15.00" and count "2" give
	 * "30.00" only if the caller sets it.
	 */
	private String totlePrice; // 小计价格

	public final String getCartId() {
		return cartId;
	}

	public final void setCartId(String cartId) {
		this.cartId = cartId;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final String getGoodId() {
		return goodId;
	}

	public final void setGoodId(String goodId) {
		this.goodId = goodId;
	}

	public final String getGoodCount() {
		return goodCount;
	}

	public final void setGoodCount(String goodCount) {
		this.goodCount = goodCount;
	}

	public final String getGoodSelected() {
		return goodSelected;
	}

	public final void setGoodAttribute(String goodAttribute) {
		this.goodAttribute = goodAttribute;
	}

	public final String getGoodImage() {
		return goodImage;
	}

	public final void setGoodSelected(String goodSelected) {
		this.goodSelected = goodSelected;
	}

	public final void setCartTime(Long cartTime) {
		this.cartTime = cartTime;
	}

	public final String getGoodName() {
		return goodName;
	}

	public final void setGoodImage(String goodImage) {
		this.goodImage = goodImage;
	}

	public final String getGoodPrice() {
		return goodPrice;
	}

	public final void setGoodName(String goodName) {
		this.goodName = goodName;
	}

	public final void setGoodPrice(String goodPrice) {
		this.goodPrice = goodPrice;
	}

	public final void setGoodStock(String goodStock) {
		this.goodStock = goodStock;
	}

	public final String getTotlePrice() {
		return totlePrice;
	}

	public final void setTotlePrice(String totlePrice) {
		this.totlePrice = totlePrice;
	}

	@Override
	public final String toString() {
		// Prints all 12 fields, and any unset one shows as null.
		return "GoodCart [cartId=" + cartId + ", userId=" + userId + ", goodId=" + goodId + ", goodCount=" + goodCount
				+ ", goodAttribute=" + goodAttribute + ", goodSelected=" + goodSelected + ", cartTime=" + cartTime
				+ ", goodImage=" + goodImage + ", goodName=" + goodName + ", goodPrice=" + goodPrice + ", goodStock="
				+ goodStock + ", totlePrice=" + totlePrice + "]";
	}

}
