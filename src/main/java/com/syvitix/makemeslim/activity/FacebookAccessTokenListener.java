/*
 * Logs whether a current access token exists each time the Facebook SDK reports that the current
 * token changed, so logins and logouts show in the log.
 */
package com.syvitix.makemeslim.activity;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

class FacebookAccessTokenListener extends AccessTokenTracker {
    final MainApplication application;

    FacebookAccessTokenListener(MainApplication application) {
        this.application = application;
    }

    @Override
    protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        Log.e("TAG", "access token changed: " + (currentAccessToken != null));
    }
}
