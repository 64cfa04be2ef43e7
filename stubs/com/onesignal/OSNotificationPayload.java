package com.onesignal;

import org.json.JSONObject;

/**
 * Stand-in for the push-notification service's payload: the notification's id and its data.
 */
public class OSNotificationPayload {
    public final String notificationID;
    public final JSONObject additionalData;

    OSNotificationPayload(String notificationID, JSONObject additionalData) {
        this.notificationID = notificationID;
        this.additionalData = additionalData;
    }
}
