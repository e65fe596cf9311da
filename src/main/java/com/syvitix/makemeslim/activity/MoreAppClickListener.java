/*
 * Click listener that opens the next more-app link through MoreAppHelper, but only while ads are
 * enabled in GlobalData; otherwise the click does nothing.
 */
package com.syvitix.makemeslim.activity;

import android.view.View;

import com.syvitix.makemeslim.share.GlobalData;

/**
 * Opens the next more-app link
 */
class MoreAppClickListener implements View.OnClickListener {

    final SlimActivity activity;

    MoreAppClickListener(SlimActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (GlobalData.adsEnabled) {
            MoreAppHelper.openMoreApp(activity);
        }
    }

}
