/*
 * Push state kept across launches with IOUtils: the notification icons, the opened messages not
 * yet processed with their pressed action ids (two stacks the caller pairs), and the ids of the
 * pushes already handled.
 */
package com.eltenix.push.logic;

import com.eltenix.push.data.PushMessage;

import java.io.Serializable;
import java.util.HashSet;
import java.util.LinkedList;

public class PushStorage implements Serializable {

    private static final long serialVersionUID = 1L;

    private int smallIcon;
    private int largeIcon;
    private int smallIconColor;
    private final LinkedList<PushMessage> messages = new LinkedList<>();
    private final LinkedList<String> actionIds = new LinkedList<>();
    private final HashSet<Integer> pushIds = new HashSet<>();

    public int getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public int getLargeIcon() {
        return largeIcon;
    }

    public void setLargeIcon(int largeIcon) {
        this.largeIcon = largeIcon;
    }

    public int getSmallIconColor() {
        return smallIconColor;
    }

    public void setSmallIconColor(int smallIconColor) {
        this.smallIconColor = smallIconColor;
    }

    public void pushMessage(PushMessage message) {
        messages.addLast(message);
    }

    /** The last message pushed, or null when there is none. */
    public PushMessage popMessage() {
        return messages.pollLast();
    }

    /** actionId may be null: no button was pressed. */
    public void pushActionId(String actionId) {
        actionIds.addLast(actionId);
    }

    /** The last action id pushed, or null when there is none. */
    public String popActionId() {
        return actionIds.pollLast();
    }

    public boolean hasStoredNotifications() {
        return !messages.isEmpty();
    }

    public boolean isPushIdExist(int pushId) {
        return pushIds.contains(pushId);
    }

    public void addPushId(int pushId) {
        pushIds.add(pushId);
    }
}
