/*
 * Holds one filter option: an int id, a label and a selected flag that a caller toggles through
 * setSelect and reads back through isSelect.
 */
package com.valvato.app.model;

import java.io.Serializable;

// 筛选管理封装类
public final class Filter implements Serializable {
	/**
	 * A primitive int, so an unset filter has id 0, which callers cannot tell apart from an
	 * explicit id of 0.
	 */
	private int id;
	private String name;
	/**
	 * Defaults to false. Its accessors are named isSelect and setSelect, so bean-style tools see
	 * the property as "select".
	 */
	private boolean isSelect;

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final boolean isSelect() {
		return isSelect;
	}

	public final void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	@Override
	public final String toString() {
		return "Filter [id=" + id + ", name=" + name + ", isSelect=" + isSelect + "]";
	}

}
