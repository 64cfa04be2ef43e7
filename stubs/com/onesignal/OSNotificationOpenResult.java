package com.onesignal;

import org.json.JSONObject;

/**
 * Stand-in for the push-notification service's opened-notification result: the notification's
 * payload holds its id and its data, which may be null.
 */
public class OSNotificationOpenResult {
    public final OSNotification notification;

    public OSNotificationOpenResult(String notificationID, JSONObject additionalData) {
        this.notification = new OSNotification(new OSNotificationPayload(notificationID, additionalData));
    }
}
