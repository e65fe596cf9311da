// Stand-in for the AdMob SDK, which can't be had here: a banner's lifecycle, with nothing to run.
package com.google.android.gms.ads;

import android.content.Context;

public class j {

    public j(Context context) {
    }

    // Resume
    public void a() {
    }

    // Pause
    public void b() {
    }

    // Destroy
    public void c() {
    }
}
