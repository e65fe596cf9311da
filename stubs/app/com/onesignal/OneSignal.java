// Stand-in for the OneSignal push SDK, whose server can't be had here. It keeps the handler that
// the app registers; a device's push service would hand it each opened notification.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public class OneSignal {

    public interface NotificationOpenedHandler {
        void notificationOpened(JSONObject notification);
    }

    // The handler registered by the last finished set-up
    public static NotificationOpenedHandler openedHandler;

    public static Builder a(Context context) {
        return new Builder();
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder a(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        // Whether notifications show while the app is in front
        public Builder a(boolean inFocusDisplaying) {
            return this;
        }

        // Finishes the set-up
        public void a() {
            openedHandler = handler;
        }
    }
}
