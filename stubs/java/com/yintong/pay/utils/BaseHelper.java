// Stand-in for the LianLian pay SDK's com.yintong.pay.utils.BaseHelper: order parameters for signing, and JSON
// to and from strings.
package com.yintong.pay.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class BaseHelper {

    /** The non-empty order fields except sign, sorted by name, as "name=value&...". */
    public static String sortParam(PayOrder order) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : order.fields.entrySet()) {
            if ("sign".equals(e.getKey()) || e.getValue() == null || e.getValue().isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    /** The order's fields as a JSON object string (other objects: their string form, quoted). */
    public static String toJSONString(Object obj) {
        if (obj instanceof PayOrder) {
            return new JSONObject(((PayOrder) obj).fields).toString();
        }
        return JSONObject.quote(String.valueOf(obj));
    }

    /** Parses a JSON object; an unreadable string gives an empty object. */
    public static JSONObject string2JSON(String str) {
        try {
            return new JSONObject(str);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }
}
