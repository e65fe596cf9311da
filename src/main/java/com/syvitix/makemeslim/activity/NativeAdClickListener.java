/*
 * On click, opens GlobalData.nativeAdLink with a view intent from the menu screen. A null or empty
 * link does nothing, so the view can be tapped safely while no link is set.
 */
package com.syvitix.makemeslim.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syvitix.makemeslim.share.GlobalData;

/**
 * Opens the native ad's link, when there is one
 */
class NativeAdClickListener implements View.OnClickListener {
    final Splash_MenuActivity activity;

    NativeAdClickListener(Splash_MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (GlobalData.nativeAdLink != null && !GlobalData.nativeAdLink.equals("")) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GlobalData.nativeAdLink)));
        }
    }
}
