/*
 * Pairs a region id with its display name, both as text, and prints them through toString.
 */
package com.valvato.app.model;

import java.io.Serializable;

// 地区封装类
public final class District implements Serializable {
	private String id; // 地区Id
	private String name; // 地区名字

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	@Override
	public final String toString() {
		// An unset id or name prints as null, for example "District [id=null, name=null]".
		return "District [id=" + id + ", name=" + name + "]";
	}

}
