/*
 * An HTTP request for CoreAsyncTask: a GET, or a JSON POST when it has a body.
 */
package com.eltenix.core.network;

public class Request {

    private final String url;
    private final String body;

    public Request(String url) {
        this(url, null);
    }

    public Request(String url, String body) {
        this.url = url;
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }
}
