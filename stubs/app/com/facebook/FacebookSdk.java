// Stand-in for the Facebook SDK, a sign-in service that can't be had here; no network.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    // Nothing to set up without a server
    public static void sdkInitialize(Context context) {
    }
}
