/*
 * Serializable record of one app version's metadata. All fields are public strings, so callers may
 * read them directly; downloadUrl is the only one with a getter, and every field has a setter.
 * Nothing is parsed: version and times stay as text.
 */
package com.valvato.app.model;

import java.io.Serializable;

public final class AppInfo implements Serializable{
	/**
	 * 版本ID
	 */
	public String id;
	/**
	 * 版本名称
	 */
	public String name;
	/**
	 * 版本号
	 */
	public String version;
	/**
	 * APP简介
	 */
	public String intro;
	/**
	 * APP描述
	 */
	public String desc;
	/**
	 * 版本类型
	 */
	public String type;
	/**
	 * APK下载路径
	 */
	public String downloadUrl;
	/**
	 * 创建时间
	 */
	public String createTime;
	/**
	 * 更新时间
	 */
	public String updateTime;
	public final void setId(String id) {
		this.id = id;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final void setVersion(String version) {
		this.version = version;
	}
	public final void setIntro(String intro) {
		this.intro = intro;
	}
	public final void setDesc(String desc) {
		this.desc = desc;
	}
	public final void setType(String type) {
		this.type = type;
	}
	/**
	 * The only getter; every other field is read through its public field.
	 */
	public final String getDownloadUrl() {
		return downloadUrl;
	}
	public final void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public final void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	@Override
	public final String toString() {
		// Concatenates all nine fields in declaration order; nulls print as null.
		return "AppInfo [id=" + id + ", name=" + name + ", version=" + version + ", intro="
				+ intro + ", desc=" + desc + ", type=" + type + ", downloadUrl="
				+ downloadUrl + ", createTime=" + createTime + ", updateTime="
				+ updateTime + "]";
	}
	
}
