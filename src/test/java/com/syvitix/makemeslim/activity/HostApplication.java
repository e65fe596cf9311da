package com.syvitix.makemeslim.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import java.io.File;

/**
 * The host's part that every device gives an installed app and Robolectric doesn't: its signing
 * certificate and its native-library folder.
 */
public class HostApplication extends MainApplication {

    @Override
    public void onCreate() {
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures = new Signature[] {new Signature("3082abcd")};
        File lib = new File(getFilesDir(), "lib");
        lib.mkdirs();
        getApplicationInfo().nativeLibraryDir = lib.getPath();
        super.onCreate();
    }
}
