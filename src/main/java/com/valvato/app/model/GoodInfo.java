/*
 * Holds one good as sent by the server, for list and detail screens. Column setters are named
 * after the column they receive, while getters use descriptive names, so the two halves of a pair
 * do not match: setF01 fills goodId, which is read back with getGoodId. Several values are stored
 * with a setter only and have no getter here.
 */
package com.valvato.app.model;

import java.io.Serializable;

/**
 * 商品信息。The list (goodsList) and the detail (detail.htm) send a good as a t-table row: F01 id,
 * F02 name, F03 category id, F04 total amount (price times the pieces on sale), F05 status
 * (ActivityStatus name), F06 lock days, F07 price, F09 sale start and F22 sale end (epoch
 * milliseconds as text); the other columns are kept as sent. Times are compared as text, so they
 * must be of equal length.
 */
public final class GoodInfo implements Serializable {

	private String goodId; // F01 商品Id
	private String goodName; // F02 商品名称
	private String goodTypeId; // F03 商品类别Id
	/**
	 * Per the class note, F04 is price times the pieces on sale: a price of 50 with 20 pieces on
	 * sale gives 1000.
	 */
	private String totalAmount; // F04 总金额
	/**
	 * Holds an ActivityStatus name as text; nothing here converts it.
	 */
	private String statusCode; // F05 状态
	/**
	 * Kept as text, so callers parse it; StringUtils.toInt, for example, turns a missing value
	 * into 0.
	 */
	private String lockDays; // F06 锁定天数
	private String price; // F07 价格
	/**
	 * f08, f10 to f20 and f23 to f29 are only stored: each has a setter and no getter in this
	 * class, so nothing reads them through it.
	 */
	private String f08;
	/**
	 * As text, times sort correctly only at equal length: "999" compares greater than "1000".
	 */
	private String startTime; // F09 抢购开始时间
	private String f10;
	private String f11;
	/**
	 * No setter takes F12 or F21, so those columns have no place in this object.
	 */
	private String f13;
	private String f14;
	private String f15;
	private String f16;
	private String f17;
	private String f18;
	private String f19;
	private String f20;
	private String endTime; // F22 抢购截止时间
	private String f23;
	private String f24;
	private String f25;
	private String f26;
	private String f27;
	private String f28;
	private String f29;
	/**
	 * bidTypeName, proess and investmentNumber have setters but no getters here, as do goodTypeId,
	 * goodType and commentNumber.
	 */
	private String bidTypeName;
	private String currentTime; // 服务器当前时间
	private String proess;
	private String investmentNumber;
	/**
	 * Stored raw, so any HTML markup is kept as sent.
	 */
	private String introduction; // 商品介绍(HTML)
	/**
	 * Each of these five prices has a getter and setter whose names match the field, unlike the
	 * column fields.
	 */
	private String jdPrice;
	private String yhdPrice;
	private String ymxPrice;
	private String gmPrice;
	private String snPrice;
	private String lowPrice; // 底价参考
	/**
	 * Text; nothing here checks that it is numeric.
	 */
	private String stock; // 库存
	private String commentNumber;
	/**
	 * Filled by setPic; getImagePath returns it as stored.
	 */
	private String imagePath; // 商品图片路径，以"/"开头
	private String deliverTime; // 发货天数
	/**
	 * Filled by setRushType and returned by getPromotionType.
	 */
	private String promotionType; // 抢购类型(PromotionType)
	/**
	 * Filled by setLogisticsWay.
	 */
	private String deliveryWayCode; // 配送方式(DeliveryMethod)
	private String goodType;
	/**
	 * Filled by setColor, so the comma-separated attributes arrive under the name color.
	 */
	private String attributes; // 属性，逗号分隔
	/**
	 * Set by setThumbUrl and kept apart from imagePath, which setPic fills.
	 */
	private String thumbUrl; // 列表缩略图地址

	public final String getGoodId() {
		return goodId;
	}

	/**
	 * Column setters like this one accept any text, including null, without checks, and getGoodId
	 * returns it unchanged.
	 */
	public final void setF01(String f01) {
		this.goodId = f01;
	}

	public final String getGoodName() {
		return goodName;
	}

	public final void setF02(String f02) {
		this.goodName = f02;
	}

	public final void setF03(String f03) {
		this.goodTypeId = f03;
	}

	public final String getTotalAmount() {
		return totalAmount;
	}

	public final void setF04(String f04) {
		this.totalAmount = f04;
	}

	public final String getStatusCode() {
		return statusCode;
	}

	public final void setF05(String f05) {
		this.statusCode = f05;
	}

	public final String getLockDays() {
		return lockDays;
	}

	public final void setF06(String f06) {
		this.lockDays = f06;
	}

	public final String getPrice() {
		return price;
	}

	public final void setF07(String f07) {
		this.price = f07;
	}

	public final void setF08(String f08) {
		this.f08 = f08;
	}

	public final String getStartTime() {
		return startTime;
	}

	public final void setF09(String f09) {
		this.startTime = f09;
	}

	public final void setF10(String f10) {
		this.f10 = f10;
	}

	public final void setF11(String f11) {
		this.f11 = f11;
	}

	public final void setF13(String f13) {
		this.f13 = f13;
	}

	public final void setF14(String f14) {
		this.f14 = f14;
	}

	public final void setF15(String f15) {
		this.f15 = f15;
	}

	public final void setF16(String f16) {
		this.f16 = f16;
	}

	public final void setF17(String f17) {
		this.f17 = f17;
	}

	public final void setF18(String f18) {
		this.f18 = f18;
	}

	public final void setF19(String f19) {
		this.f19 = f19;
	}

	public final void setF20(String f20) {
		this.f20 = f20;
	}

	public final String getEndTime() {
		return endTime;
	}

	public final void setF22(String f22) {
		this.endTime = f22;
	}

	public final void setF23(String f23) {
		this.f23 = f23;
	}

	public final void setF24(String f24) {
		this.f24 = f24;
	}

	public final void setF25(String f25) {
		this.f25 = f25;
	}

	public final void setF26(String f26) {
		this.f26 = f26;
	}

	public final void setF27(String f27) {
		this.f27 = f27;
	}

	public final void setF28(String f28) {
		this.f28 = f28;
	}

	public final void setF29(String f29) {
		this.f29 = f29;
	}

	public final void setBidTypeName(String bidTypeName) {
		this.bidTypeName = bidTypeName;
	}

	public final String getCurrentTime() {
		return currentTime;
	}

	public final void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}

	public final void setProess(String proess) {
		this.proess = proess;
	}

	public final void setInvestmentNumber(String investmentNumber) {
		this.investmentNumber = investmentNumber;
	}

	public final String getIntroduction() {
		return introduction;
	}

	public final void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public final String getJdPrice() {
		return jdPrice;
	}

	public final void setJdPrice(String jdPrice) {
		this.jdPrice = jdPrice;
	}

	public final String getYhdPrice() {
		return yhdPrice;
	}

	public final void setYhdPrice(String yhdPrice) {
		this.yhdPrice = yhdPrice;
	}

	public final String getYmxPrice() {
		return ymxPrice;
	}

	public final void setYmxPrice(String ymxPrice) {
		this.ymxPrice = ymxPrice;
	}

	public final String getGmPrice() {
		return gmPrice;
	}

	public final void setGmPrice(String gmPrice) {
		this.gmPrice = gmPrice;
	}

	public final String getSnPrice() {
		return snPrice;
	}

	public final void setSnPrice(String snPrice) {
		this.snPrice = snPrice;
	}

	public final String getLowPrice() {
		return lowPrice;
	}

	public final void setLowPrice(String lowPrice) {
		this.lowPrice = lowPrice;
	}

	public final String getStock() {
		return stock;
	}

	public final void setStock(String stock) {
		this.stock = stock;
	}

	public final void setCommentNumber(String commentNumber) {
		this.commentNumber = commentNumber;
	}

	public final String getImagePath() {
		return imagePath;
	}

	public final void setPic(String pic) {
		this.imagePath = pic;
	}

	public final String getDeliverTime() {
		return deliverTime;
	}

	public final void setDeliverTime(String deliverTime) {
		this.deliverTime = deliverTime;
	}

	public final String getPromotionType() {
		return promotionType;
	}

	public final void setRushType(String rushType) {
		this.promotionType = rushType;
	}

	public final String getDeliveryWayCode() {
		return deliveryWayCode;
	}

	public final void setLogisticsWay(String logisticsWay) {
		this.deliveryWayCode = logisticsWay;
	}

	public final void setGoodType(String goodType) {
		this.goodType = goodType;
	}

	public final String getAttributes() {
		return attributes;
	}

	public final void setColor(String color) {
		this.attributes = color;
	}

	public final String getThumbUrl() {
		return thumbUrl;
	}

	public final void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}
}
