// Stand-in for xUtils 2's com.lidroid.xutils.http.RequestParams: the query-string parameters of a request, in the order added.
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    private final List<String[]> queryParams = new ArrayList<String[]>();

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new String[] {name, value});
    }

    /**
     * The parameters as "name=value&..."; names verbatim, values UTF-8 percent-encoded, a null value as "name=".
     */
    public String toQueryString() {
        StringBuilder sb = new StringBuilder();
        for (String[] param : queryParams) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(param[0]).append('=');
            if (param[1] != null) {
                try {
                    sb.append(URLEncoder.encode(param[1], "UTF-8").replace("+", "%20"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return sb.toString();
    }
}
