// Part of the stand-in for the app's backend: one request as a route sees it.
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** The path and the query-string parameters of one request (the app sends nothing else). */
public final class Request {

    public final String path;
    public final Map<String, String> params;

    public Request(String path, Map<String, String> params) {
        this.path = path;
        this.params = params;
    }

    /** The parameter's value, "" when it was not sent. Names are taken as written ("" too). */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** Parses a raw (still percent-encoded) query string; a name without "=" has the value "". */
    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
