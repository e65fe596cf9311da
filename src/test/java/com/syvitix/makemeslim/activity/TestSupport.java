/*
 * Static helpers that Robolectric screen tests call in a fixed order. Each test first calls
 * reset(), which clears the app's static lists, flags and bitmaps and signs the user out. It then
 * calls start(), which runs an activity through its lifecycle, and drives the screen with click()
 * and follow(). waitFor() and drainTasks() let work on real background threads finish while the
 * main looper is idled, so their callbacks run before the test checks anything. online() keeps the
 * saved network in a static field shared between calls.
 */
package com.syvitix.makemeslim.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.syvitix.makemeslim.share.GlobalData;
import com.syvitix.makemeslim.share.SharedCropState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared set-up of the screen tests: the app's static state reset, permissions, waiting for
 * background work, following started activities.
 */
final class TestSupport {

    /**
     * Static fields outlive a test in the same JVM, so skipping this lets ads, crop bitmaps or a
     * sign-in leak into the next test; imageFolderPath is set back to the MakeMeSlim folder under
     * external storage.
     */
    static void reset() {
        GlobalData.splashAdList.clear();
        GlobalData.fullAdList.clear();
        GlobalData.homeCategoryList.clear();
        GlobalData.appCenterList.clear();
        GlobalData.moreAppsList.clear();
        GlobalData.fullAdIndex = 0;
        GlobalData.nativeAdImage = GlobalData.nativeAdLink = null;
        GlobalData.isAdDataLoaded = GlobalData.isAdLoadStarted = false;
        SharedCropState.selectedImageUri = null;
        SharedCropState.croppedBitmap = SharedCropState.editBitmap = SharedCropState.outputBitmap = null;
        SharedCropState.selectedPosition = 0;
        SharedCropState.imageFolderPath = new File(Environment.getExternalStorageDirectory(), "MakeMeSlim").getPath();
        AccessToken.setCurrentAccessToken(null);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    static void grantStorage() {
        grant("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    /**
     * The active network saved by online(false) so that online(true) can restore it; if
     * online(true) runs before any online(false), this is still null and the device is left with
     * no active network.
     */
    private static NetworkInfo network;

    static void online(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!connected) {
            network = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(connected ? network : null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Idles the main looper until the condition holds (background tasks run on real threads)
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls up to 1000 times with a 10 ms sleep, about 10 seconds plus idling time, then
        // checks once more so that a condition still false fails with "timed out".
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    // Waits for the AsyncTasks queued so far; one left waiting would block the next test's
    static void drainTasks() throws Exception {
        // SERIAL_EXECUTOR runs tasks one at a time in queue order, so this marker only runs after
        // every task queued before it.
        AtomicBoolean done = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        waitFor(done::get);
        // The finished tasks post their onPostExecute to the main looper; this idle delivers them.
        idle();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(app(), screen));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start, resume and makes the window visible; idling afterwards runs
        // whatever those callbacks posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    // Starts the activity that the next started intent names
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Class<T> screen) {
        Intent intent = nextStarted();
        // Fails when no activity was started or the intent names another class;
        // getNextStartedActivity removes the intent from the queue, so each call sees the next
        // one.
        assertTrue("expected " + screen.getSimpleName() + ", got " + intent,
                intent != null && intent.getComponent().getClassName().equals(screen.getName()));
        return start(screen, intent);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String latestToast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    static File writeImage(File file, int width, int height) throws Exception {
        // Creates missing parent folders so an image can go under a fresh folder such as
        // imageFolderPath; a name ending in ".png" gives PNG, any other name JPEG at quality 90.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    // The visible texts under a view, in layout order
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden or gone view drops its whole subtree; texts are collected depth first, a
        // TextView's own text before its children's.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
