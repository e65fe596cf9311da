/*
 * Retry button handler. When online, it reruns AdDataLoadTask, which updates the layouts when it
 * finishes. When offline, it marks ad data as not loaded and shows the no-connection view in place
 * of the ad grid.
 */
package com.syvitix.makemeslim.activity;

import android.view.View;

import com.syvitix.makemeslim.share.GlobalData;
import com.syvitix.makemeslim.share.NetworkUtils;

class RetryClickListener implements View.OnClickListener {
    final SplashHomeActivity activity;

    RetryClickListener(SplashHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isOnline(activity)) {
            new AdDataLoadTask(activity).execute();
            return;
        }
        GlobalData.isAdDataLoaded = false;
        activity.adLayout.setVisibility(View.VISIBLE);
        activity.halfLogo.setVisibility(View.VISIBLE);
        activity.adDataLayout.setVisibility(View.GONE);
        activity.noConnectionLayout.setVisibility(View.VISIBLE);
    }
}
