/*
 * Holds one shipping address with the consignee, phone, postcode and the address split into
 * province, city, district, street and a detail line. All values are text behind plain accessors.
 * With no toString override, printing an instance shows Object's default class-and-hash form, not
 * its fields.
 */
package com.valvato.app.model;

import java.io.Serializable;

// 收货地址信息封装类
public final class ShippingAddress implements Serializable {
	private String id; // 收获地址Id
	/**
	 * Separate from consignee, and the two are never compared or combined here.
	 */
	private String name; // 用户标示
	private String phone; // 收货人手机
	/**
	 * The region parts are stored separately from this detail line. No method joins province,
	 * city, district and street into a full address.
	 */
	private String address; // 详细地址
	private String postcode; // 邮编
	private String province; // 省
	private String city; // 市
	private String district; // 区 、县
	private String street; // 街道
	private String consignee; // 收货人

	public final String getConsignee() {
		return consignee;
	}

	public final void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getPhone() {
		return phone;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final String getAddress() {
		return address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getPostcode() {
		return postcode;
	}

	public final void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public final String getProvince() {
		return province;
	}

	public final void setProvince(String province) {
		this.province = province;
	}

	public final String getCity() {
		return city;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final String getDistrict() {
		return district;
	}

	public final void setDistrict(String district) {
		this.district = district;
	}

	public final String getStreet() {
		return street;
	}

	public final void setStreet(String street) {
		this.street = street;
	}

}
