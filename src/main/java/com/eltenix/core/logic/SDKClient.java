/*
 * The eltenix SDK's entry point: it keeps the application context and the server address, and
 * sends the buffered metrics (MetricsStorage) to that server.
 */
package com.eltenix.core.logic;

import android.content.Context;

import com.eltenix.core.network.CoreAsyncTask;
import com.eltenix.core.network.Request;
import com.eltenix.core.utils.IOUtils;
import com.eltenix.core.utils.log.CoreLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SDKClient {

    private static SDKClient instance;

    private Context context;
    private String serverUrl;
    private boolean sending;
    private boolean moreWaiting;

    public static SDKClient getInstance() {
        return (instance == null) ? instance = new SDKClient() : instance;
    }

    public void init(Context context, String serverUrl) {
        this.context = context.getApplicationContext();
        this.serverUrl = serverUrl;
    }

    public Context getContext() {
        return context;
    }

    public boolean isInitialized() {
        return context != null && serverUrl != null;
    }

    /**
     * Posts the whole buffer; once the server answers 2xx, the sent metrics and people data (the
     * head of each list, since the buffer only grows at its end) are removed and the rest saved.
     * A call made while a batch is in flight only notes that more is waiting; it is sent after
     * that batch is accepted.
     */
    public void sendBufferedEvents() {
        if (!isInitialized())
            return;
        if (sending) {
            moreWaiting = true;
            return;
        }
        final Context ctx = context;
        MetricsStorage buffered = IOUtils.loadStorage(ctx, MetricsStorage.class, MetricsStorage.STORAGE_KEY, false);
        if (buffered.size() == 0)
            return;
        final int sentMetrics = buffered.getMetrics().size();
        final int sentPeopleData = buffered.getPeopleData().size();
        Map<String, Object> batch = new HashMap<>();
        batch.put("userId", buffered.getUserId());
        batch.put("prevUserId", buffered.getPrevUserId());
        batch.put("metrics", toJsonArray(buffered.getMetrics()));
        batch.put("people", toJsonArray(buffered.getPeopleData()));
        sending = true;
        moreWaiting = false;
        new CoreAsyncTask(response -> {
            sending = false;
            if (response.getResponseCode() / 100 != 2) {
                CoreLog.e("ElteNix", "Metrics not sent: " + response.getResponseCode());
                return;
            }
            MetricsStorage storage = IOUtils.loadStorage(ctx, MetricsStorage.class, MetricsStorage.STORAGE_KEY, false);
            storage.getMetrics().subList(0, Math.min(sentMetrics, storage.getMetrics().size())).clear();
            storage.getPeopleData().subList(0, Math.min(sentPeopleData, storage.getPeopleData().size())).clear();
            IOUtils.saveStorage(ctx, storage, MetricsStorage.STORAGE_KEY, false);
            if (moreWaiting)
                sendBufferedEvents();
        }).execute(new Request(serverUrl, new JSONObject(batch).toString()));
    }

    private static JSONArray toJsonArray(Iterable<String> jsonTexts) {
        JSONArray array = new JSONArray();
        for (String json : jsonTexts) {
            try {
                array.put(new JSONObject(json));
            } catch (Exception e) {
                array.put(json);
            }
        }
        return array;
    }
}
