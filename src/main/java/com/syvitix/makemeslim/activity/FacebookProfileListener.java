/*
 * Logs the new profile's name, or null when there is no profile, each time the Facebook SDK
 * reports that the current profile changed.
 */
package com.syvitix.makemeslim.activity;

import android.util.Log;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

class FacebookProfileListener extends ProfileTracker {
    final MainApplication application;

    FacebookProfileListener(MainApplication application) {
        this.application = application;
    }

    @Override
    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
        Log.e("TAG", "profile changed: " + (currentProfile != null ? currentProfile.getName() : null));
    }
}
