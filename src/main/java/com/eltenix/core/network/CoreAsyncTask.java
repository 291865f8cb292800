/*
 * Sends one Request with HttpURLConnection in the background and hands the Response to its
 * OnRequestSend on the main thread.
 */
package com.eltenix.core.network;

import android.os.AsyncTask;

import com.eltenix.core.utils.log.CoreLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Runs one HTTP call off the main thread and hands back its outcome on the main thread.
 * doInBackground connects to the Request's URL with 15-second timeouts, posts the body as UTF-8
 * JSON when there is one, and reads the status and body into a Response; onPostExecute passes that
 * Response to the callback. Any exception becomes Response(0, null), which SDKClient's 2xx check
 * treats as a failure.
 */
public class CoreAsyncTask extends AsyncTask<Request, Void, Response> {

    /**
     * May be null; the result is then dropped.
     */
    private final OnRequestSend onRequestSend;

    public CoreAsyncTask(OnRequestSend onRequestSend) {
        this.onRequestSend = onRequestSend;
    }

    @Override
    protected Response doInBackground(Request... requests) {
        // Only the first request is sent; any others passed to execute are ignored.
        Request request = requests[0];
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (request.getBody() != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.getBody().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Codes of 400 and up come with the error stream, which may be null, hence the check
            // below.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) > 0; )
                        body.write(buffer, 0, n);
                }
            }
            return new Response(code, body.toString("UTF-8"));
        } catch (Exception e) {
            CoreLog.e("ElteNix", request.getUrl() + ": " + e);
            return new Response(0, null);
        } finally {
            // Runs after success and failure alike, so the connection is released either way.
            if (connection != null)
                connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(Response response) {
        if (onRequestSend != null)
            onRequestSend.OnSend(response);
    }
}
