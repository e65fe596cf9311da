/*
 * Runs after the splash layout is measured. It stores half the ad grid's height as item_size, then
 * chooses what the ad area shows based on network state and GlobalData flags. The first pass while
 * online starts AdDataLoadTask; later passes reuse splashAdList. isAdLoadStarted stops the load
 * from being started again on later passes.
 */
package com.syvitix.makemeslim.activity;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.syvitix.makemeslim.adapter.AdAdapter;
import com.syvitix.makemeslim.share.GlobalData;
import com.syvitix.makemeslim.share.NetworkUtils;
import com.syvitix.makemeslim.share.PreferenceHelper;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SplashHomeActivity activity;

    LayoutReadyListener(SplashHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Removing the listener first makes it run once per registration.
            // removeOnGlobalLayoutListener exists only from API 16, which is why the version check
            // is needed.
            activity.adsRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // For example, a measured height of 800 px stores 400.
            PreferenceHelper.setInt(activity, "item_size", activity.adsRecycler.getMeasuredHeight() / 2);
            if (NetworkUtils.isOnline(activity)) {
                if (!GlobalData.isAdLoadStarted) {
                    GlobalData.isAdLoadStarted = true;
                    new AdDataLoadTask(activity).execute();
                    activity.adDataLayout.setVisibility(View.VISIBLE);
                } else if (GlobalData.splashAdList.size() > 0) {
                    AdAdapter adapter = new AdAdapter(activity, GlobalData.splashAdList);
                    activity.adsRecycler.setAdapter(adapter);
                }
            } else if (!GlobalData.isAdLoadStarted) {
                Log.e("no connn", "no");
                GlobalData.isAdLoadStarted = true;
                activity.adLayout.setVisibility(View.VISIBLE);
                activity.halfLogo.setVisibility(View.VISIBLE);
                activity.adDataLayout.setVisibility(View.GONE);
                activity.noConnectionLayout.setVisibility(View.VISIBLE);
            } else if (GlobalData.splashAdList.size() > 0) {
                activity.adLayout.setVisibility(View.VISIBLE);
                activity.adDataLayout.setVisibility(View.VISIBLE);
                activity.noConnectionLayout.setVisibility(View.GONE);
                AdAdapter adapter = new AdAdapter(activity, GlobalData.splashAdList);
                activity.adsRecycler.setAdapter(adapter);
            } else {
                activity.adLayout.setVisibility(View.VISIBLE);
                activity.adDataLayout.setVisibility(View.GONE);
                activity.noConnectionLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Below API 16 the listener is not removed, and the ad list is simply hidden.
            activity.adDataLayout.setVisibility(View.GONE);
        }
    }
}
