/*
 * A push message, read from the data map the push service delivers. The keys are below; the
 * README lists them too.
 */
package com.eltenix.push.data;

import com.eltenix.push.logic.notification.ActionButton;
import com.eltenix.push.logic.notification.ActionType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The push id, a number. */
    public static final String KEY_SYSTEM_ID = "_k";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TEXT = "text";
    /** "true": no notification is shown and opening starts nothing. */
    public static final String KEY_HIDDEN = "hidden";
    /** "api": sent through the API, so opening it again is not skipped. */
    public static final String KEY_SOURCE = "source";
    /** URL or SHARE. */
    public static final String KEY_ACTION_TYPE = "action_type";
    /** The URL to open or the text to share. */
    public static final String KEY_ACTION = "action";
    /** A JSON array of buttons, each {"id", "title", "action_type", "action"}. */
    public static final String KEY_BUTTONS = "buttons";

    private final HashMap<String, String> data;
    private final ArrayList<ActionButton> actions = new ArrayList<>();
    private boolean performed;

    public PushMessage(Map<String, String> data) throws JSONException {
        this.data = new HashMap<>(data);
        if (data.containsKey(KEY_BUTTONS)) {
            JSONArray buttons = new JSONArray(data.get(KEY_BUTTONS));
            for (int i = 0; i < buttons.length(); i++) {
                JSONObject b = buttons.getJSONObject(i);
                actions.add(new ActionButton(b.getString("id"), b.optString("title"),
                        parseActionType(b.optString(KEY_ACTION_TYPE)), b.optString(KEY_ACTION, null)));
            }
        }
    }

    public Map<String, String> getData() {
        return data;
    }

    public int getSystemId() {
        return Integer.parseInt(data.get(KEY_SYSTEM_ID));
    }

    public String getTitle() {
        return data.get(KEY_TITLE);
    }

    public String getText() {
        return data.get(KEY_TEXT);
    }

    public boolean isHidden() {
        return "true".equals(data.get(KEY_HIDDEN));
    }

    public boolean isApiSource() {
        return "api".equals(data.get(KEY_SOURCE));
    }

    public void perform() {
        performed = true;
    }

    public boolean isPerformed() {
        return performed;
    }

    public List<ActionButton> getActions() {
        return actions;
    }

    public ActionType getActionType() {
        return parseActionType(data.get(KEY_ACTION_TYPE));
    }

    public String getActionString() {
        return data.get(KEY_ACTION);
    }

    /** The type named by text, or null when the text names none. */
    private static ActionType parseActionType(String text) {
        for (ActionType type : ActionType.values())
            if (type.name().equalsIgnoreCase(text))
                return type;
        return null;
    }
}
