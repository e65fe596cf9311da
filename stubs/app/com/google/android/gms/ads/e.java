// Stand-in for the AdMob SDK, which can't be had here: the ad request builder.
package com.google.android.gms.ads;

public class e {

    // Adds a test device; every request here is a test request
    public e b(String deviceId) {
        return this;
    }

    public d_2 a() {
        return new d_2();
    }
}
