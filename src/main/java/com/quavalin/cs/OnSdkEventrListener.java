/*
 * Receives the platform SDK's numbered events (0 login info, 3 logout, 9 price list) for the game.
 */
package com.quavalin.cs;

import org.json.JSONObject;

public interface OnSdkEventrListener {
    void onSdkEvent(int event, JSONObject data);
}
