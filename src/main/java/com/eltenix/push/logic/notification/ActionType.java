/*
 * What opening a push or pressing one of its buttons does.
 */
package com.eltenix.push.logic.notification;

public enum ActionType {
    URL, SHARE
}
