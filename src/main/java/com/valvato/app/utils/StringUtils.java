/*
 * Offers static helpers that turn server values into text, numbers and flags, format money and
 * dates, and validate input with regular expressions, plus a few device and view queries. The
 * numeric readers go through valueOf and trim, so null, blank and malformed input all end in the
 * catch.
 */
package com.valvato.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static text, number and date helpers. Server values arrive as text; a missing or unreadable value
 * reads as empty text or zero.
 */
public final class StringUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	// 对象转字符串，null为空串
	public static String valueOf(Object o) {
		return o == null ? "" : String.valueOf(o);
	}

	public static Double toDouble(Object o) {
		try {
			return Double.valueOf(valueOf(o).trim());
		} catch (NumberFormatException e) {
			return 0.0;
		}
	}

	public static int toInt(Object o) {
		try {
			// Decimals and out-of-range values also fail: toInt("12.5") and toInt("3000000000")
			// both give 0.
			return Integer.parseInt(valueOf(o).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static Long toLong(Object o) {
		try {
			return Long.valueOf(valueOf(o).trim());
		} catch (NumberFormatException e) {
			return 0L;
		}
	}

	public static float toFloat(Object o) {
		return toDouble(o).floatValue();
	}

	// 是否标志：S是，F否
	public static boolean toBoolean(Object o) {
		return "S".equals(valueOf(o));
	}

	// 保留两位小数
	public static Double round(Double d) {
		// BigDecimal.valueOf uses the double's shortest decimal text, so 2.675 rounds half up to
		// 2.68; a null argument throws on unboxing.
		return BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	// 金额格式
	public static String formatMoney(double d) {
		// No grouping and always two decimals: 1234.5 gives "1234.50" and 0.5 gives "0.50"; the
		// decimal separator follows the default locale.
		return formatNumber(d, "#####0.00");
	}

	public static String formatNumber(double d, String pattern) {
		return new DecimalFormat(pattern).format(d);
	}

	public static String formatDate(Date date) {
		return formatDate(date, "yyyy-MM-dd");
	}

	public static String formatDate(Date date, String pattern) {
		// A new SimpleDateFormat per call avoids sharing that non-thread-safe class; it uses the
		// default time zone.
		return new SimpleDateFormat(pattern).format(date);
	}

	public static String formatDateTime(Date date) {
		return formatDate(date, "yyyy-MM-dd HH:mm:ss");
	}

	public static boolean checkNumber(String s) {
		// Accepts an optional minus, digits and an optional fraction: "-3.5" passes, while "3.",
		// ".5" and "+1" fail.
		return !isEmpty(s) && s.matches("-?\\d+(\\.\\d+)?");
	}

	// 11位手机号
	public static boolean isPhone(String s) {
		return s != null && s.matches("1\\d{10}");
	}

	public static boolean isEmail(String s) {
		return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	// 15位或18位身份证号，末位可为X
	public static boolean isIdCard(String s) {
		// Only the shape is checked, not the check digit.
		return s != null && s.matches("\\d{15}|\\d{17}[\\dXx]");
	}

	public static boolean isBankCardNumber(String s) {
		return s != null && s.matches("\\d{16,19}");
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * A presence test by package name: NameNotFoundException means the package is not installed.
	 */
	public static boolean isWeixinInstalled(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	// 标签按钮高度(12sp文字)
	public static int getTagHeight(Context context) {
		// Thirty sp (12 times 2.5) converted to pixels and truncated: at a scaled density of 2
		// that is 60.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12 * 2.5f,
				context.getResources().getDisplayMetrics());
	}

	// ScrollView中的ListView按内容撑开高度
	public static void setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// measure(0, 0) passes an UNSPECIFIED spec, so each row takes its natural height
			// regardless of width.
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit between rows only: three 100 px rows with a 2 px divider give 300 + 2 × 2 =
		// 304.
		params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
