/*
 * Caches the single title text view of one row, stored as its tag.
 */
package com.valvato.app.adapter;

import android.widget.TextView;

/**
 * 视图持有类
 */
final class TitleHolder {
	TextView title;
}
