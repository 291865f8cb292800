/*
 * One action button of a push notification.
 */
package com.eltenix.push.logic.notification;

import java.io.Serializable;

/**
 * Holds one notification button as PushMessage reads it from the buttons JSON; PushDataTask shows
 * its title and puts its id on the button's tap intent.
 */
public class ActionButton implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;
    private final String title;
    /**
     * Null when action_type names no ActionType.
     */
    private final ActionType actionType;
    /**
     * Null when the button JSON has no action.
     */
    private final String actionString;

    public ActionButton(String id, String title, ActionType actionType, String actionString) {
        this.id = id;
        this.title = title;
        this.actionType = actionType;
        this.actionString = actionString;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public String getActionString() {
        return actionString;
    }
}
