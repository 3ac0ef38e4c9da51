/*
 * Serializable order detail holding delivery, invoice and payment text fields plus a list of
 * OrderGoods entries. Only address, name and phone have accessors; the other fields,
 * orderGoodsInfo included, have neither getter nor setter, so this code can read them only as text
 * through toString.
 */
package com.valvato.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * @see 用户订单详情实体类
 */
public final class UserOrderInfo implements Serializable
{
	/** 联系地址 */
	private String address;
	/** 配送状态 */
	private String deliveryStatus;
	/** 是否需要发票 */
	private String invoice;
	/** 发票内容 */
	private String invoiceContent;
	/** 快递ID */
	private String kdId;
	/** 联系人姓名 */
	private String name;
	/** 下单时间 */
	private String orderTime;
	/** 支付方式 */
	private String payType;
	/** 应付总金额 */
	private String payMoney;
	/** 联系电话 */
	private String phone;
	/** 支付状态 */
	private String status;
	/** 物流信息 */
	private String trackingNumber;
	/** 订单商品描述 */
	private List<OrderGoods> orderGoodsInfo;
	
	public final String getAddress()
	{
		return address;
	}
	public final void setAddress(String address)
	{
		this.address = address;
	}

	public final String getName()
	{
		return name;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final String getPhone()
	{
		return phone;
	}

	public final void setPhone(String phone)
	{
		this.phone = phone;
	}

	@Override
	public final String toString()
	{
		// orderGoodsInfo prints through the list's own toString, which calls toString on each
		// OrderGoods element, or as null when unset.
		return "UserOrderInfo [address=" + address + ", deliveryStatus=" + deliveryStatus + ", invoice=" + invoice
				+ ", invoiceContent=" + invoiceContent + ", kdId=" + kdId + ", name=" + name + ", orderTime="
				+ orderTime + ", payType=" + payType + ", payMoney=" + payMoney + ", phone=" + phone + ", status="
				+ status + ", trackingNumber=" + trackingNumber + ", orderGoodsInfo=" + orderGoodsInfo + "]";
	}
}
