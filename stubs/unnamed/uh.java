package unnamed;

import org.json.JSONObject;

/**
 * Stand-in for the push-notification service's opened-notification result: d.a is the
 * notification's id and d.f its data, which may be null.
 */
public class uh {

    public static class Payload {
        public final String a;
        public final JSONObject f;

        Payload(String id, JSONObject data) {
            this.a = id;
            this.f = data;
        }
    }

    public final Payload d;

    public uh(String id, JSONObject data) {
        this.d = new Payload(id, data);
    }
}
