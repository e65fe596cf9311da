// Stand-in for the AdMob SDK, which can't be had here: an interstitial ad. Loading succeeds at
// once with no network; showing it closes it at once and tells its listener.
package com.google.android.gms.ads;

import android.content.Context;

public class i {
    private AdListener listener;
    private boolean loaded;

    public i(Context context) {
    }

    // Sets the ad unit id, which needs no server here
    public void a(String adUnitId) {
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    // Loads the ad
    public void a(d_2 request) {
        loaded = true;
        if (listener != null) {
            listener.a();
        }
    }

    // Is the ad loaded
    public boolean a() {
        return loaded;
    }

    // Shows the ad
    public void b() {
        loaded = false;
        if (listener != null) {
            listener.c();
        }
    }
}
