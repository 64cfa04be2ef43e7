package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the push-notification service's entry point. The service is not rebuilt here and
 * no server sends anything: init keeps the handler, and opened hands it a notification that the
 * user opened.
 */
public class OneSignal {

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    private static NotificationOpenedHandler handler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void opened(OSNotificationOpenResult result) {
        if (handler != null) {
            handler.notificationOpened(result);
        }
    }

    public static class Builder {
        private NotificationOpenedHandler openedHandler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler openedHandler) {
            this.openedHandler = openedHandler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
            handler = openedHandler;
        }
    }
}
