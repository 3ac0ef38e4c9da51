// Stand-in for xUtils 2's com.lidroid.xutils.http.client.HttpRequest: only the HttpMethod enum the app names.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    /**
     * Only POST here; the xUtils enum also has GET, PUT, DELETE and others.
     */
    public enum HttpMethod {
        POST
    }
}
