/*
 * Holds one after-sales service entry: the order and parent-order ids, the goods, the count,
 * prices, timestamps, state and two short-named ids printed as TH and HH. All values are private,
 * and reads and writes go through accessors. The class does no pricing arithmetic. Two fields are
 * declared after toString, and toString leaves them out together with unitPrice and discount.
 */
package com.valvato.app.model;

import java.io.Serializable;

// 售后服务信息封装类
public final class CustomerService implements Serializable {
	/**
	 * toString labels this field F01, not code.
	 */
	private String code; // 售后购买信息Code
	private String serviceId;// 售后Id
	private String orderId;// 售后申请单Id
	private String parentOrderId; // 父订单ID【大订单】
	private String goodId; // 商品Id
	private String goodCount; // 数量
	/**
	 * A boxed Long that is null until set, kept next to the text field time. The class never
	 * converts either one into the other.
	 */
	private Long serviceTime; // 申请时间
	private String time; // 售后时间
	private String goodImage; // 商品图片
	private String goodName; // 商品名称
	private String state; // 商品状态
	/**
	 * unitPrice, discount and totalPrice are independent. For example, unitPrice "50" with
	 * goodCount "2" does not yield totalPrice "100" here; the caller must set it.
	 */
	private String unitPrice; // 本次商品单价
	private String discount; // 折扣价格
	private String totalPrice; // 商品总价格
	/**
	 * toString prints this field as TH and the next one as HH.
	 */
	private String th; // 退货单id
	private String hh; // 换货单id

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getOrderId() {
		return orderId;
	}

	public final void setOrderId(String orderId) {
		this.orderId = orderId;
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

	public final void setServiceTime(Long serviceTime) {
		this.serviceTime = serviceTime;
	}

	public final String getTime() {
		return time;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final String getGoodImage() {
		return goodImage;
	}

	public final void setGoodImage(String goodImage) {
		this.goodImage = goodImage;
	}

	public final String getGoodName() {
		return goodName;
	}

	public final void setGoodName(String goodName) {
		this.goodName = goodName;
	}

	public final String getState() {
		return state;
	}

	public final void setState(String state) {
		this.state = state;
	}

	public final String getTotalPrice() {
		return totalPrice;
	}

	public final void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public final String getParentOrderId() {
		return parentOrderId;
	}

	public final void setParentOrderId(String parentOrderId) {
		this.parentOrderId = parentOrderId;
	}

	public final String getTh() {
		return th;
	}

	public final void setTh(String th) {
		this.th = th;
	}

	public final String getHh() {
		return hh;
	}

	public final void setHh(String hh) {
		this.hh = hh;
	}

	public final String getUnitPrice() {
		return unitPrice;
	}

	public final void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}

	public final String getDiscount() {
		return discount;
	}

	public final void setDiscount(String discount) {
		this.discount = discount;
	}

	@Override
	public final String toString() {
		// Labels parentOrderId as pOrderId and code as F01. unitPrice, discount, serviceState and
		// kdBtn are left out, so they do not appear in logs of this object.
		return "CustomerService [F01=" + code + ", serviceId=" + serviceId + ", orderId=" + orderId + ", pOrderId="
				+ parentOrderId + ", goodId=" + goodId + ", goodCount=" + goodCount + ", serviceTime=" + serviceTime
				+ ", time=" + time + ", goodImage=" + goodImage + ", goodName=" + goodName + ", state=" + state
				+ ", totalPrice=" + totalPrice + ", TH=" + th + ", HH=" + hh + "]";
	}

	// Wire fields of the after-sales lists that no screen shows yet.
	private String serviceState;
	private String kdBtn;

	/**
	 * Read counterpart of setGoodId, which is declared earlier in the class.
	 */
	public final String getGoodId() {
		return goodId;
	}

	public final void setServiceState(String serviceState) {
		this.serviceState = serviceState;
	}

	public final void setKdBtn(String kdBtn) {
		this.kdBtn = kdBtn;
	}

}
