package com.syvitix.makemeslim.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the banner once it has loaded and hides it when loading fails
 */
class GalleryAdListener extends AdListener {
    final View adView;

    GalleryAdListener(GalleryActivity activity) {
        this(activity.adView);
    }

    GalleryAdListener(View adView) {
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        adView.setVisibility(View.GONE);
    }
}
