package com.syvitix.makemeslim.activity;

import android.content.Intent;

import com.onesignal.OneSignal;

import org.json.JSONObject;

/**
 * Opens the launcher screen, as a new task, when the user opens a push notification
 */
class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    final MainApplication application;

    NotificationOpenedHandler(MainApplication application) {
        this.application = application;
    }

    @Override
    public void notificationOpened(JSONObject notification) {
        Intent intent = new Intent(application, SplashHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
