/*
 * Holds one order line as text: the goods id, name and image code, a quantity, several price
 * figures and a service state. Setters store values unchanged, and only some fields have getters.
 * toString prints every field, which makes it the one place here that shows attribute, the price
 * variants, orderId and pOrderId.
 */
package com.valvato.app.model;

import java.io.Serializable;

/**
 * 订单商品
 */
public final class OrderGoods implements Serializable {

    private String attribute;
    private String favorablePrice;
    private String goodId;
    private String imageCode;//商品图片
    private String name;
    /**
     * The quantity is text, so a caller multiplying it by price must parse both values and handle
     * empty or non-numeric ones.
     */
    private String num;
    /**
     * Set independently of Order.orderId; keeping the two consistent is up to whoever fills these
     * objects.
     */
    private String orderId;
    private String originalPrice;
    private String pOrderId;
    private String payPrice;
    private String price;
    private String serviceState;

    public final void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public final void setFavorablePrice(String favorablePrice) {
        this.favorablePrice = favorablePrice;
    }

    public final String getGoodId() {
        return goodId;
    }

    public final void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public final String getImageCode() {
        return imageCode;
    }

    public final void setImageCode(String imageCode) {
        this.imageCode = imageCode;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * Under the JavaBeans naming rule, setPOrderId names the property "POrderId" (two leading
     * capitals are kept), not "pOrderId". This matters to any tool that maps properties by name.
     */
    public final void setPOrderId(String pOrderId) {
        this.pOrderId = pOrderId;
    }

    public final void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final String getPrice() {
        return price;
    }

    public final void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }

    public final String getServiceState() {
        return serviceState;
    }

    public final void setNum(String num) {
        this.num = num;
    }

    public final String getNum() {
        return num;
    }

    /**
     * Prints all twelve fields in declaration order, and null fields appear as "null".
     */
    @Override
    public final String toString() {
        return "OrderGoods [attribute=" + attribute + ", favorablePrice=" + favorablePrice + ", goodId=" + goodId
                + ", imageCode=" + imageCode + ", name=" + name + ", num=" + num + ", orderId=" + orderId
                + ", originalPrice=" + originalPrice + ", pOrderId=" + pOrderId + ", payPrice=" + payPrice + ", price="
                + price + ", serviceState=" + serviceState + "]";
    }


}
