/*
 * Holds one carousel image entry: an id, title, description, remote and download URLs, a type and
 * a click-through link, all as text. Setters store values as given and getters return them
 * unchanged. toString covers every field except linkUrl, which is declared after it.
 */
package com.valvato.app.model;

import java.io.Serializable;

/**
 * 轮播图
 */
public final class ShufflingImage implements Serializable {

	private String imageId;
	private String imageTitle;
	private String imageDesc;
	private String imageURL;
	private String imageDownloadURL;
	private String type;
	private String imageLocalURL;
	private String isDownload;
	private String opeFlag;

	public final void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public final void setImageTitle(String imageTitle) {
		this.imageTitle = imageTitle;
	}

	public final String getImageDesc() {
		return imageDesc;
	}
	
	public final String getImageURL() {
		return imageURL;
	}

	public final void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	/**
	 * Kept separate from imageURL; nothing here falls back from one to the other when either is
	 * null or empty.
	 */
	public final String getImageDownloadURL() {
		return imageDownloadURL;
	}

	public final void setImageDownloadURL(String imageDownloadURL) {
		this.imageDownloadURL = imageDownloadURL;
	}

	public final void setType(String type) {
		this.type = type;
	}

	/**
	 * Omits linkUrl, so logged copies of this object don't show the click-through target.
	 */
	@Override
	public final String toString() {
		return "ShufflingImage [imageId=" + imageId + ", imageTitle=" + imageTitle + ", imageDesc=" + imageDesc + ", imageURL=" + imageURL + ", imageDownloadURL=" + imageDownloadURL + ", type=" + type + ", imageLocalURL=" + imageLocalURL + ", isDownload=" + isDownload + ", opeFlag=" + opeFlag + "]";
	}

	/** 点击广告打开的链接 */
	private String linkUrl;

	public final String getLinkUrl() {
		return linkUrl;
	}

	public final void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	/**
	 * Sits at the end of the class, apart from setImageTitle, but both use the same imageTitle
	 * field.
	 */
	public final String getImageTitle() {
		return imageTitle;
	}
}
