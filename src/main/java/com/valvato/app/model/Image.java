/*
 * Describes one stored image with eight text fields. Only url can be read or written through
 * methods; every field appears in toString.
 */
package com.valvato.app.model;

import java.io.Serializable;

// 图片信息封装类
public final class Image implements Serializable {
	private String id; // 图片Id
	private String goodId; // 商品Id
	private String type; // 图片类型
	private String url; // 图片地址
	private String name; // 图片名称
	private String size; // 图片大小
	private String ext; // 图片后缀
	private String createTime; // 图片创建时间

	/**
	 * Leaves all eight fields null.
	 */
	public Image() {
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	@Override
	public final String toString() {
		// On an Image where only url was set, this prints null for the other seven fields.
		return "Image [id=" + id + ", goodId=" + goodId + ", type=" + type + ", url=" + url + ", name=" + name
				+ ", size=" + size + ", ext=" + ext + ", createTime=" + createTime + "]";
	}

}
