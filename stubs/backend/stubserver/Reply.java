// Part of the stand-in for the app's backend: the reply shapes the app's callbacks read.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Success is {"resultCode":"1", ...}, failure {"resultCode":"0","resultMsg":"..."}. Every scalar
 * goes out as a JSON string, since the app casts values with (String) and compares with "1".
 */
public final class Reply {

    /** The text the app's screens compare with to send the user to the login screen. */
    public static final String NOT_LOGGED_IN = "您还未登录或会话已过期，请重新登录";

    private Reply() {
    }

    public static JSONObject ok() {
        JSONObject reply = new JSONObject(true);
        reply.put("resultCode", "1");
        reply.put("resultMsg", "");
        return reply;
    }

    /** Success with the message the app shows. */
    public static JSONObject ok(String message) {
        JSONObject reply = ok();
        reply.put("resultMsg", message);
        return reply;
    }

    public static JSONObject fail(String message) {
        JSONObject reply = new JSONObject(true);
        reply.put("resultCode", "0");
        reply.put("resultMsg", message);
        return reply;
    }

    public static JSONObject notLoggedIn() {
        return fail(NOT_LOGGED_IN);
    }

    /** One page of rows under listKey (see below), a row named by its field idKey. */
    public static JSONObject page(JSONObject reply, String listKey, List<JSONObject> rows,
            String lastId, int size, String idKey) {
        return page(reply, listKey, rows, lastId, size, row -> row.getString(idKey));
    }

    /**
     * Puts one page of rows under listKey: the rows after the one whose key is lastId ("" = from
     * the start), at most size of them, and isMore "1" when rows are left after this page.
     */
    public static JSONObject page(JSONObject reply, String listKey, List<JSONObject> rows,
            String lastId, int size, Function<JSONObject, String> key) {
        int from = 0;
        for (int i = 0; !lastId.isEmpty() && i < rows.size(); i++) {
            if (lastId.equals(key.apply(rows.get(i)))) {
                from = i + 1;
                break;
            }
        }
        int to = Math.min(rows.size(), from + size);
        reply.put(listKey, new ArrayList<>(rows.subList(Math.min(from, to), to)));
        reply.put("isMore", to < rows.size() ? "1" : "0");
        return reply;
    }

    /** A stored amount ("12.50", "" or absent) as a number; blank counts as zero. */
    public static BigDecimal amount(Object value) {
        String text = value == null ? "" : value.toString().trim();
        return text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
    }

    /** An amount as text with two decimals, e.g. "12580.50". */
    public static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
