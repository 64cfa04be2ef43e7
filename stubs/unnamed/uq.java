package unnamed;

import android.content.Context;

/**
 * Stand-in for the push-notification service's entry point. The service is not rebuilt here and
 * no server sends anything: init keeps the handler, and opened(uh) hands it a notification that
 * the user opened.
 */
public class uq {

    public interface g {
        void a(uh result);
    }

    public enum h {
        None, InAppAlert, Notification
    }

    private static g handler;

    public static Builder a(Context context) {
        return new Builder();
    }

    public static void opened(uh result) {
        if (handler != null) {
            handler.a(result);
        }
    }

    public static class Builder {
        private g openedHandler;

        public Builder a(g openedHandler) {
            this.openedHandler = openedHandler;
            return this;
        }

        public Builder a(h displayOption) {
            return this;
        }

        public Builder a(boolean unsubscribeWhenDisabled) {
            return this;
        }

        public void a() {
            handler = openedHandler;
        }
    }
}
