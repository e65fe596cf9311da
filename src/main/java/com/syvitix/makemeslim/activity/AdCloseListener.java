/*
 * Reacts to the interstitial ad closing after a save. If the owning activity is still visible, it
 * drops the current interstitial along with its listener and request, then starts loading a fresh
 * one. It then opens FullScreenImageActivity with a "save" extra. The load and failure callbacks
 * only defer to the base class.
 */
package com.syvitix.makemeslim.activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.syvitix.makemeslim.R;

class AdCloseListener extends AdListener {
    final SaveImageTask owner;

    AdCloseListener(SaveImageTask host) {
        owner = host;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (owner.activity.isActivityVisible) {
            // The listener is detached before the ad reference is dropped, so the old ad no longer
            // calls back into this object.
            MainApplication.getInstance().interstitialAd.setAdListener(null);
            MainApplication.getInstance().interstitialAd = null;
            MainApplication.getInstance().adRequest = null;
            MainApplication.getInstance().loadInterstitial();
            Intent ii = new Intent(owner.activity, FullScreenImageActivity.class);
            ii.putExtra("save", "");
            owner.activity.startActivity(ii);
            owner.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(int i2) {
        super.onAdFailedToLoad(i2);
    }
}
