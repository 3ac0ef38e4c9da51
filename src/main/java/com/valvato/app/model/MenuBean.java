/*
 * Holds a list of display strings and an int position for a list screen, both public and used
 * directly.
 */
package com.valvato.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 列表显示实体类
public final class MenuBean implements Serializable {
	/**
	 * Starts as an empty ArrayList rather than null. Because the field is public, a caller can
	 * still replace it with null.
	 */
	public List<String> items = new ArrayList<>();
	/**
	 * Defaults to 0 and is not checked against the size of items.
	 */
	public int position;

	@Override
	public final String toString() {
		// The output label reads "MuneBean" with "array", not the class and field names.
		return "MuneBean [array=" + items + ", position=" + position + "]";
	}

}
