/*
 * Holds one order as plain Strings: header values, buyer contact, amounts, invoice and shipping
 * references, plus a list of OrderGoods lines. No setter validates, trims or converts its input,
 * so null and empty text are stored unchanged. The class is Serializable, so serializing an Order
 * also serializes its goods list, and that list and every OrderGoods in it must be serializable as
 * well.
 */
package com.valvato.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单
 */
public final class Order implements Serializable {

    /**
     * Links this order to its goods lines. OrderGoods carries its own orderId, but nothing here
     * checks that the two values match.
     */
    private String orderId;
    private String orderNo;
    private String buyerName;
    private String createTime;
    private String payTime;
    private String payMethod;
    private String deliveryAddress;
    private String remark;
    private String phone;
    /**
     * The status is raw text rather than a status enum, so any value the caller supplies is
     * stored, including ones no enum constant names.
     */
    private String status;
    /**
     * Money values (total, discount, paid, freight) are Strings and no arithmetic happens here.
     * Parsing them into numbers, and handling empty or malformed text, is the caller's job.
     */
    private String totalAmount;
    private String couponCode;
    private String discountAmount;
    private String paidAmount;
    private String freight;
    private String invoiceTitle;
    private String invoiceNo;
    private String shippingNo;

    /**
     * Stays null until setGoods is called, so callers that iterate it need a null check first.
     */
    private List<OrderGoods> goods;//订单商品

    public final String getOrderId() {
        return orderId;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public final String getCreateTime() {
        return createTime;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final String getPayTime() {
        return payTime;
    }

    public final void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public final void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public final void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public final String getRemark() {
        return remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public final String getCouponCode() {
        return couponCode;
    }

    public final void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public final String getDiscountAmount() {
        return discountAmount;
    }

    public final void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public final void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public final String getFreight() {
        return freight;
    }

    public final void setFreight(String freight) {
        this.freight = freight;
    }

    public final String getInvoiceTitle() {
        return invoiceTitle;
    }

    public final void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public final void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public final String getShippingNo() {
        return shippingNo;
    }

    public final void setShippingNo(String shippingNo) {
        this.shippingNo = shippingNo;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it are seen by
     * every holder of this Order.
     */
    public final List<OrderGoods> getGoods() {
        return goods;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list show up in this order.
     */
    public final void setGoods(List<OrderGoods> goods) {
        this.goods = goods;
    }

    // Wire fields the order lists parse but no screen shows yet.
    private String institutionCode;
    private String kdId;
    private String trackingNumber;
    private String applyStatus;
    private String f01;
    private String f02;
    private String f03;
    private String f06;
    private String f07;

    public final void setInstitutionCode(String institutionCode) {
        this.institutionCode = institutionCode;
    }

    public final void setKdId(String kdId) {
        this.kdId = kdId;
    }

    public final void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public final void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public final void setF01(String f01) {
        this.f01 = f01;
    }

    public final void setF02(String f02) {
        this.f02 = f02;
    }

    public final void setF03(String f03) {
        this.f03 = f03;
    }

    public final void setF06(String f06) {
        this.f06 = f06;
    }

    public final void setF07(String f07) {
        this.f07 = f07;
    }

}
