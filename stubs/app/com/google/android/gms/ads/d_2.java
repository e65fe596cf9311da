// Stand-in for the AdMob SDK, which can't be had here: an ad request, built by e.
package com.google.android.gms.ads;

import java.util.List;

public class d_2 {
    final List<String> testDevices;

    d_2(List<String> testDevices) {
        this.testDevices = testDevices;
    }
}
