package com.onesignal;

/**
 * Stand-in for the push-notification service's notification: it carries the payload.
 */
public class OSNotification {
    public final OSNotificationPayload payload;

    OSNotification(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
