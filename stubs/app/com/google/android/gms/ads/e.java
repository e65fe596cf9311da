// Stand-in for the AdMob SDK, which can't be had here: the ad request builder.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class e {
    private final List<String> testDevices = new ArrayList<>();

    // Adds a test device
    public e b(String deviceId) {
        testDevices.add(deviceId);
        return this;
    }

    public d_2 a() {
        return new d_2(testDevices);
    }
}
