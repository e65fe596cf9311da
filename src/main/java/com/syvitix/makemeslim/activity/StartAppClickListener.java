/*
 * Start button handler that opens Splash_MenuActivity and, when cached full-screen ads exist,
 * FullScreenAdActivity on top of it. It sets GlobalData.fullAdIndex from a rotating index kept in
 * preferences under ad_index.
 */
package com.syvitix.makemeslim.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.syvitix.makemeslim.share.GlobalData;
import com.syvitix.makemeslim.share.PreferenceHelper;

class StartAppClickListener implements View.OnClickListener {
    final SplashHomeActivity activity;

    StartAppClickListener(SplashHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int adIndex = 0;
        Log.e("after full_ad.size()", "" + GlobalData.fullAdList.size());
        int savedIndex = 0;
        // A failed read leaves savedIndex at 0.
        try {
            savedIndex = PreferenceHelper.getInt(activity.getApplicationContext(), "ad_index");
        } catch (Exception e) {
        }
        // rotate through the cached full-screen ads, starting over past the end
        if (savedIndex >= GlobalData.fullAdList.size()) {
            // With 3 cached ads, saved values 0, 1 and 2 are used as they are, while 3 falls back
            // to 0. The value stored below then becomes adIndex + 1. With no ads, index 0 is used
            // and 1 is stored.
            PreferenceHelper.setInt(activity.getApplicationContext(), "ad_index", 0);
        } else {
            adIndex = savedIndex;
        }
        Log.e("index", "index" + adIndex);
        GlobalData.fullAdIndex = adIndex;
        PreferenceHelper.setInt(activity.getApplicationContext(), "ad_index", adIndex + 1);
        activity.startActivity(new Intent(activity.activity, Splash_MenuActivity.class));
        int size = GlobalData.fullAdList.size();
        if (size > 0) {
            Log.e("full_ad_size", "> 0");
            // It is started after the menu, so the ad opens above it.
            activity.startActivity(new Intent(activity.activity, FullScreenAdActivity.class));
        }
    }
}
