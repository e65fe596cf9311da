// Stand-in for the AdMob SDK, which can't be had here: an ad's listener, under the names the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    // The ad has loaded
    public void a() {
    }

    // The ad was closed
    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
