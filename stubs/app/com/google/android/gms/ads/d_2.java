// Stand-in for the AdMob SDK, which can't be had here: an ad request, built by e.
package com.google.android.gms.ads;

public class d_2 {
}
