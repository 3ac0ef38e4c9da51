/*
 * Holds one shop menu entry with an id, name, fId, mSort, isShow and muneName. All are public text
 * fields that can be written directly or through setters. Only id, name and fId have getters.
 */
package com.valvato.app.model;

import java.io.Serializable;

// 店铺菜单信息封装类
public final class ShopMenuInfo implements Serializable {
	public String id;
	public String name;
	public String fId;
	/**
	 * Stored as text, so sorting entries by this value compares strings unless callers parse it.
	 * For example, "10" sorts before "9".
	 */
	public String mSort;
	public String isShow;
	public String muneName;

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

	public final String getFId() {
		return fId;
	}

	public final void setFId(String fId) {
		this.fId = fId;
	}

	public final void setMSort(String mSort) {
		this.mSort = mSort;
	}

	public final void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public final void setMuneName(String muneName) {
		this.muneName = muneName;
	}

	@Override
	public final String toString() {
		// The label prints as "ShopMuneInfo", and all six fields are shown, with null for unset
		// ones.
		return "ShopMuneInfo [id=" + id + ", name=" + name + ", fId=" + fId + ", mSort=" + mSort + ", isShow=" + isShow
				+ ", muneName=" + muneName + "]";
	}

}
