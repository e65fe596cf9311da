package com.syvitix.makemeslim.activity;

import static com.syvitix.makemeslim.activity.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.adserver.AdServer;
import com.syvitix.makemeslim.share.GlobalData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashHomeActivityTest {
    AdServer server;

    @Before
    public void setUp() throws Exception {
        reset();
        server = new AdServer().useAsProxy();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void appStartsFromItsManifest() throws Exception {
        assertTrue(MainApplication.getInstance() instanceof HostApplication);
        assertTrue(MainApplication.getInstance().isInterstitialLoaded());
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashHomeActivity.class.getName(), launch.getComponent().getClassName());
        SplashHomeActivity activity = start(SplashHomeActivity.class, launch);
        waitFor(() -> activity.adsRecycler.getAdapter() != null && activity.adsRecycler.getChildCount() == 3);
        assertTrue(texts(activity.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Photo Frames", "Face Blur", "Collage Maker", "Start")));
    }
}
