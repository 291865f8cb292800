/*
 * What CoreAsyncTask got back: the status code and the body, both empty (0, null) when the
 * request failed.
 */
package com.eltenix.core.network;

public class Response {

    private final int responseCode;
    private final String responseMessage;

    public Response(int responseCode, String responseMessage) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
