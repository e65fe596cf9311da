/*
 * Robolectric tests of the launch screen SplashHomeActivity, which fetches ad and app-centre data
 * over HTTPS through AdServer, a local server that useAsProxy sets up as the HTTPS proxy. The
 * fetched JSON fills GlobalData's lists and is cached in preferences for offline starts. It drives
 * the ad list, the start button's rotating full-screen ads and the exit dialog. Tests switch the
 * network off and on to reach the retry and cache paths.
 */
package com.syvitix.makemeslim.activity;

import static com.syvitix.makemeslim.activity.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.onesignal.OneSignal;
import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.adserver.AdServer;
import com.syvitix.makemeslim.share.GlobalData;
import com.syvitix.makemeslim.share.PreferenceHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
// the JDK's own TLS reaches the ad server stand-in; Conscrypt, put first, breaks its handshake
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SplashHomeActivityTest {
    AdServer server;

    @Before
    public void setUp() throws Exception {
        reset();
        server = new AdServer().useAsProxy();
    }

    @After
    public void tearDown() throws Exception {
        // Draining first lets background requests still in flight end before the server goes away.
        drainTasks();
        server.stop();
    }

    // Started from the manifest's launch intent, with the ad data and full-screen ads loaded
    private SplashHomeActivity startLoaded() throws Exception {
        // The manifest's launcher entry must resolve to SplashHomeActivity, and the test starts it
        // with that exact intent.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashHomeActivity.class.getName(), launch.getComponent().getClassName());
        SplashHomeActivity activity = start(SplashHomeActivity.class, launch);
        // The list fills asynchronously, so the test polls for its three rows, then drains tasks
        // so the full-screen ad list is complete too.
        waitFor(() -> activity.adsRecycler.getChildCount() == 3);
        drainTasks();
        assertEquals(3, GlobalData.fullAdList.size());
        return activity;
    }

    @Test
    public void appStartsFromItsManifest() throws Exception {
        // The running application is HostApplication, and an interstitial is already loaded before
        // any screen starts.
        assertTrue(MainApplication.getInstance() instanceof HostApplication);
        assertTrue(MainApplication.getInstance().isInterstitialLoaded());
        SplashHomeActivity activity = startLoaded();
        assertTrue(texts(activity.adsRecycler).equals(Arrays.asList("Photo Frames", "Face Blur", "Collage Maker")));
        assertEquals(2, GlobalData.appCenterList.size());
        assertEquals("Tools", GlobalData.appCenterList.get(1).getName());
        assertEquals("Top picks", GlobalData.homeCategoryList.get(0).getName());
        assertEquals(3, GlobalData.moreAppsList.size());
        // asked for over HTTPS, so the addresses come from the ad server unaltered
        assertEquals("https://ads.example/art_work/images/orange.png", GlobalData.nativeAdImage);
        assertTrue(GlobalData.nativeAdLink.endsWith("id=com.example.collage"));
        // The raw ad data is cached under "splash_ad_data", which the later offline start reads to
        // show its list.
        assertTrue(PreferenceHelper.getString(app(), "splash_ad_data").contains("Collage Maker"));

        // a later start offline shows the cached list
        online(false);
        SplashHomeActivity later = start(SplashHomeActivity.class);
        waitFor(() -> later.adsRecycler.getChildCount() == 3);
        assertEquals(View.VISIBLE, later.adDataLayout.getVisibility());
    }

    @Test
    public void offlineWithoutCacheShowsRetryWhichLoads() throws Exception {
        online(false);
        SplashHomeActivity activity = start(SplashHomeActivity.class);
        assertEquals(View.VISIBLE, activity.noConnectionLayout.getVisibility());
        assertEquals(View.GONE, activity.adDataLayout.getVisibility());
        // Retrying while offline keeps the no-connection layout; once online, the same button
        // loads the list and hides that layout.
        click(activity, R.id.tv_retry_start);
        assertEquals(View.VISIBLE, activity.noConnectionLayout.getVisibility());

        online(true);
        click(activity, R.id.tv_retry_start);
        waitFor(() -> activity.adsRecycler.getChildCount() == 3);
        assertEquals(View.GONE, activity.noConnectionLayout.getVisibility());
    }

    @Test
    public void unreachableServerHidesTheLogo() throws Exception {
        // The port is read before stop so it can be set again afterwards; the fetch then fails,
        // the half logo is hidden, and no ad data counts as loaded.
        String port = System.getProperty("https.proxyPort");
        server.stop();
        // still through the local proxy port, where nothing answers now
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        SplashHomeActivity activity = start(SplashHomeActivity.class);
        waitFor(() -> activity.halfLogo.getVisibility() == View.GONE);
        assertEquals(0, GlobalData.splashAdList.size());
        assertFalse(GlobalData.isAdDataLoaded);
    }

    @Test
    public void startOpensMenuAndRotatesFullScreenAds() throws Exception {
        SplashHomeActivity activity = startLoaded();
        // Four starts over three full-screen ads: start i shows ad i % 3, so the fourth wraps back
        // to the first, and each start also starts the menu behind the ad.
        for (int i = 0; i < 4; i++) {
            click(activity, R.id.start);
            FullScreenAdActivity ad = follow(FullScreenAdActivity.class);
            assertEquals(Splash_MenuActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertEquals(GlobalData.fullAdList.get(i % 3).getName(), ((TextView) ad.findViewById(R.id.tv_ad_name)).getText());
            // Tapping the ad opens its app link, and the close button finishes the ad screen.
            click(ad, R.id.iv_full_ad);
            assertEquals(GlobalData.fullAdList.get(i % 3).getAppLink(), nextStarted().getDataString());
            click(ad, R.id.iv_close_ad);
            assertTrue(ad.isFinishing());
        }
        // With no full-screen ads, start only opens the menu.
        GlobalData.fullAdList.clear();
        click(activity, R.id.start);
        assertEquals(Splash_MenuActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
    }

    @Test
    public void backShowsExitDialog() throws Exception {
        SplashHomeActivity activity = startLoaded();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // In the exit dialog, rate opens the store page and dismisses the dialog, yes opens the
        // first more-apps link, and no sends the user home and finishes.
        dialog.findViewById(R.id.btn_rate).performClick();
        assertEquals("market://details?id=com.syvitix.makemeslim", nextStarted().getDataString());
        assertFalse(dialog.isShowing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals(GlobalData.moreAppsList.get(0).getAppLink(), nextStarted().getDataString());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        Intent home = nextStarted();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogYesWaitsForAdData() {
        online(false);
        SplashHomeActivity activity = start(SplashHomeActivity.class);
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Offline there is no ad data yet, so yes starts nothing and the dialog stays up.
        dialog.findViewById(R.id.btn_yes).performClick();
        assertNull(nextStarted());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void openedNotificationStartsLauncherScreen() throws Exception {
        // The OneSignal open handler starts the launch screen as a new task.
        OneSignal.openedHandler.notificationOpened(new JSONObject());
        Intent intent = nextStarted();
        assertEquals(SplashHomeActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
