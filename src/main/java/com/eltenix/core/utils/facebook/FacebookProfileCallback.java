/*
 * Told the signed-in user's Facebook profile as FacebookProfileFetcher received it.
 */
package com.eltenix.core.utils.facebook;

import org.json.JSONObject;

public interface FacebookProfileCallback {
    void onProfileReceived(JSONObject profile);
}
