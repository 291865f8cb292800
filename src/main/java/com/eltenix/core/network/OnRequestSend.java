/*
 * Told the Response once CoreAsyncTask's request is done, on the main thread.
 */
package com.eltenix.core.network;

public interface OnRequestSend {
    void OnSend(Response response);
}
