/*
 * Exception with a fixed message for when no queued events exist.
 */
package ru.rustore.sdk.install.referrer.internal;

public final class NoEventsInQueueException extends Exception {
  public NoEventsInQueueException() {
    super("No events in queue to send");
  }
}
