// Stand-in for the AdMob SDK, which can't be had here: an ad request, built by its Builder.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        // Every request here is a test request
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
